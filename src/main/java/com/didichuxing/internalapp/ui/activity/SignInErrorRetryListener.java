/*
 * Button for the sign-in failure dialog. It dismisses the dialog and restarts scanning through the
 * activity of the parent SignInSubscriber.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.DialogInterface;

final class SignInErrorRetryListener implements DialogInterface.OnClickListener {
    private SignInSubscriber parent;

    SignInErrorRetryListener(SignInSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.startScanning();
    }
}
