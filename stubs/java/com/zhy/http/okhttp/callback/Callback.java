/*
 * Stand-in for OkHttpUtils' Callback base (com.zhy.http.okhttp.callback.Callback): progress, error
 * and response, all called on the main thread.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import okhttp3.Response;

public abstract class Callback {

    /** progress: 0..1 */
    public void inProgress(float progress) {
    }

    public abstract void onError(Exception e);

    public abstract void onResponse(Object response, int id);

    /** Reads the response on the worker thread; progress is posted through main. */
    public abstract Object parse(Response response, Handler main) throws Exception;
}
