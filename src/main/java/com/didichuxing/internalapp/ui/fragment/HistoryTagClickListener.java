/*
 * When a history tag is tapped, puts the entry at that position in searchHot.history into the
 * search box of the host SearchActivity; the fragment's context must be that activity.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.widget.TagGroup;

final class HistoryTagClickListener implements TagGroup.OnTagClickListener {
	private EmptyFragment fragment;

	HistoryTagClickListener(EmptyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTagClick(int position) {
		((SearchActivity) fragment.getContext()).searchView.setText(fragment.searchHot.history.get(position));
	}
}
