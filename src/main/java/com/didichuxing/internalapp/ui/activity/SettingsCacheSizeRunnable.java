/*
 * Measures the app files directory and formats the size as text into the activity's cacheSize. It
 * then sends message 1 so SettingsHandler shows it.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.MediaFileUtils;

final class SettingsCacheSizeRunnable implements Runnable {
    private SettingsActivity activity;

    SettingsCacheSizeRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.cacheSize = AppHelper.formatFileSize(MediaFileUtils.getAppFilesDir());
        // Sent after the field is written, so the handler reads the new size rather than an old
        // one.
        this.activity.handler.sendEmptyMessage(1);
    }

}
