package com.didichuxing.internalapp.ui.activity;

final class HideToolbarRunnable implements Runnable {
    private HomeAppWebActivity activity;

    HideToolbarRunnable(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posted when the page opens without a top bar: hides the toolbar once the page is laid out.
        activity.hideToolbar();
    }
}
