/*
 * Connects MainActivity's fields to views in its layout and wires the search click, and unbind
 * clears the same four fields. findRequiredView fails when an id is missing from the layout,
 * quoting the field name in its message. castView fails when the view has another type, so the
 * layout must carry all four ids with matching view types.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.BottomTab;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.rootView, "field 'rootView'");
        t.rootView = view;
        view = (View) finder.findRequiredView(obj, R.id.bottom_tab, "field 'bottomTab'");
        t.bottomTab = (BottomTab) finder.castView(view, R.id.bottom_tab, "field 'bottomTab'");
        view = (View) finder.findRequiredView(obj, R.id.viewpager, "field 'mViewPager'");
        t.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(obj, R.id.llSearch, "field 'layoutSearch' and method 'goSearch'");
        t.layoutSearch = view;
        // Clicks on llSearch go through SearchClickListener, which receives both this binder and
        // the activity.
        view.setOnClickListener(new SearchClickListener(this, t));
    }

    @Override
    public void unbind(T t) {
        t.rootView = null;
        t.bottomTab = null;
        t.mViewPager = null;
        t.layoutSearch = null;
    }
}
