/*
 * Stand-in for OkHttpUtils' StringCallback (com.zhy.http.okhttp.callback.StringCallback): the body
 * as a String.
 */
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import okhttp3.Response;

public abstract class StringCallback extends Callback {

    @Override
    public Object parse(Response response, Handler main) throws Exception {
        return response.body().string();
    }
}
