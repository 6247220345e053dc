/*
 * Retry-button handler, bound in onCreate, that stops any running download and then closes the
 * dialog.
 */
package com.didichuxing.internalapp.widget;

import android.text.TextUtils;
import android.view.View;

import com.didichuxing.internalapp.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

final class CancelDownloadListener implements View.OnClickListener {
    private DownloadDialog dialog;

    CancelDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The download request is tagged with its URL, so cancelling by that tag stops it. With no
        // URL, no request was started.
        if (!TextUtils.isEmpty(dialog.downloadUrl)) {
            Logger.logDebug("download stop = " + dialog.downloadUrl);
            OkHttpUtils.getInstance().cancelTag(dialog.downloadUrl);
        }
        dialog.dismiss();
    }
}
