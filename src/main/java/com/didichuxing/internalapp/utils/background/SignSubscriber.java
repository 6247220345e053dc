/*
 * Handles the sign-in response. On code 0 it shows an image toast using the img from the returned
 * data; on any other code or an error it does nothing.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.UserSign;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class SignSubscriber extends Subscriber {
    SignSubscriber(UserManager userManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<UserSign> result = (HttpResult) resultObj;
        if (result.code == 0) {
            ToastUtils.showImageToast(App.getInstance(), result.data.img);
        }
    }
}
