/*
 * Debounced click handler that passes the clicked view to SimpleScannerActivity.goBack. Only the
 * activity is kept from the constructor. DebouncingOnClickListener filters rapid repeat clicks
 * before doClick runs.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ScannerBackClickListener extends DebouncingOnClickListener {
    private SimpleScannerActivity activity;

    ScannerBackClickListener(SimpleScannerActivity$$ViewBinder simpleScannerActivity$$ViewBinder, SimpleScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.goBack(view);
    }

}
