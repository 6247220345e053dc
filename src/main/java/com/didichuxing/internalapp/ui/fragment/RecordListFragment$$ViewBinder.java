/*
 * Binds RecordListFragment's list and empty view from the inflated layout and clears both again on
 * unbind.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

@SuppressWarnings("unchecked")
public class RecordListFragment$$ViewBinder<T extends RecordListFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so a layout without
    // the list or the empty view breaks binding.
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.emptyView = view;
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.emptyView = null;
  }
}
