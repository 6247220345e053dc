/*
 * Applies download events to the dialog's views on the handler's thread. Message 1 carries a
 * percent in arg1 and updates the bar and label. Message 2 switches to the failed state and
 * cancels the request tagged with the download URL. Other codes are ignored.
 */
package com.didichuxing.internalapp.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.didichuxing.internalapp.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

final class DownloadHandler extends Handler {
    private DownloadDialog dialog;

    DownloadHandler(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                dialog.progressBar.setProgress(msg.arg1);
                // arg1 is already a whole percent from DownloadCallback, so a value of 45 shows as
                // 45%.
                dialog.percentText.setText(msg.arg1 + "%");
                Logger.logDebug("progress=" + msg.arg1);
                break;

            case 2:
                dialog.progressLayout.setVisibility(View.GONE);
                dialog.failedLayout.setVisibility(View.VISIBLE);
                dialog.confirmLayout.setVisibility(View.VISIBLE);
                dialog.retryButton.setText("取消");
                dialog.setMessage("下载失败，请检查\u2f79网络");
                dialog.setTitle("提示");
                if (!TextUtils.isEmpty(dialog.downloadUrl)) {
                    Logger.logDebug("download stop = " + dialog.downloadUrl);
                    // Cancelling here stops any part of the tagged request that is still running
                    // after the failure.
                    OkHttpUtils.getInstance().cancelTag(dialog.downloadUrl);
                }
                break;

            default:
                break;
        }
    }
}
