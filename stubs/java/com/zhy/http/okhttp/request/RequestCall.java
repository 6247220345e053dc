/*
 * Stand-in for OkHttpUtils' RequestCall (com.zhy.http.okhttp.request.RequestCall): runs the request
 * asynchronously and hands the outcome to the callback on the main thread. A cancelled call reports
 * nothing.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // This stub reports nothing for a cancelled call, here and in onResponse, while
                // OkHttpUtils passes a cancelled call to onError.
                if (!call.isCanceled()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object result;
                Exception error = null;
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    result = callback.parse(response, main);
                } catch (Exception e) {
                    result = null;
                    error = e;
                } finally {
                    response.body().close();
                }
                if (call.isCanceled()) {
                    return;
                }
                final Object finalResult = result;
                final Exception finalError = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finalError != null) {
                            callback.onError(finalError);
                        } else {
                            callback.onResponse(finalResult, 0);
                        }
                    }
                });
            }
        });
    }
}
