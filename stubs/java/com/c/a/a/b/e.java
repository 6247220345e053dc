/*
 * Stand-in for OkHttpUtils' StringCallback (written name com.c.a.a.b.e): the body as a String.
 */
package com.c.a.a.b;

import android.os.Handler;

import okhttp3.Response;

public abstract class e extends Callback {

    @Override
    public Object parse(Response response, Handler main) throws Exception {
        return response.body().string();
    }
}
