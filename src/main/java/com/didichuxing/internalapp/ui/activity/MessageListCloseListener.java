/*
 * Closes the message list screen when the bound view is clicked, by finishing the
 * MessageListActivity passed in.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class MessageListCloseListener implements View.OnClickListener {
	private MessageListActivity messageListActivity;

	MessageListCloseListener(MessageListActivity messageListActivity) {
		this.messageListActivity = messageListActivity;
	}

	@Override
	public final void onClick(View v) {
		messageListActivity.finish();
	}
}
