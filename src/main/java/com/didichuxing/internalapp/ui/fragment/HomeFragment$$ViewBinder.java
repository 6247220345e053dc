/*
 * Binds HomeFragment's five view fields (root view, list, refresh layout, operate container and
 * operate image) through ButterKnife's Finder. Each id is required to be present, and unbind nulls
 * all five. No listeners are attached here; HomeFragment.initViews sets them.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {

    public HomeFragment$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.rootView = (View)finder.findRequiredView(source, R.id.home_root_view, "field \'rootView\'");
        target.lvGuessULike = finder.castView((View)finder.findRequiredView(source, R.id.lv_guess_u_like, "field \'lvGuessULike\'"), R.id.lv_guess_u_like, "field \'lvGuessULike\'");
        target.mRefreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field \'mRefreshLayout\'"), R.id.swipe_refresh_layout, "field \'mRefreshLayout\'");
        // layoutOperateContainer is declared as a plain View, so the found view is assigned
        // without a castView conversion.
        target.layoutOperateContainer = finder.findRequiredView(source, R.id.layout_operate_container, "field \'layoutOperateContainer\'");
        target.ivOperate = finder.castView((View)finder.findRequiredView(source, R.id.iv_operate, "field \'ivOperate\'"), R.id.iv_operate, "field \'ivOperate\'");
    }

    @Override
    public void unbind(T target) {
        // Every reference set in bind is dropped here, so none outlives the bound layout.
        target.rootView = null;
        target.lvGuessULike = null;
        target.mRefreshLayout = null;
        target.layoutOperateContainer = null;
        target.ivOperate = null;
    }
}
