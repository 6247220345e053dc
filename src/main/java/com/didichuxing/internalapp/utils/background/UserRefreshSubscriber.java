/*
 * Saves refreshed user data through UserManager.saveUser and records whether the user is an
 * employee. An empFlag of 1 stores true under isEmployeeKey, and any other value stores false.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.model.UserDelegate;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;

import rx.Subscriber;

final class UserRefreshSubscriber extends Subscriber {
    UserRefreshSubscriber(UserManager userManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        // Requires data to be non-null, since it is read for logging before anything is saved.
        HttpResult<UserDelegate> result = (HttpResult) resultObj;
        Logger.logDebug(result.data.name);
        // Uses the singleton, because the constructor argument is not kept.
        UserManager manager = UserManager.getInstance();
        User user = result.data;
        manager.saveUser(user);
        if (result.data.empFlag == 1) {
            AppUtils.put(PrefKeys.isEmployeeKey, Boolean.valueOf(true));
        } else {
            AppUtils.put(PrefKeys.isEmployeeKey, Boolean.valueOf(false));
        }
    }
}
