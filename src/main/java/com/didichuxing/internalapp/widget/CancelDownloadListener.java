package com.didichuxing.internalapp.widget;

import android.text.TextUtils;
import android.view.View;

import com.didichuxing.internalapp.utils.Logger;

final class CancelDownloadListener implements View.OnClickListener {
    private DownloadDialog dialog;

    CancelDownloadListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(dialog.downloadUrl)) {
            Logger.logDebug("download stop = " + dialog.downloadUrl);
            com.c.a.a.a_2.a().a(dialog.downloadUrl);
        }
        dialog.dismiss();
    }
}
