/*
 * Posts the rebind runnable on the avatar view's queue one second later; the field is
 * package-visible so that runnable can reach the fragment.
 */
package com.didichuxing.internalapp.ui.fragment;

final class AvatarLoadRunnable implements Runnable{
    final PersonalCenterFragment personalCenterFragment;
    AvatarLoadRunnable(PersonalCenterFragment personalCenterFragment) {
        this.personalCenterFragment = personalCenterFragment;
    }

    @Override
    public final void run() {
        personalCenterFragment.ivAvatar.postDelayed(new AvatarDelayedRunnable(this), 1000);
    }
}
