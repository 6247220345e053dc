/*
 * Binds MyApproveFragment's view pager and tab indicator by id through ButterKnife's Finder,
 * failing if either id is missing, and sets both fields back to null in unbind.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class MyApproveFragment$$ViewBinder<T extends MyApproveFragment> implements ViewBinder<T> {

    public MyApproveFragment$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // castView converts the found view to the field's ViewPager type, with the id and
        // description used in its error message.
        target.mViewPager = finder.castView((View)finder.findRequiredView(source, R.id.view_pager, "field \'mViewPager\'"), R.id.view_pager, "field \'mViewPager\'");
        target.mIndicator = finder.castView((View)finder.findRequiredView(source, R.id.simple_indicator, "field \'mIndicator\'"), R.id.simple_indicator, "field \'mIndicator\'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mIndicator = null;
    }
}
