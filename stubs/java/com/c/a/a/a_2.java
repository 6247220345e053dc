/*
 * Stand-in for OkHttpUtils (written name com.c.a.a.a_2): the entry point of a small HTTP helper on
 * OkHttp 3.2.0. GET and multipart POST builders, cancel by tag. Every request goes through the
 * ServerHost interceptor.
 */
package com.c.a.a;

import com.c.a.a.a.GetBuilder;
import com.didichuxing.internalapp.config.ServerHost;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {

    private static a_2 instance;

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerHost()).build();

    /** getInstance */
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public OkHttpClient client() {
        return client;
    }

    /** Cancels every queued or running call whose request tag equals tag. */
    public void a(Object tag) {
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

    /** get() */
    public static GetBuilder d() {
        return new GetBuilder();
    }

    /** post(): a multipart form */
    public static com.c.a.a.a.c e() {
        return new com.c.a.a.a.c();
    }
}
