/*
 * Binds the SwipeRefreshLayout by id into the activity's swipeRefreshLayout field, casting the
 * found view to the field's type, and sets the field back to null on unbind.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class TypeInfoListActivity$$ViewBinder<T extends TypeInfoListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
  }
}
