/*
 * Swipe-to-refresh handler for the home feed: resets pageIndex to 0 and loads news from that first
 * page, so paging starts again from the top.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	private HomeFragment fragment;

	HomeRefreshListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
		fragment.pageIndex = 0;
		fragment.loadNews(fragment.pageIndex);
	}
}
