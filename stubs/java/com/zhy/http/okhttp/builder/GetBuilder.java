/*
 * Stand-in for OkHttpUtils' GetBuilder (com.zhy.http.okhttp.builder.GetBuilder).
 */
package com.zhy.http.okhttp.builder;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    Request request() {
        return new Request.Builder().url(url).tag(tag).get().build();
    }
}
