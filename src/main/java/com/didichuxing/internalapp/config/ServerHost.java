package com.didichuxing.internalapp.config;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The one setting that points the app at other servers: the system property
 * {@code internalapp.server} (e.g. {@code http://127.0.0.1:8080}) replaces the scheme, host and
 * port of every URL on an {@code *.example} host; path and query stay. Unset, the URLs that the
 * code writes are used as they are.
 */
public final class ServerHost implements Interceptor {

    public static final String PROPERTY = "internalapp.server";

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();
        String resolved = resolve(url);
        if (resolved.equals(url)) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder().url(resolved).build());
    }
}
