/*
 * Dismisses the clear-cache dialog and does nothing else, so the cache is left as it was.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class SettingsDismissListener implements View.OnClickListener {
    private SettingsActivity activity;

    SettingsDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clearCacheDialog.dismiss();
    }

}
