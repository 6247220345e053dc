/*
 * Routes web view events back to the login activity. On an error it swaps the web view for the
 * error layout, which ErrorRetryClickListener swaps back, and on a finished login it closes the
 * activity.
 */
package com.didichuxing.ldapsdk.ui;

import android.view.View;

import com.didichuxing.ldapsdk.listener.InternalStateListener;

final class FinishStateListener implements InternalStateListener {
    private SDKLoginActivity activity;

    FinishStateListener(SDKLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void showErrorView() {
        activity.webView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void finishLogin() {
        activity.finish();
    }


}
