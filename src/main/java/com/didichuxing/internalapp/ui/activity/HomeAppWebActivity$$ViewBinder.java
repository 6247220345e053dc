/*
 * In bind, sets the wv_webview field of a HomeAppWebActivity to the R.id.wv_webview view and fails
 * if that view is missing. In unbind, clears the field so the activity no longer references the
 * WebView.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class HomeAppWebActivity$$ViewBinder<T extends HomeAppWebActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.wv_webview, "field 'wv_webview'");
        target.wv_webview = (WebView) finder.castView(view, R.id.wv_webview, "field 'wv_webview'");
    }

    @Override public void unbind(T target) {
        target.wv_webview = null;
    }
}
