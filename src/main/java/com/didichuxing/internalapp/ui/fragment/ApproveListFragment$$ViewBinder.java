/*
 * ButterKnife binder for ApproveListFragment. bind finds the required list view, casts it to
 * LoadMoreListView and stores it in mListview. unbind sets the field back to null, so the fragment
 * keeps no view after teardown.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.LoadMoreListView;

public class ApproveListFragment$$ViewBinder<T extends ApproveListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mListview = (LoadMoreListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'mListview'"), R.id.listview, "field 'mListview'");
    }

    @Override
    public void unbind(T target) {
        target.mListview = null;
    }
}
