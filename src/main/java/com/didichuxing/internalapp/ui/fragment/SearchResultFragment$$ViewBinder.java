/*
 * Binds SearchResultFragment's loading container, result root and empty view, and nulls all three
 * on unbind.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class SearchResultFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.SearchResultFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails binding with the quoted field name. castView
    // converts the found view to the field's ViewGroup type, while the empty view needs no cast.
    view = finder.findRequiredView(source, R.id.loadingTarget, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.loadingTarget, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.layoutSearchResult, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.layoutSearchResult, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.layoutLoading = null;
    target.layoutRoot = null;
    target.emptyView = null;
  }
}
