/*
 * Handles messages for HomeAppWebActivity: a what of 108 or 110 carries a string result that is
 * logged and handed to the page's image picker callback on the web view's thread, and 111 cancels
 * the image picker.
 */
package com.didichuxing.internalapp.ui.activity;

import android.os.Handler;
import android.os.Message;

import org.xutils.common.util.LogUtil;

final class MessageHandler extends Handler {
    final HomeAppWebActivity activity;
    MessageHandler(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case 108:
            case 110:
                String result = (String)message.obj;
                LogUtil.d(result);
                this.activity.wv_webview.post(new ImagePickerCallback(this, result));
                // cropAfterPick is set at once, before the posted callback has run.
                this.activity.cropAfterPick = true;
                return;
            case 111:
                this.activity.cancelImagePicker();
                return;
            default:
        }
    }
}
