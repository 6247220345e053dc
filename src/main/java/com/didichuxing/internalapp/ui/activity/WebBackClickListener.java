/*
 * Back handler that steps back through WebView history while any is left, and finishes the web
 * activity only when none remains.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    private WebActivity activity;

    WebBackClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
