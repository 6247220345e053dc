/*
 * Serves the approval screen's pages to a ViewPager from the fragment's pages array.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MyApprovePagerAdapter extends FragmentPagerAdapter{
    private MyApproveFragment approveFragment;
    MyApprovePagerAdapter(MyApproveFragment approveFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.approveFragment = approveFragment;
    }

    @Override
    public final int getCount() {
        // Fixed at two, so pages must hold at least two fragments or getItem indexes past the
        // array.
        return 2;
    }

    @Override
    public final Fragment getItem(int position) {
        return approveFragment.pages[position];
    }
}
