/*
 * Stand-in for OkHttpUtils' GET builder (type unnamed in the app).
 */
package com.c.a.a.a;

import okhttp3.Request;

public class GetBuilder extends RequestBuilder {

    @Override
    Request request() {
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
