/*
 * When a forum tab indicator is clicked, it marks that tab checked, requests a ticket URL from
 * UrlLoader using the tab's url and appId, and records the tab as selectedTab; ForumUrlCallback
 * then loads the URL into the webview.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.ForumConfigResult;
import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;
import com.didichuxing.ldapsdk.UrlLoader;

final class ForumIndicatorClickListener implements SimpleViewPagerIndicator.OnIndicatorClickLisener {
	final ForumFragment fragment;

	ForumIndicatorClickListener(ForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onIndicatorClick(int index) {
		fragment.simpleViewPagerIndicator.setIndicatorChecked(index);
		ForumConfigResult tabConfig = fragment.tabConfigs.get(index);
		UrlLoader.requestTicketUrl(tabConfig.url, tabConfig.appId, new ForumUrlCallback(this));
		// Recorded as soon as the request starts, before the ticket URL arrives.
		fragment.selectedTab = index;
	}
}
