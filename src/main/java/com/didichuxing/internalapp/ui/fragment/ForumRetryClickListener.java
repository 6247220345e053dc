/*
 * Retry handler shown after the forum tab configuration request fails; it calls the fragment's
 * loadTabConfig again.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

final class ForumRetryClickListener implements View.OnClickListener {
	private ForumSubscriber subscriber;

	ForumRetryClickListener(ForumSubscriber subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public final void onClick(View v) {
		subscriber.fragment.loadTabConfig();
	}
}
