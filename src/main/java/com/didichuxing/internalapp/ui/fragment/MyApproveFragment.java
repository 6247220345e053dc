/*
 * Two-tab screen that pairs a titled indicator with a ViewPager holding two ApproveListFragment
 * pages created with arguments 1 and 2. Tab clicks and page changes each go through their own
 * listener holding this fragment, so the indicator and the pager can follow each other. Both start
 * on index 0.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

public class MyApproveFragment extends BaseEventFragment {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.simple_indicator)
    SimpleViewPagerIndicator mIndicator;

    /**
     * Page order matches title order: index 0 for the first title, index 1 for the second.
     */
    Fragment[] pages;

    private FragmentPagerAdapter pagerAdapter;

    @Override
    public final void handleEvent(EventCenter event) {

    }

    @Override
    protected final View getLoadingTarget() {
        // Returns null, so no view is handed over as a loading target.
        return null;
    }

    @Override
    protected final void initViews() {
        mIndicator.setTitles(new String[]{"未处理","已处理"});
        mIndicator.setOnIndicatorClickLisener(new MyApproveTabClickListener(this));
        mViewPager.setOnPageChangeListener(new MyApproveTabPageListener(this));
        pages = new Fragment[]{ApproveListFragment.newInstance(1),ApproveListFragment.newInstance(2)};
        // The child fragment manager nests the pages in this fragment rather than in the activity.
        pagerAdapter = new MyApprovePagerAdapter(this,getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither is destroyed when the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        mIndicator.setIndicatorChecked(0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_my_approve;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }
}
