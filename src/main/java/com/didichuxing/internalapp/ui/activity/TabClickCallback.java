/*
 * Moves MainActivity's view pager to the bottom tab the user selects, so tab positions must match
 * page indexes.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.widget.BottomTab;

final class TabClickCallback implements BottomTab.ClickCallback {
    private MainActivity activity;
    TabClickCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        this.activity.mViewPager.setCurrentItem(position);
    }
}
