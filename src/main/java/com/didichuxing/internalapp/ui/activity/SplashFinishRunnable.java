/*
 * Runnable that closes the splash screen and then starts the login flow from it.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.ldapsdk.UrlLoader;

final class SplashFinishRunnable implements Runnable {
    private SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
        UrlLoader.startLogin(activity);
    }
}
