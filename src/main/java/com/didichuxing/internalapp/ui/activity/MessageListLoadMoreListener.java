/*
 * Connects the adapter's load-more callback to the activity. Each call asks MessageListActivity to
 * fetch the next page through its static loadNextPage helper.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.ui.adapter.OnLoadMoreListener;

final class MessageListLoadMoreListener implements OnLoadMoreListener {
	private MessageListActivity messageListActivity;

	MessageListLoadMoreListener(MessageListActivity messageListActivity) {
		this.messageListActivity = messageListActivity;
	}

	@Override
	public final void onLoadMore() {
		MessageListActivity.loadNextPage(messageListActivity);
	}
}
