/*
 * Keeps TabHostActivity's tab indicator in step with its pager, both during scrolling and when a
 * page is selected. Each event is then passed on to the activity's optional page-change listener.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.view.ViewPager;

final class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
    private TabHostActivity owner;

    ViewPagerPageChangeListener(TabHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        // The extra listener is optional, so every callback checks it for null first.
        if (owner.getPageChangeListener() != null) {
            owner.getPageChangeListener().onPageScrollStateChanged(state);
        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Passes the page index and fraction on to the indicator. For example, position 1 at
        // offset 0.5 means halfway from page 1 to page 2.
        this.owner.tabIndicator.onPageScrolled(position, positionOffset);

        if (this.owner.getPageChangeListener() != null) {
            this.owner.getPageChangeListener().onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Marks the selected tab before the outside listener hears about the change.
        this.owner.tabIndicator.setIndicatorChecked(position);
        if (this.owner.getPageChangeListener() != null) {
            this.owner.getPageChangeListener().onPageSelected(position);
        }
    }
}
