package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the category label and the list. Both are required views and are cast to the declared
 * field types.
 */
public class SearhMoreFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.SearhMoreFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624217, "field 'tvCatogery'");
    target.tvCatogery = finder.castView(view, 2131624217, "field 'tvCatogery'");
    view = finder.findRequiredView(source, 2131624218, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, 2131624218, "field 'loadMoreListView'");
  }

  /**
   * Clears both view fields.
   */
  @Override
  public void unbind(T target) {
    target.tvCatogery = null;
    target.loadMoreListView = null;
  }
}
