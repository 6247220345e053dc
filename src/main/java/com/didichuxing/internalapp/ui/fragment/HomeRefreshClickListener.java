/*
 * Retry handler for the home screen: shows the loading state, then reloads the banner, the ad view
 * and the news page at the fragment's current pageIndex.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

final class HomeRefreshClickListener implements View.OnClickListener{
    private HomeFragment homeFragment;
    HomeRefreshClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View v) {
        homeFragment.showLoading();
        homeFragment.loadBanner();
        homeFragment.adView.loadAd();
        homeFragment.loadNews(homeFragment.pageIndex);
    }
}
