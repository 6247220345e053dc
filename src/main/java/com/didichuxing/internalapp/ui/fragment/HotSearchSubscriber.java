/*
 * Fills the search screen's hot tags from the server's hot search result, keeping the fragment's
 * searchHot as the shared holder of the hot and history lists. Errors and completion are ignored.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.SearchHot;

import rx.Subscriber;

final class HotSearchSubscriber extends Subscriber<HttpResult<SearchHot>> {
	private EmptyFragment fragment;

	HotSearchSubscriber(EmptyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable e) {
	}

	@Override
	public final void onNext(HttpResult<SearchHot> result) {
		// The first result creates the holder and binds its history list to the history adapter,
		// so later changes to searchHot.history reach that adapter.
		if (fragment.searchHot == null) {
			fragment.searchHot = new SearchHot();
			fragment.mHistoryAdapter.updateItems(fragment.searchHot.history, false);
		}
		fragment.searchHot.hot = result.data.hot;
		fragment.mTagAdapter.updateItems(fragment.searchHot.hot, false);
	}
}
