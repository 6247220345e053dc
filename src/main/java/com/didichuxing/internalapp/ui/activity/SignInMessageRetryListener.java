/*
 * Button for the dialog that shows the sign-in server message. It dismisses the dialog and resumes
 * scanning through the parent's activity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.DialogInterface;

final class SignInMessageRetryListener implements DialogInterface.OnClickListener {
    private SignInSubscriber parent;

    SignInMessageRetryListener(SignInSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.startScanning();
    }
}
