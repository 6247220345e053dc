/*
 * Rx subscriber for a sign-in request that holds a progress dialog. The dialog is dismissed on
 * completion or error, and each outcome shows a message dialog whose button resumes scanning.
 */
package com.didichuxing.internalapp.ui.activity;

import android.app.Dialog;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.Subscriber;

final class SignInSubscriber extends Subscriber {
    /**
     * Package-visible so both retry listeners can call startScanning on it.
     */
    final SimpleScannerActivity activity;
    private Dialog dialog;

    SignInSubscriber(SimpleScannerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCompleted() {
        dialog.dismiss();
    }

    @Override
    public final void onError(Throwable e) {
        dialog.dismiss();
        AppUtils.showMessageDialog(activity, "签到失败", new SignInErrorRetryListener(this));
    }

    @Override
    public final void onNext(Object object) {
        HttpResult result = (HttpResult) object;
        // Shows the server's message text; the progress dialog stays open until onCompleted.
        AppUtils.showMessageDialog(activity, result.message, new SignInMessageRetryListener(this));
    }
}
