/*
 * File download callback that reports to the download dialog. Progress and failure go through the
 * dialog's handler as messages 1 and 2. A finished file closes the dialog and is offered to the
 * package installer.
 */
package com.didichuxing.internalapp.widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.didichuxing.internalapp.utils.Logger;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

final class DownloadCallback extends FileCallBack {
    private DownloadDialog dialog;

    DownloadCallback(DownloadDialog dialog, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.dialog = dialog;
    }

    @Override
    public final void onError(Exception e) {
        // Failure is posted as message 2 instead of touching views here. DownloadHandler then
        // shows the failed state and cancels the tagged request.
        dialog.handler.sendEmptyMessage(2);
        Logger.logError("onError :" + e.getMessage());
    }

    @Override
    public final void inProgress(float v) {
        Message msg = new Message();
        msg.what = 1;
        // Progress arrives as a fraction from 0 to 1 and is sent as a whole percent in arg1. The
        // cast truncates, so 0.456 becomes 45.
        msg.arg1 = (int) (v * 100);
        dialog.handler.sendMessage(msg);
    }

    @Override
    public final void onResponse(Object obj, int id) {
        File file = (File) obj;
        Logger.logError("onResponse :" + file.getAbsolutePath());
        dialog.dismiss();
        try {
            // Made readable by all users so the installer, running as a separate app, can open the
            // file.
            file.setReadable(true, false);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // NEW_TASK lets the dialog's context start the activity even when that context is not
            // an Activity. A launch failure is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dialog.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
