/*
 * Hands the fetched user information to the user data screen through its static
 * showUserInformation helper, and shows a network error toast if the request fails.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.UserInformation;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class UserInfoSubscriber extends Subscriber{

    private UserDataFragment userDataFragment;
    UserInfoSubscriber(UserDataFragment userDataFragment) {
        this.userDataFragment = userDataFragment;
    }

    /**
     * Completion does nothing, so the screen changes only when data arrives or the request fails.
     */
    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        ToastUtils.showToast(userDataFragment.getActivity(),"网络异常");
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<UserInformation> httpResult = (HttpResult<UserInformation>) o;
        UserDataFragment.showUserInformation(userDataFragment, httpResult.data);
    }
}
