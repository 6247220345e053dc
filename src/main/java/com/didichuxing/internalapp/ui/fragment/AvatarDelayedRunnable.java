/*
 * Runs after a delay to rebind the personal center to the app's current user, reaching the
 * fragment through the runnable that scheduled it.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.App;

final class AvatarDelayedRunnable implements Runnable{
    private AvatarLoadRunnable parentRunnable;
    AvatarDelayedRunnable(AvatarLoadRunnable parentRunnable) {
        this.parentRunnable = parentRunnable;
    }

    @Override
    public final void run() {
        parentRunnable.personalCenterFragment.bindUser(App.getCurrentUser());
    }
}
