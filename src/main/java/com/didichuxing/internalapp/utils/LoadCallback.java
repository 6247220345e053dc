/*
 * Receives the bitmap that a BitmapDecodeTask decoded, on the loader's handler thread.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
