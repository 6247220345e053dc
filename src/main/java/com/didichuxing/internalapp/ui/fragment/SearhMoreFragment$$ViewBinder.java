/*
 * Binds SearhMoreFragment's category label and load-more list, and nulls both on unbind.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class SearhMoreFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.SearhMoreFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both views are required, so a missing id fails binding with the quoted field name; castView
    // converts each view to its field type.
    view = finder.findRequiredView(source, R.id.tvCatogery, "field 'tvCatogery'");
    target.tvCatogery = finder.castView(view, R.id.tvCatogery, "field 'tvCatogery'");
    view = finder.findRequiredView(source, R.id.lvLoadMore, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.lvLoadMore, "field 'loadMoreListView'");
  }

  @Override
  public void unbind(T target) {
    target.tvCatogery = null;
    target.loadMoreListView = null;
  }
}
