/*
 * Confirms cache clearing by closing the confirm dialog and then running SettingsClearCacheTask on
 * a new thread, so the deletion happens off the click's thread.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class SettingsClearCacheConfirmListener implements View.OnClickListener {
    /**
     * Package-visible so SettingsClearCacheTask can reach the activity's handler through this
     * listener.
     */
    final SettingsActivity activity;

    SettingsClearCacheConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clearCacheDialog.dismiss();
        new Thread(new SettingsClearCacheTask(this)).start();
    }

}
