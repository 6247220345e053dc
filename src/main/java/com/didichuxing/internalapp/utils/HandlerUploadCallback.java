package com.didichuxing.internalapp.utils;

import android.os.Handler;
import android.os.Message;

/**
 * Forwards the upload result to handler: 110 with the response as the file name, or 111 with
 * "fail".
 */
final class HandlerUploadCallback extends com.c.a.a.b.e {

    private Handler handler;

    HandlerUploadCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void a(Exception e) {
        Message.obtain(handler, 111, "fail").sendToTarget();
    }

    @Override
    public final void a(Object response, int i) {
        String fileName = (String) response;
        Message.obtain(handler, 110, fileName).sendToTarget();
    }
}
