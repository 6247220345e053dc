package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;

final class OpenWebPageRunnable implements Runnable {
    private HomeAppWebActivity activity;
    private String url;

    OpenWebPageRunnable(HomeAppWebActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        // The intent is built from hostContext but started from this activity. WebActivity
        // receives the url as the "key_url" extra.
        Intent intent  = new Intent(this.activity.hostContext, WebActivity.class);
        intent.putExtra("key_url", this.url);
        this.activity.startActivity(intent);
    }
}
