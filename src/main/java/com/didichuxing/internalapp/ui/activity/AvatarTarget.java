/*
 * Glide target that turns a loaded avatar bitmap into a circular drawable and shows it in the
 * colleague screen's ivAvatar view.
 */
package com.didichuxing.internalapp.ui.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * Receives the avatar bitmap in setResource(Bitmap) and shows it as a circle in ivAvatar.
 */
final class AvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    private UserDataActivityForColleague colleague;

    AvatarTarget(UserDataActivityForColleague colleague, ImageView target) {
        super(target);
        this.colleague = colleague;
    }

    @Override
    protected final void setResource(Bitmap bitmap) {
        // Builds the drawable with the colleague activity's resources so its density matches that
        // screen, then setCircular clips it to a circle.
        final RoundedBitmapDrawable drawable =
                RoundedBitmapDrawableFactory.create(colleague.getResources(), bitmap);
        drawable.setCircular(true);
        // Writes to colleague.ivAvatar, not to the view handed to the constructor.
        colleague.ivAvatar.setImageDrawable(drawable);
    }
}
