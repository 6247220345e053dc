/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed radius,
 * keeping the source's own size. It reuses a bitmap from Glide's pool when one is available.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * ImageView rounded corner
 */

public final class RoundedCornersTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private float radius = 0f;

    /**
     * ImageView rounded corner
     *
     * @param context The application context.
     * @param radius  corner radius in dp
     */
    public RoundedCornersTransformation(Context context, int radius) {
        super(context);
        // corner radius in px
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected final Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        // The output has the source's width and height. A pool miss allocates a new ARGB_8888
        // bitmap.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP with a rect exactly the bitmap's size maps each source pixel to the same spot.
        // Corner pixels outside the rounded rect are not painted.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rect = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }

    @Override
    public final String getId() {
        // Glide uses this id in its cache key, and including the rounded px radius keeps results
        // for different radii apart. For example, 24.4 px adds the suffix 24.
        return getClass().getName() + Math.round(radius);
    }
}
