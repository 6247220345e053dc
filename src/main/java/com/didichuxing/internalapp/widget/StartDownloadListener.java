/*
 * Confirm-button handler. Without a URL it only shows a waiting message. With one, it switches the
 * dialog to its downloading state and starts an HTTP GET that saves to the dialog's save path.
 */
package com.didichuxing.internalapp.widget;

import android.text.TextUtils;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;

final class StartDownloadListener implements View.OnClickListener {
    private DownloadDialog dialog;

    StartDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(dialog.downloadUrl)) {
            dialog.setMessage("正在获取下载地址");
        } else {
            dialog.progressLayout.setVisibility(View.GONE);
            dialog.failedLayout.setVisibility(View.VISIBLE);
            dialog.confirmLayout.setVisibility(View.VISIBLE);
            dialog.retryButton.setText("取消");
            dialog.setMessage("正在努力下载中...");
            dialog.setTitle("提示");
            if (!TextUtils.isEmpty(dialog.savePath)) {
                // The URL doubles as the request tag so the cancel paths can stop it. The file
                // name is the current time in milliseconds plus .apk, so each attempt writes a new
                // file.
                OkHttpUtils
                        .get()
                        .url(dialog.downloadUrl)
                        .tag(dialog.downloadUrl)
                        .build()
                        .execute(new DownloadCallback(dialog, dialog.savePath, System.currentTimeMillis() + ".apk"));
            }
        }
    }
}
