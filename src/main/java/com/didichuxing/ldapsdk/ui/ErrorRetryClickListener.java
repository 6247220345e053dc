/*
 * Retries login when the error layout is tapped. It reloads the activity's login URL in its web
 * view, shows the web view again and hides the error layout.
 */
package com.didichuxing.ldapsdk.ui;

import android.view.View;

final class ErrorRetryClickListener implements View.OnClickListener {

    private SDKLoginActivity activity;

    ErrorRetryClickListener(SDKLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.webView.loadUrl(activity.loginUrl);
        activity.webView.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
    }
}
