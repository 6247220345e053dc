/*
 * Glide target that shows a loaded bitmap as a circle instead of as the plain bitmap.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class AvatarTarget extends BitmapImageViewTarget {
    private SearchResultAdapter adapter;
    private ImageView imageView;

    AvatarTarget(SearchResultAdapter adapter, ImageView targetView, ImageView imageView) {
        super(targetView);
        this.adapter = adapter;
        this.imageView = imageView;
    }

    /**
     * Wraps the bitmap in a circular drawable built with the adapter context's resources. It sets
     * the drawable on imageView, which may differ from the view given to the superclass.
     */
    @Override
    protected final void setResource(Bitmap resource) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(adapter.context.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        imageView.setImageDrawable(circularBitmapDrawable);
    }
}
