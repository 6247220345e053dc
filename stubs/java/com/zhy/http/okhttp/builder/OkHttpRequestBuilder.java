/*
 * Stand-in for OkHttpUtils' request builder base (com.zhy.http.okhttp.builder.OkHttpRequestBuilder):
 * url, tag, build.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder {

    protected String url;
    protected Object tag;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(request());
    }

    abstract Request request();
}
