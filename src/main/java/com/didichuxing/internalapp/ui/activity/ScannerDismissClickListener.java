/*
 * Dialog button handler that closes the dialog and then resumes scanning on the
 * SimpleScannerActivity, so the scanner is active again once the dialog is gone.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.DialogInterface;

final class ScannerDismissClickListener implements DialogInterface.OnClickListener {
    private SimpleScannerActivity activity;

    ScannerDismissClickListener(SimpleScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startScanning();
    }
}
