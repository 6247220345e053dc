package com.didichuxing.internalapp.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

public final class PayHelper {
    @SuppressLint("HandlerLeak")
    Handler handler;
    Activity activity;
    PayResultListener listener;

    public PayHelper(Activity activity) {
        handler = new PayResultHandler(this);
        this.activity = activity;
    }

    public final void setPayResultListener(PayResultListener payResultListener) {
        listener = payResultListener;
    }

    // The payment call blocks, so it runs on its own thread; the result comes back through the handler
    public final void pay(final String paramString) {
        PayRunnable runnable = new PayRunnable(this, paramString);
        Thread payThread = new Thread(runnable);
        payThread.start();
    }

}
