/*
 * Deletes the app files directory on a worker thread, with a handler message on each side. Message
 * 4 shows the progress dialog before deletion; message 2 hides it and reports success afterwards.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.MediaFileUtils;

import java.io.File;

final class SettingsClearCacheTask implements Runnable {
    private SettingsClearCacheConfirmListener listener;

    SettingsClearCacheTask(SettingsClearCacheConfirmListener clearCacheConfirmListener) {
        this.listener = clearCacheConfirmListener;
    }

    @Override
    public final void run() {
        // UI changes are sent through the handler because this code runs on the separate thread
        // started by the confirm listener.
        this.listener.activity.handler.sendEmptyMessage(4);
        AppHelper.deleteRecursively(new File(MediaFileUtils.getAppFilesDir()));
        this.listener.activity.handler.sendEmptyMessage(2);

    }

}
