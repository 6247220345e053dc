/*
 * Binds text-only search results into search_text_item rows. Title and info are parsed as HTML,
 * and time is set as plain text. Each bind sets a new SearchTextClickListener on item_click, so a
 * recycled row does not keep the previous item's listener.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.text.Html;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.utils.AppUtils;

import java.util.List;

public final class SearchTextAdapter extends ViewHolderListAdapter<SearchResult.SearchItem> {

    public SearchTextAdapter(Context context, List<SearchResult.SearchItem> items) {
        super(context, items, R.layout.search_text_item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, SearchResult.SearchItem item) {
        holder.setHtmlText(R.id.title, Html.fromHtml(AppUtils.nullToEmpty(item.title)));
        holder.setHtmlText(R.id.info, Html.fromHtml(AppUtils.nullToEmpty(item.info)));
        holder.setText(R.id.time, item.time);

        holder.findView(R.id.item_click).setOnClickListener(new SearchTextClickListener(this, item));
    }

}
