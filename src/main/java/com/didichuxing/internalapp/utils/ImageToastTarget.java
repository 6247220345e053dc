/*
 * Glide target that receives a downloaded image file and loads it into the toast's ImageView. It
 * then shows a long, vertically centered toast whose custom view is the inflated toast layout, and
 * ToastUtils.showImageToast creates it with that layout and image view.
 */
package com.didichuxing.internalapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.didichuxing.internalapp.App;

import java.io.File;

final class ImageToastTarget extends com.bumptech.glide.request.target.SimpleTarget {
    private Context context;
    private ImageView imageView;
    private View toastView;

    ImageToastTarget(Context context, ImageView imageView, View toastView) {
        super();
        this.context = context;
        this.imageView = imageView;
        this.toastView = toastView;
    }

    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        File file = (File) resource;
        com.bumptech.glide.Glide.with(context).load(file).into(imageView);
        // The toast is built on the application instance rather than the passed context.
        Toast toast = new Toast(App.getInstance());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(toastView);
        toast.show();

    }
}
