/*
 * Shows a decoded bitmap in an ImageView, or the placeholder when the bitmap is null.
 */
package com.didichuxing.internalapp.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.didichuxing.internalapp.R;

final class ImageViewCallback implements LoadCallback {

    private ImageView imageView;
    private String url;

    /**
     * 构造器
     *
     * @param loader ImageLoader
     * @param imageView ImageView
     * @param url String
     */
    ImageViewCallback(ImageLoader loader, ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The tag guards recycled views: if the view was rebound to another path, the late result
        // is dropped.
        if (imageView.getTag().equals(url)) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.drawable.head_me);
            }
        }
    }
}
