package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds the root view and the tool grid. Both are required, and the grid is cast to RecyclerView.
 */
public class ToolsFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.ToolsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624065, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, 2131624222, "field 'rvTools'");
    target.rvTools = finder.castView(view, 2131624222, "field 'rvTools'");
  }

  /**
   * Clears both view fields.
   */
  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.rvTools = null;
  }
}
