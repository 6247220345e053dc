/*
 * Runs HomeAppWebActivity.handleSelectedImages with the given activity and intent on a new thread
 * once start is called.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;

final class ActivityIntentThread extends Thread {
    private HomeAppWebActivity activity;
    private Intent intent;
    ActivityIntentThread(HomeAppWebActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        HomeAppWebActivity.handleSelectedImages(this.activity, this.intent);
    }
}
