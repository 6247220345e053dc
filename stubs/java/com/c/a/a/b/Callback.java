/*
 * Stand-in for OkHttpUtils' Callback base (type unnamed in the app): progress, error and response,
 * all called on the main thread.
 */
package com.c.a.a.b;

import android.os.Handler;

import okhttp3.Response;

public abstract class Callback {

    /** inProgress: 0..1 */
    public void a(float progress) {
    }

    /** onError */
    public abstract void a(Exception e);

    /** onResponse */
    public abstract void a(Object response, int id);

    /** Reads the response on the worker thread; progress is posted through main. */
    public abstract Object parse(Response response, Handler main) throws Exception;
}
