/*
 * Handles one page of approval records for ApproveListFragment: data fills the list, an empty
 * first page shows the empty view, and a failure offers a retry. It reads and advances the
 * fragment's pageIndex.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class ApproveListSubscriber extends Subscriber {
	final ApproveListFragment fragment;

	ApproveListSubscriber(ApproveListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted() {
		fragment.mListview.finishLoading();
	}

	@Override
	public final void onError(Throwable e) {
		fragment.hideLoading();
		fragment.mListview.finishLoading();
		fragment.showRetryView(new ApproveRetryClickListener(this));
	}

	@Override
	public final void onNext(Object o) {
		HttpResult result = (HttpResult) o;
		// Only an empty first page shows the empty view; an empty page 2, for example, is appended
		// as no items and pageIndex still advances.
		if (fragment.pageIndex == 0 && ((List) result.data).size() == 0) {
			fragment.showEmptyWithTitle(true,
					fragment.getString(R.string.no_approve_record_title),
					fragment.getString(R.string.no_approve_record_content), null);
		} else {
			fragment.hideLoading();
			fragment.adapter.updateItems((List) result.data, true);
			fragment.adapter.notifyDataSetChanged();
			fragment.pageIndex++;
		}
	}
}
