/*
 * Forwards a tap on the approval screen's tab indicator to its ViewPager, so choosing a tab
 * switches to the page at the same position.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

final class MyApproveTabClickListener implements SimpleViewPagerIndicator.OnIndicatorClickLisener{
    private MyApproveFragment approveFragment;
    MyApproveTabClickListener(MyApproveFragment approveFragment) {
        this.approveFragment = approveFragment;
    }

    @Override
    public final void onIndicatorClick(int position) {
        approveFragment.mViewPager.setCurrentItem(position);

    }
}
