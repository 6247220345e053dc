/*
 * Opens a search result when its row is tapped by passing the adapter's context and the bound item
 * to JumpHelper. A new listener is made on each bind, so it carries the row's current item.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class SearchImageClickListener implements View.OnClickListener {

    private SearchResult.SearchItem item;
    private SearchImageAdapter adapter;

    SearchImageClickListener(SearchImageAdapter adp, SearchResult.SearchItem item) {
        adapter = adp;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        JumpHelper.getInstance().jump(adapter.context, item);
    }
}
