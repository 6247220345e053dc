/*
 * Handles payment results on the looper of the thread that built PayHelper. For a message with
 * what 1, it parses the result string and reads its status. It notifies the listener only on
 * success and shows one of three fixed toasts.
 */
package com.didichuxing.internalapp.callback;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

final class PayResultHandler extends Handler {
    private PayHelper helper;
    PayResultHandler(PayHelper payHelper) {
        helper = payHelper;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Only what 1, as sent by PayRunnable, is handled; any other value does nothing.
        switch (msg.what) {
            default: {
                break;
            }
            case 1: {
                // "9000" means paid, "8000" means the result is still being confirmed
                String statusType = new PayResult((String) msg.obj).getResultStatus();
                String statusDes;
                if (TextUtils.equals(statusType, "9000")) {
                    statusDes = "\u652f\u4ed8\u6210\u529f";
                    if (helper.listener != null) {
                        helper.listener.onPaySuccess();
                    }
                } else if (TextUtils.equals(statusType, "8000")) {
                    statusDes = "\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d";
                } else {
                    // Every status other than the two named ones is shown as a failure.
                    statusDes = "\u652f\u4ed8\u5931\u8d25";
                }
                Toast.makeText(helper.activity, statusDes, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
