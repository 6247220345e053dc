/*
 * Rx subscriber for FakeLoginActivity's login request. onNext checks the returned User,
 * onCompleted finishes the activity, and onError and invalid results take the same reporting path.
 * On success the user is stored before MainActivity starts, so the next screen can read it. The
 * activity itself is finished only from onCompleted.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.didichuxing.internalapp.utils.background.UserManager;
import com.didichuxing.ldapsdk.UrlLoader;

import java.util.Map;

import rx.Subscriber;

/**
 * A valid user is saved and followed by MainActivity. An error or invalid result reports the
 * ticket with the login query and restarts login.
 */
final class FakeLoginSubscriber extends Subscriber {
    /**
     * Request parameters; only the ticket entry is read, cast to String.
     */
    private Map params;
    private String query;
    private FakeLoginActivity activity;

    FakeLoginSubscriber(FakeLoginActivity activity, Map params, String query) {
        this.activity = activity;
        this.params = params;
        this.query = query;
    }

    @Override
    public final void onCompleted() {
        Logger.logDebug(activity.tag, "finish");
        activity.finish();
    }

    @Override
    public final void onError(Throwable e) {
        Logger.logDebug(activity.tag, "error");
        // Reports the ticket in params and the query given to the constructor.
        UserManager.getInstance().reportErrorLog((String) params.get("ticket"), query);
        ToastUtils.showToast(activity,R.string.user_id_error);
        UrlLoader.startLogin(activity, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    public final void onNext(Object object) {
        final HttpResult result = (HttpResult) object;
        Logger.logDebug(activity.tag, "result:" + result);
        // Checked in order: null result, then null data, then isValid on the data cast to User,
        // and failing any of them restarts login. For example, a result whose data is null never
        // reaches the cast.
        if (result == null || result.data == null || !((User) result.data).isValid()) {
            UserManager.getInstance().reportErrorLog((String) params.get("ticket"), query);
            ToastUtils.showToast(activity,R.string.user_id_error);
            // FLAG_ACTIVITY_CLEAR_TASK clears the existing task before login starts.
            UrlLoader.startLogin(activity, Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            UserManager.getInstance().saveUser((User) result.data);
            AppUtils.startActivity(activity, MainActivity.class);
            // Zero for both animations makes the switch to MainActivity show no transition.
            activity.overridePendingTransition(0, 0);
        }
    }
}
