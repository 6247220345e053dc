/*
 * Glide target that clips the loaded avatar bitmap into a circle for the user data screen's avatar
 * view.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class UserAvatarTarget extends BitmapImageViewTarget {
    private UserDataFragment userDataFragment;
    UserAvatarTarget(UserDataFragment userDataFragment, ImageView view) {
        super(view);
        this.userDataFragment = userDataFragment;
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        // Resources from the fragment give the drawable the screen density; the result is set on
        // the fragment's ivAvatar rather than through the target's own view.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(userDataFragment.getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        userDataFragment.ivAvatar.setImageDrawable(circularBitmapDrawable);
    }
}
