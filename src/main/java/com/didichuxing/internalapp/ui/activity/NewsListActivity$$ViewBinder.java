package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

/**
 * Binds layout_root to layoutRoot, and bind fails if activity_fragment_container lacks that id.
 */
public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.layout_root, "field 'layoutRoot'");
        t.layoutRoot = view;
    }

    @Override
    public void unbind(T t) {
        t.layoutRoot = null;
    }
}
