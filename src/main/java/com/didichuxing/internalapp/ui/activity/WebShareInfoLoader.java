/*
 * Rx subscriber that stores the returned ShareInfo on the web activity. Errors and completion are
 * ignored, so shareInfo keeps its previous value when the request fails.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.ShareInfo;

import rx.Subscriber;

final class WebShareInfoLoader extends Subscriber {
    private WebActivity activity;

    WebShareInfoLoader(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onNext(Object object) {
        HttpResult result = (HttpResult) object;
        activity.shareInfo = (ShareInfo) result.data;
    }
}
