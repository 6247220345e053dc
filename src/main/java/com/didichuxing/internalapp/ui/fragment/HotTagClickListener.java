/*
 * When a hot tag is tapped, copies the tag text at that position in searchHot.hot into the host
 * SearchActivity's search box; the fragment's context must be that activity.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.widget.TagGroup;

final class HotTagClickListener implements TagGroup.OnTagClickListener {
	private EmptyFragment fragment;

	HotTagClickListener(EmptyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTagClick(int position) {
		((SearchActivity) fragment.getContext()).searchView.setText(fragment.searchHot.hot.get(position));
	}
}
