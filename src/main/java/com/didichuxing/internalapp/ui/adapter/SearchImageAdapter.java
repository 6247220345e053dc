/*
 * Binds search results into search_image_item rows of a ViewHolderListAdapter list. Each row loads
 * the result image with Glide with rounded corners of 4. Title and info are shown as HTML, and
 * taps on item_click go to a SearchImageClickListener that holds the row's item.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.RoundedCornersTransformation;

import java.util.List;

public final class SearchImageAdapter extends ViewHolderListAdapter<SearchResult.SearchItem> {

    public SearchImageAdapter(Context context, List<SearchResult.SearchItem> items) {
        super(context, items, R.layout.search_image_item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, SearchResult.SearchItem item) {
        ImageView img = (ImageView)holder.findView(R.id.image);
        com.bumptech.glide.Glide.with(context).load(item.imgUrl)
                .transform(new RoundedCornersTransformation(context, 4))
                .into(img);

        // Html.fromHtml turns any markup in the title and info into styled spans, which
        // setHtmlText sets on the TextViews.
        holder.setHtmlText(R.id.title, Html.fromHtml(AppUtils.nullToEmpty(item.title)));
        holder.setHtmlText(R.id.brief_info, Html.fromHtml(AppUtils.nullToEmpty(item.info)));

        holder.findView(R.id.item_click).setOnClickListener(new SearchImageClickListener(this, item));
    }

}
