/*
 * Ticket callback for the first forum load: loads the URL returned by UrlLoader into the
 * fragment's webview, reached through the ForumLoadRunnable.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.ldapsdk.listener.TicketListener;

final class ForumLoadCallback implements TicketListener {
	private ForumLoadRunnable task;

	ForumLoadCallback(ForumLoadRunnable task) {
		this.task = task;
	}

	@Override
	public final void onTicketReceived(String tickUrl) {
		task.fragment.mWebview.loadUrl(tickUrl);
	}
}
