/*
 * Retry handler for the approval list: shows loading and reloads the page at the fragment's
 * current pageIndex, which only advances on success, with the fragment's fragmentType.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

final class ApproveRetryClickListener implements View.OnClickListener {
	private ApproveListSubscriber subscriber;

	ApproveRetryClickListener(ApproveListSubscriber subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public final void onClick(View v) {
		subscriber.fragment.showLoading();
		subscriber.fragment.loadApprovedList(subscriber.fragment.pageIndex, subscriber.fragment.fragmentType);
	}
}
