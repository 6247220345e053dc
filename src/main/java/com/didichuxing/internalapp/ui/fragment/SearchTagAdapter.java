/*
 * List adapter that shows each search tag string in the text view of the listitem_search_result
 * layout, with one row per string.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.content.Context;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.adapter.ItemViewHolder;
import com.didichuxing.internalapp.ui.adapter.ViewHolderListAdapter;

final class SearchTagAdapter extends ViewHolderListAdapter {
	SearchTagAdapter(EmptyFragment fragment, Context context, int itemLayoutId) {
		super(context, R.layout.listitem_search_result);
	}

	@Override
	public final void bindItem(ItemViewHolder holder, Object item) {
		// Items must be strings; any other type fails this cast.
		holder.setText(R.id.text, (String) item);
	}
}
