/*
 * Runs on the loader's main handler and hands one decoded bitmap to the decode task's callback.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;

final class BitmapDeliveryTask implements Runnable {
    private BitmapDecodeTask decodeTask;
    private Bitmap bitmap;

    BitmapDeliveryTask(BitmapDecodeTask decodeTask, Bitmap bitmap) {
        this.decodeTask = decodeTask;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        decodeTask.callback.onBitmapLoaded(bitmap);
    }
}
