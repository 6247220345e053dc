/*
 * Binds MyScoreActivity's loading target, empty view and record list to the root_container,
 * view_empty and lvRecordList ids. bind fails if any id is missing or lvRecordList is not a
 * LoadMoreListView; unbind nulls all three fields.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.LoadMoreListView;

public class MyScoreActivity$$ViewBinder<T extends MyScoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.root_container, "field 'loadingTarget'");
        t.loadingTarget = view;
        view = (View) finder.findRequiredView(obj, R.id.view_empty, "field 'emptyView'");
        t.emptyView = view;
        view = (View) finder.findRequiredView(obj, R.id.lvRecordList, "field 'lvRecordList'");
        t.lvRecordList = (LoadMoreListView) finder.castView(view, R.id.lvRecordList, "field 'lvRecordList'");
    }

    @Override
    public void unbind(T t) {
        t.loadingTarget = null;
        t.emptyView = null;
        t.lvRecordList = null;
    }
}
