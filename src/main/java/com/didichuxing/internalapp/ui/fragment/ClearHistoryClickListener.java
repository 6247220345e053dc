/*
 * Clears the search history list held in the fragment's searchHot and redraws the history adapter;
 * does nothing until searchHot has been created.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

final class ClearHistoryClickListener implements View.OnClickListener {
	private EmptyFragment fragment;

	ClearHistoryClickListener(EmptyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.searchHot != null) {
			fragment.searchHot.history.clear();
			fragment.mHistoryAdapter.notifyDataSetChanged();
		}
	}
}
