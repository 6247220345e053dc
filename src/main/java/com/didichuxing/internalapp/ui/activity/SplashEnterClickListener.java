/*
 * Click handler that opens MainActivity only when the splash activity's loginResult is true;
 * otherwise the click does nothing and the splash stays.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.utils.AppUtils;

final class SplashEnterClickListener implements View.OnClickListener {
    private SplashActivity activity;

    SplashEnterClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.loginResult) {
            AppUtils.startActivity(activity, MainActivity.class);
        }
    }
}
