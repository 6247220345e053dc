/*
 * Error dialog button for ScannerResultSubscriber. It dismisses the dialog and restarts scanning
 * on the activity that the subscriber holds.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.DialogInterface;

final class ScannerRetryClickListener implements DialogInterface.OnClickListener {
    private ScannerResultSubscriber parent;

    ScannerRetryClickListener(ScannerResultSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.startScanning();
    }
}
