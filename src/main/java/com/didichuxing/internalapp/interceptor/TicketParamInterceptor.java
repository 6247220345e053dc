/*
 * Adds the current user's ticket as _t, plus a fixed _o value, to every request. For a form body
 * they are appended as fields; otherwise they are added as URL query parameters. The request is
 * rebuilt with these extras and passed down the chain.
 */
package com.didichuxing.internalapp.interceptor;

import android.util.Log;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.utils.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 对请求添加公共的token参数
 */
public final class TicketParamInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request oldRequest = chain.request();
        Request request;
        // With no signed-in user, the ticket is sent as an empty string rather than omitted.
        String ticket = App.getCurrentUser() == null ? "" : App.getCurrentUser().ticket;
        if (oldRequest.body() instanceof FormBody) {
            FormBody oldBody = (FormBody) oldRequest.body();
            FormBody.Builder newBodyBuilder = new FormBody.Builder();
            // Copies the original fields in order and puts the two extras after them, e.g. a form
            // with field a ends up with fields a, _t and _o.
            for (int i = 0; i < oldBody.size(); i++) {
                newBodyBuilder.add(oldBody.name(i), oldBody.value(i));
                Logger.logDebug("lb", oldBody.name(i) + "=" + oldBody.value(i));
            }
            newBodyBuilder.add("_t", ticket);
            newBodyBuilder.add("_o", "A");

            // Keeps the original method; only the body is swapped.
            request = oldRequest.newBuilder().method(oldRequest.method(), newBodyBuilder.build())
                    .build();
        } else {
            // Any request whose body is not a form, including bodiless ones and JSON bodies, gets
            // the extras on the URL, after any query parameters it already has.
            HttpUrl newUrl = oldRequest.url().newBuilder().addQueryParameter("_t", ticket).addQueryParameter("_o","A").build();
            request = oldRequest.newBuilder()
                    .url(newUrl)
                    .build();
            for (int i = 0; i < newUrl.querySize(); i++) {
                // the ticket is a session secret and is not written to the log
                String value = "_t".equals(newUrl.queryParameterName(i)) ? "***" : newUrl.queryParameterValue(i);
                Logger.logDebug("lb", newUrl.queryParameterName(i) + "=" + value);
            }
        }

        Log.d("lb", "param=xxx");
        return chain.proceed(request);
    }
}
