/*
 * Reports an upload's outcome to a Handler. Success sends a message with what 110 and the response
 * string as obj, and failure sends 111 with "fail".
 */
package com.didichuxing.internalapp.utils;

import android.os.Handler;
import android.os.Message;

import com.zhy.http.okhttp.callback.StringCallback;

final class HandlerUploadCallback extends StringCallback {

    private Handler handler;

    HandlerUploadCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onError(Exception e) {
        Message.obtain(handler, 111, "fail").sendToTarget();
    }

    @Override
    public final void onResponse(Object response, int id) {
        // The cast assumes the response arrives as a String.
        String fileName = (String) response;
        Message.obtain(handler, 110, fileName).sendToTarget();
    }
}
