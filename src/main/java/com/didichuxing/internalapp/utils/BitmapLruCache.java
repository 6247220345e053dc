/*
 * Memory cache for decoded bitmaps, keyed by path and bounded by total bitmap bytes.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {
    BitmapLruCache(ImageLoader loader, int maxCacheSize) {
        super(maxCacheSize);
    }
    @Override
    protected final int sizeOf(String key, Bitmap value) {
		// Bytes per row times rows, so the limit passed to the constructor is a byte count.
		return value.getRowBytes() * value.getHeight();
    }
}
