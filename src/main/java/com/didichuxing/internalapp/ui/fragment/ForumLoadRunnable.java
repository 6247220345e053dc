/*
 * Requests a ticket URL for the first entry of the fragment's tabConfigs, so that list needs at
 * least one entry when this runs; ForumLoadCallback loads the result.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.ldapsdk.UrlLoader;

final class ForumLoadRunnable implements Runnable {
	final ForumFragment fragment;

	ForumLoadRunnable(ForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		UrlLoader.requestTicketUrl(fragment.tabConfigs.get(0).url, fragment.tabConfigs.get(0).appId,
				new ForumLoadCallback(this));
	}
}
