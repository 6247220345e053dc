/*
 * Binds the tools screen's root view and tool grid, and nulls both on unbind. The root stays a
 * plain View, while the grid is cast to its RecyclerView field type.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class ToolsFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.ToolsFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id here fails binding with the quoted field name.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.gridTools, "field 'rvTools'");
    target.rvTools = finder.castView(view, R.id.gridTools, "field 'rvTools'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.rvTools = null;
  }
}
