/*
 * Click handler that closes the HomeAppWebActivity it was built with by calling finish on it.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class HomeAppCloseClickListener implements View.OnClickListener {
    private HomeAppWebActivity activity;

    HomeAppCloseClickListener(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
