/*
 * Upload callback that ignores both the error and the response, so the request's outcome has no
 * effect.
 */
package com.didichuxing.internalapp.utils;

import com.zhy.http.okhttp.callback.StringCallback;

final class EmptyUploadCallback extends StringCallback {

    @Override
    public final void onError(Exception e) {

    }

    @Override
    public final void onResponse(Object response, int id) {
    }
}
