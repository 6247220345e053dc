/*
 * Delayed splash step that routes by the login flag carried in an EventCenter event: true opens
 * MainActivity, false reports the stored ticket and starts login. It does nothing once ready is
 * set, for example after SplashSkipClickListener has run.
 */
package com.didichuxing.internalapp.ui.activity;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.UserManager;
import com.didichuxing.ldapsdk.UrlLoader;

final class SplashDelayedNavigator implements Runnable{
    private SplashActivity activity;
    private EventCenter eventCenter;

    SplashDelayedNavigator(SplashActivity activity, EventCenter eventCenter) {
        this.activity = activity;
        this.eventCenter = eventCenter;
    }

    @Override
    public final void run() {
        if (!activity.ready) {
            // Unboxes the event data as a boolean, so the event must carry a Boolean.
            final boolean isLogin = (boolean) eventCenter.getData();
            if (isLogin) {
                AppUtils.startActivity(activity, MainActivity.class);
            } else {
                // The ticket comes from the stored key sp_key_ticket, defaulting to empty, and the
                // email is empty when there is no current user.
                UserManager.getInstance().reportErrorLog(AppUtils.getString("sp_key_ticket", ""),
                        App.getCurrentUser() == null ? "" : App.getCurrentUser().email);
                UrlLoader.startLogin(activity);
            }

            activity.overridePendingTransition(0, 0);
            activity.finish();
        }
    }
}
