/*
 * Finishes PushSettingActivity on a click, which closes the push settings screen. The clicked view
 * is not used.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class PushSettingCloseListener implements View.OnClickListener {
    private PushSettingActivity activity;

    PushSettingCloseListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();

    }

}
