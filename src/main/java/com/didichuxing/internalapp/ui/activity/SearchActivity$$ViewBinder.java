/*
 * Binds SearchActivity's search bar, found under id topbar, and its fragment container, then
 * clears both in unbind. The container is stored as a plain View, so it needs no cast.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.topbar, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.layoutContainer = view;
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
    target.layoutContainer = null;
  }
}
