/*
 * Loads local image files into ImageViews, using an in-memory LRU cache and a two-thread decode
 * pool. A cache miss submits a BitmapDecodeTask, which fills the cache and posts the result
 * through mainHandler to an ImageViewCallback. The view's tag must equal the requested path for a
 * result to be shown.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.didichuxing.internalapp.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    LruCache<String, Bitmap> memoryCache;
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    int maxWidth;
    int maxHeight;
    /**
     * new Handler() binds to the constructing thread's looper, so results are delivered on the
     * thread that built the loader.
     */
    Handler mainHandler = new Handler();

    public ImageLoader(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        /*
         * 计算可使用的最大内存
         */
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap limit, in bytes: a 256 MB limit gives a 32 MB cache.
        final int cacheSize = maxMemory / 8;

        memoryCache = new BitmapLruCache(this, cacheSize);
    }

    public final void loadImage(int width, String path, ImageView imageView) {
        Bitmap bitmap = null;
        ImageViewCallback callback = new ImageViewCallback(this, imageView, path);
        String url = path;
        // A null path falls back to the app files directory as both key and file, while the tag
        // check still compares against the original path.
        if (path == null) {
            url = MediaFileUtils.getAppFilesDir();
        }

        if (memoryCache.get(url) != null) {
            bitmap = memoryCache.get(url);
        } else {
            executor.submit(new BitmapDecodeTask(this, url, 4, callback));
        }
        if (bitmap != null) {
            if (imageView.getTag().equals(path)) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
            // A miss shows the placeholder until the decode task calls back.
            imageView.setImageResource(R.drawable.head_me);
        }
    }
}
