/*
 * When the dial icon is tapped, hands the colleague's phone number to the system as a tel: URI.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.didichuxing.internalapp.model.SearchResult.SearchItem;

final class DialClickListener implements View.OnClickListener {
    private SearchResultAdapter adapter;
    private SearchItem searchItem;

    DialClickListener(SearchResultAdapter adapter, SearchItem searchItem) {
        this.adapter = adapter;
        this.searchItem = searchItem;
    }

    @Override
    public final void onClick(View v) {
        // 指定操作的action和data，通过Uri.parse方法将字符串转换为Uri
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + searchItem.phone));
        // The URI text is built by plain concatenation, so a null phone gives tel:null.
        adapter.context.startActivity(intent);
    }
}
