/*
 * Moves TabHostActivity's tab pager to the page whose indicator was clicked, using the same index
 * for both.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

final class ViewPagerIndicatorClickListener implements SimpleViewPagerIndicator.OnIndicatorClickLisener {
    private TabHostActivity owner;

    ViewPagerIndicatorClickListener(TabHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndicatorClick(int position) {
        this.owner.tabPager.setCurrentItem(position);
    }

}
