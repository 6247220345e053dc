/*
 * Swipe-to-refresh callback that reloads the message list from its first page, by calling
 * loadFirstPage on the activity it was built with.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class MessageListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	private MessageListActivity messageListActivity;

	MessageListRefreshListener(MessageListActivity messageListActivity) {
		this.messageListActivity = messageListActivity;
	}

	@Override
	public final void onRefresh() {
		messageListActivity.loadFirstPage();
	}
}
