/*
 * Keeps the approval screen's tab indicator in step with its ViewPager: scroll progress moves the
 * indicator continuously, and a settled selection marks that tab checked.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.view.ViewPager;

final class MyApproveTabPageListener implements ViewPager.OnPageChangeListener{
    private MyApproveFragment approveFragment;
    MyApproveTabPageListener(MyApproveFragment approveFragment) {
        this.approveFragment = approveFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Only the position and fractional offset are passed on; the pixel offset is not used.
        approveFragment.mIndicator.onPageScrolled(position, positionOffset);
    }

    @Override
    public final void onPageSelected(int position) {
        approveFragment.mIndicator.setIndicatorChecked(position);
    }
}
