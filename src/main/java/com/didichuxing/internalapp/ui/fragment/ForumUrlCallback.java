/*
 * Ticket callback for a forum tab chosen in the indicator: loads the URL returned by UrlLoader
 * into the fragment's webview, reached through ForumIndicatorClickListener.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.ldapsdk.listener.TicketListener;

final class ForumUrlCallback implements TicketListener {
	private ForumIndicatorClickListener listener;

	ForumUrlCallback(ForumIndicatorClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onTicketReceived(String tickUrl) {
		listener.fragment.mWebview.loadUrl(tickUrl);
	}
}
