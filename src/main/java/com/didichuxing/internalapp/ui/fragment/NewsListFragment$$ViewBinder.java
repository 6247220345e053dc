/*
 * Binds NewsListFragment's refresh layout, news list and empty-text view by id with ButterKnife's
 * Finder, each of them required, and nulls all three in unbind. No listeners are set here;
 * initViews attaches them.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ViewBinder<T> {

    public NewsListFragment$$ViewBinder() {
    }

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.refreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipe_refresh_layout, "field \'refreshLayout\'"), R.id.swipe_refresh_layout, "field \'refreshLayout\'");
        target.lvNews = finder.castView((View)finder.findRequiredView(source, R.id.lv_news, "field \'lvNews\'"), R.id.lv_news, "field \'lvNews\'");
        // castView converts the found view to the field's TextView type.
        target.tvEmpty = finder.castView((View)finder.findRequiredView(source, R.id.tv_empty, "field \'tvEmpty\'"), R.id.tv_empty, "field \'tvEmpty\'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.lvNews = null;
        target.tvEmpty = null;
    }
}
