/*
 * Runs on PayHelper's payment thread. It hands the order string to the SDK call and sends the
 * returned string to the helper's handler as a what 1 message.
 */
package com.didichuxing.internalapp.callback;

import android.os.Message;

final class PayRunnable implements Runnable {
    private PayHelper helper;
    private String orderInfo;
    PayRunnable(PayHelper helper, String infoString) {
        this.helper = helper;
        orderInfo = infoString;
    }

    @Override
    public final void run() {
        String result = new com.alipay.sdk.app.b(helper.activity).a(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        helper.handler.sendMessage(msg);
    }
}
