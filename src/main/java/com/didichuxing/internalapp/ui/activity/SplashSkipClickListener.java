/*
 * Skip handler that marks the splash as ready, opens MainActivity, and then hands the cached
 * start-screen ad to JumpHelper.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.StartScreenAdCache;

final class SplashSkipClickListener implements View.OnClickListener {
    private SplashActivity activity;

    SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Set before navigating so a pending SplashDelayedNavigator run does not start a second
        // screen.
        activity.ready = true;
        AppUtils.startActivity(activity, MainActivity.class);
        JumpHelper.getInstance().jump(activity, StartScreenAdCache.getInstance().getCachedAd());
    }
}
