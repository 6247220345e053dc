/*
 * Posts an EventCenter event with code 12 to the default EventBus when run; the activity is
 * unused.
 */
package com.didichuxing.internalapp.ui.activity;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

final class PostEventRunnable implements Runnable {
    PostEventRunnable(HomeAppWebActivity activity) {
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new EventCenter<>(12));
    }
}
