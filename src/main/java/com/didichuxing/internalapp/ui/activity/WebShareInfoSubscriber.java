package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.ShareInfo;

import rx.Subscriber;

/**
 * Rx subscriber that copies the result's data into the activity's shareInfo field. Failure and
 * completion are ignored, which leaves shareInfo unchanged if no result arrives.
 */
final class WebShareInfoSubscriber extends Subscriber {
    private WebActivity activity;

    WebShareInfoSubscriber(WebActivity activity) {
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
