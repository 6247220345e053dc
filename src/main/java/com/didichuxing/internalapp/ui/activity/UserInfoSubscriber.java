/*
 * Rx subscriber that loads a colleague's details. onNext passes the returned UserInformation to
 * showUserInformation, and onError shows a network error toast.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class UserInfoSubscriber extends Subscriber {
    private UserDataActivityForColleague colleague;

    UserInfoSubscriber(UserDataActivityForColleague colleague) {
        this.colleague = colleague;
    }

    /**
     * Nothing to do on completion, because the view is filled in onNext.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(colleague, "网络异常");
    }

    @Override
    public void onNext(Object object) {
        HttpResult httpResult = (HttpResult) object;
        // Assumes data is a UserInformation. A wrong type throws, and null is passed straight to
        // showUserInformation.
        UserInformation information = (UserInformation) httpResult.data;
        colleague.showUserInformation(information);
    }
}
