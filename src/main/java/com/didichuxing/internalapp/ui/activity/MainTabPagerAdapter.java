package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainTabPagerAdapter extends FragmentPagerAdapter {
    private MainActivity activity;
    MainTabPagerAdapter(MainActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The page count comes from tabTitles, so fragments needs at least as many entries, or
        // getItem throws an index error.
        return this.activity.tabTitles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        return this.activity.fragments[position];
    }
}
