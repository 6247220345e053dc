/*
 * Stand-in for xUtils 2's HttpUtils (com.lidroid.xutils.HttpUtils): an asynchronous POST on
 * OkHttp 3.2.0 (through the ServerHost interceptor) whose body string reaches onSuccess, or whose
 * failure reaches onFailure, on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.internalapp.config.ServerHost;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ServerHost()).build();

    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void send(HttpRequest.HttpMethod method, String url, final RequestCallBack<T> callBack) {
        Request.Builder request;
        try {
            // The method argument is never read: this stub sends every request as a POST with an
            // empty body, while xUtils 2's send issues the method it is given.
            request = new Request.Builder().url(url).post(RequestBody.create(null, new byte[0]));
        } catch (IllegalArgumentException e) {
            failure(callBack, new HttpException(e));
            return;
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        failure(callBack, new HttpException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    final ResponseInfo<T> info = new ResponseInfo<>((T) response.body().string());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    failure(callBack, new HttpException(e));
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private <T> void failure(final RequestCallBack<T> callBack, final HttpException e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, e.getMessage());
            }
        });
    }
}
