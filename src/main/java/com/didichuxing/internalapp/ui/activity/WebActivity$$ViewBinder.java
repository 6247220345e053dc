/*
 * Butter Knife view binder for WebActivity. bind looks up four required views by id and stores
 * them in the activity's fields, casting the web view to its field type. unbind sets all four back
 * to null. findRequiredView throws, quoting the field description, when an id is missing from the
 * layout.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.didichuxing.internalapp.R;

// Generated code from Butter Knife. Do not modify!
public class WebActivity$$ViewBinder<T extends com.didichuxing.internalapp.ui.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mTopView'");
    target.mTopView = view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClosed'");
    target.ivClosed = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.mTopView = null;
    target.loadingView = null;
    target.ivClosed = null;
  }
}
