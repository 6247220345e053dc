/*
 * Pager adapter that serves the host activity's prebuilt tab fragments by position.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter {
    private TabHostActivity host;

    TabPagerAdapter(TabHostActivity host, FragmentManager fm) {
        super(fm);
        this.host = host;
    }

    @Override
    public int getCount() {
        // The count comes from tabTitles, so tabFragments needs at least that many entries or
        // getItem throws.
        return host.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return host.tabFragments[position];
    }
}
