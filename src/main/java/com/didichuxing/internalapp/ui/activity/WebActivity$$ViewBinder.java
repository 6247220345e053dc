package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

// Generated code from Butter Knife. Do not modify!
public class WebActivity$$ViewBinder<T extends com.didichuxing.internalapp.ui.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624142, "field 'webView'");
    target.webView = finder.castView(view, 2131624142, "field 'webView'");
    view = finder.findRequiredView(source, 2131624059, "field 'mTopView'");
    target.mTopView = view;
    view = finder.findRequiredView(source, 2131624143, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, 2131624277, "field 'ivClosed'");
    target.ivClosed = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.mTopView = null;
    target.loadingView = null;
    target.ivClosed = null;
  }
}
