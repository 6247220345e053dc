/*
 * Click listener that closes HomeSettingActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    private HomeSettingActivity activity;
    FinishClickListener(HomeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
