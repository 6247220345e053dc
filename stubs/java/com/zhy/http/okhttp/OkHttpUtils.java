/*
 * Stand-in for OkHttpUtils (com.zhy.http.okhttp.OkHttpUtils): the entry point of a small HTTP
 * helper on OkHttp 3.2.0. GET and multipart POST builders, cancel by tag. Every request goes
 * through the ServerHost interceptor.
 */
package com.zhy.http.okhttp;

import com.didichuxing.internalapp.config.ServerHost;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerHost()).build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Cancels every queued or running call whose request tag equals tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** A multipart form. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
