/*
 * Chrome client for HomeAppWebActivity's web view that copies each page title the web view reports
 * into the activity's newsTitle field and its window title; progress updates get only the default
 * handling.
 */
package com.didichuxing.internalapp.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class HomeAppChromeClient extends WebChromeClient {
    private HomeAppWebActivity activity;
    HomeAppChromeClient(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        this.activity.newsTitle = title;
        this.activity.setTitle(title);
    }
}
