/*
 * Handles any button on a scanner dialog by closing the dialog first and then calling
 * startScanning on SimpleScannerActivity.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.DialogInterface;

final class ScannerDialogClickListener implements DialogInterface.OnClickListener {
    private SimpleScannerActivity activity;

    ScannerDialogClickListener(SimpleScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startScanning();

    }

}
