/*
 * Reloads the activity's url in its web view when clicked, reaching both through the web view
 * client.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private HomeAppWebViewClient client;
    RetryClickListener(HomeAppWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void onClick(View view) {
        this.client.activity.wv_webview.loadUrl(this.client.activity.url);
    }
}
