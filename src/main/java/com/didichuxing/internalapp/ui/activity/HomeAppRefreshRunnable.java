package com.didichuxing.internalapp.ui.activity;

final class HomeAppRefreshRunnable implements Runnable {
    private HomeAppWebActivity activity;

    HomeAppRefreshRunnable(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posted work that refreshes the home app page when run.
        activity.refresh();
    }
}
