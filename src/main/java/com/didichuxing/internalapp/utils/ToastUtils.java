/*
 * Toast helpers. Two context-based methods show a short toast from a string or a string resource,
 * and one method reuses a single shared toast with configured position and colors. showImageToast
 * downloads an image and shows it in a custom toast through ImageToastTarget. The static fields
 * are read when the class loads, so App.getInstance() must already be available by then.
 */
package com.didichuxing.internalapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;

public final class ToastUtils {

    public static void showToast(Context context, int resId) {
        if (context != null) {
            // Concatenating "" turns the resource text into a String.
            Toast.makeText(context, context.getResources().getText(resId) + "", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String string) {
        // A null or empty string, or a null context, shows nothing.
        if (!TextUtils.isEmpty(string) && context != null) {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }

    static {
        new Handler(Looper.getMainLooper());
    }
    /**
     * Holds the last toast from showToast(CharSequence) so the next call can cancel it first,
     * keeping only one on screen.
     */
    private static Toast currentToast;

    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * 64 dp in pixels, rounded: density 2.0 gives 128.5, which the cast makes 128.
     */
    private static int yOffset = (int) (64 * App.getInstance().getResources().getDisplayMetrics().density + 0.5);

    /**
     * 0x12000000 marks a color as unset, and while a field holds it the toast keeps its default
     * look.
     */
    private static int backgroundColor = 0x12000000;
    /**
     * -1 means no resource, and a set resource takes priority over backgroundColor.
     */
    private static int backgroundRes = -1;

    private static int textColor = 0x12000000;



    public static void showToast(@NonNull CharSequence content) {
        if (currentToast != null){
            currentToast.cancel();
            currentToast = null;
        }
        // A set text color is applied as a span over the whole text.
        if (textColor != 0x12000000) {
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new ForegroundColorSpan(textColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            currentToast = Toast.makeText(App.getInstance(), spannableString, Toast.LENGTH_SHORT);
        } else {
            currentToast = Toast.makeText(App.getInstance(), content, Toast.LENGTH_SHORT);
        }

        View view = currentToast.getView();
        if (backgroundRes != -1) view.setBackgroundResource(backgroundRes);
        else if (backgroundColor != 0x12000000) view.setBackgroundColor(backgroundColor);
        currentToast.setGravity(gravity, xOffset, yOffset);
        currentToast.show();
    }

    public static void showImageToast(Context context, String url) {

        // The view is inflated without a parent, and ImageToastTarget sets it on the toast once
        // the file is downloaded.
        final View toastView = LayoutInflater.from(context).inflate(R.layout.toast_image, null);
        final ImageView imageView = (ImageView) toastView.findViewById(R.id.toastimage_iv);

        com.bumptech.glide.Glide.with(context).load(url).downloadOnly(new ImageToastTarget(context, imageView, toastView));

    }
}
