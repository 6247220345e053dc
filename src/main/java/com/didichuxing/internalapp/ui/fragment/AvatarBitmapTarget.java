/*
 * Glide target that turns the loaded avatar bitmap into a circular drawable and shows it in the
 * personal center's avatar view.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

final class AvatarBitmapTarget extends BitmapImageViewTarget{
    private PersonalCenterFragment personalCenterFragment;
    AvatarBitmapTarget(PersonalCenterFragment personalCenterFragment, ImageView view) {
        super(view);
        this.personalCenterFragment = personalCenterFragment;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Resources come from the fragment's context so the drawable gets the screen density;
        // setCircular then clips it to a circle and it is set on the fragment's ivAvatar.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(personalCenterFragment
                .getContext().getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        personalCenterFragment.ivAvatar.setImageDrawable(circularBitmapDrawable);
    }
}
