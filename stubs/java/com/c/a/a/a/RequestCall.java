/*
 * Stand-in for OkHttpUtils' RequestCall (type unnamed in the app): runs the request asynchronously
 * and hands the outcome to the callback on the main thread. A cancelled call reports nothing.
 */
package com.c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import com.c.a.a.a_2;
import com.c.a.a.b.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    RequestCall(Request request) {
        this.request = request;
    }

    /** execute */
    public void a(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        a_2.a().client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (!call.isCanceled()) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(e);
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
                            callback.a(finalError);
                        } else {
                            callback.a(finalResult, 0);
                        }
                    }
                });
            }
        });
    }
}
