/*
 * Upload callback that, on success, reports the response to a Handler and then uploads the file at
 * filePath as an avatar form post. On failure it only reports.
 */
package com.didichuxing.internalapp.utils;

import android.os.Handler;
import android.os.Message;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.App;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class ImageUploadCallback extends StringCallback {

    private Handler handler;

    private String filePath;

    ImageUploadCallback(Handler handler, String filePath) {
        this.handler = handler;
        this.filePath = filePath;
    }

    @Override
    public final void onError(Exception e) {
        Message.obtain(handler, 111, "fail").sendToTarget();
    }

    @Override
    public final void onResponse(Object response, int id) {
        // As in HandlerUploadCallback, success sends 110 with the response string and an error
        // sends 111 with "fail".
        String fileName = (String) response;
        Message.obtain(handler, 110, fileName).sendToTarget();
            // This local shadows the field and holds the same value.
            String filePath = this.filePath;
        String url = ApiService.WIRELESS_MAIN_DOMAIN + "/oneapi/avater/upload";
            String imageFileName = "data.jpg";
            String name = "data";

            Map<String, String> params = new HashMap<>();
            // The form params carry the current user's ticket and a fixed "_o" value.
            params.put("_t", App.getCurrentUser().ticket);//ticket
            params.put("_o", "A");

            // The file goes as multipart part "data" named "data.jpg". EmptyUploadCallback ignores
            // the result, and build or send failures are only printed.
            try {
                ((PostFormBuilder) OkHttpUtils.post()
                        .addFile(name, imageFileName, new File(filePath))
                        .url(url))
                        .params(params)
                        .build()
                        .execute(new EmptyUploadCallback());

            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}
