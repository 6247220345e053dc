/*
 * Scanner view used by SimpleScannerActivity. It keeps the activity so the viewfinder it creates
 * is built with the activity as its context, not the context passed in by the scanner.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Context;

import com.didichuxing.internalapp.widget.QrCodeFinderView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

final class QrScannerView extends ZXingScannerView {
    private SimpleScannerActivity activity;

    QrScannerView(SimpleScannerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    // Supplies the app's own finder overlay for the scanner
    @Override
    protected final me.dm7.barcodescanner.core.IViewFinder createViewFinderView(Context context) {
        return new QrCodeFinderView(this.activity);
    }

}
