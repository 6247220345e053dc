/*
 * Runnable for a failed splash load. It shows the loading-failure toast, finishes the splash, and
 * starts login with the splash as context.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.didichuxing.ldapsdk.UrlLoader;

final class SplashToastRunnable implements Runnable {
    private SplashActivity activity;

    SplashToastRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(activity,R.string.loading_fail);
        activity.finish();
        UrlLoader.startLogin(activity);
    }
}
