/*
 * Decodes an image file off the main thread at a reduced size, stores the bitmap in the loader's
 * memory cache under its path, and posts it to the loader's main handler for delivery to the
 * callback. It reads the loader's maxWidth, maxHeight, memoryCache and mainHandler, so it works
 * only together with an ImageLoader.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapDecodeTask implements Runnable {

    private ImageLoader loader;

    private String path;

    private int sampleSize;
    /**
     * Package-visible so BitmapDeliveryTask can reach it on the handler thread.
     */
    final LoadCallback callback;

    /**
     * 构造函数
     *
     * @param loader ImageLoader
     * @param path String
     * @param sampleSize int
     * @param callback 加载回调
     */
    BitmapDecodeTask(ImageLoader loader, String path, int sampleSize, LoadCallback callback) {
        super();
        this.loader = loader;
        this.path = path;
        this.sampleSize = sampleSize;
        this.callback = callback;
    }

    public final void run() {
        try {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(path, opts);
            int sourceW = opts.outWidth;
            int sourceH = opts.outHeight;

            // Unreadable or missing files report zero size, and the task then ends without calling
            // back, leaving whatever the view already shows.
            if (sourceW == 0 || sourceH == 0) {
                return;
            }

            opts.inSampleSize = sampleSize;

            // The longer side picks the limit, and the sample size becomes the base times the
            // rounded-up ratio: width 4000, maxWidth 1000 and base 4 give 4 × 4 = 16.
            if (sourceW > sourceH) {
                if (sourceW > loader.maxWidth) {
                    opts.inSampleSize = opts.inSampleSize * ((sourceW + loader.maxWidth - 1) / loader.maxWidth);

                }
            } else {
                if (sourceH > loader.maxHeight) {
                    opts.inSampleSize = opts.inSampleSize * ((sourceH + loader.maxHeight - 1) / loader.maxHeight);

                }
            }
            opts.inJustDecodeBounds = false;
            Bitmap bitmaps = BitmapFactory.decodeFile(path, opts);
            loader.memoryCache.put(path, bitmaps);
            loader.mainHandler.post(new BitmapDeliveryTask(this, bitmaps));

        } catch (Exception e) {
            // Any failure is only printed, and the callback is not invoked.
            e.printStackTrace();
        }
    }
}
