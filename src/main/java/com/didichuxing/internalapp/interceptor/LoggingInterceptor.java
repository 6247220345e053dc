/*
 * OkHttp interceptor that logs each request's method, URL and headers and passes the request on
 * unchanged. It then logs the response body text between begin and end markers. The body is
 * buffered in full and read from a copy, so the response returned to later code still has its body
 * unread. A body whose declared charset is unsupported is not printed.
 */
package com.didichuxing.internalapp.interceptor;

import com.didichuxing.internalapp.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpEngine;

import okio.Buffer;
import okio.BufferedSource;

public final class LoggingInterceptor implements Interceptor{
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Logger.logDebug("method=" + request.method() + " url=" + request.url() + " " + request.headers());
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();
        // Read before buffering. An unknown length is -1, which still passes the != 0 check below,
        // so that body is printed.
        long contentLength = responseBody.contentLength();
        if (!HttpEngine.hasBody(response)) {
            Logger.logDebug("no http body");
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF_8;
            MediaType contentType = responseBody.contentType();
            Logger.logDebug("--> BEGIN HTTP (" + buffer.size() + "-byte body)");
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF_8);
                } catch (UnsupportedCharsetException e) {
                    Logger.logDebug("Couldn't decode the response body; charset is likely malformed.");
                    return response;
                }
            }
            if (contentLength != 0) {
                // clone() reads a copy, so the buffered bytes stay available to whoever consumes
                // the response next.
                Logger.logDebug(buffer.clone().readString(charset));
            }
            Logger.logDebug("<-- END HTTP (" + buffer.size() + "-byte body)");


        }
        return response;
    }
}
