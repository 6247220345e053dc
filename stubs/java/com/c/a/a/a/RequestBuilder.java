/*
 * Stand-in for OkHttpUtils' request builder base (type unnamed in the app): url, tag, build.
 */
package com.c.a.a.a;

import okhttp3.Request;

public abstract class RequestBuilder {

    protected String url;
    protected Object tag;

    /** url */
    public RequestBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** tag */
    public RequestBuilder a(Object tag) {
        this.tag = tag;
        return this;
    }

    /** build */
    public RequestCall a() {
        return new RequestCall(request());
    }

    abstract Request request();
}
