/*
 * Adds event-bus delivery, push start-up and analytics pause/resume hooks on top of
 * ToolbarActivity, plus shorthand loading and retry helpers. Subclasses opt into EventBus by
 * overriding isEventBusEnabled and receive non-null EventCenter posts through handleEvent.
 */
package com.cynolio.droid.activity;

import android.os.Bundle;
import android.view.View;

import com.cynolio.droid.eventbus.EventCenter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class BaseActivity extends ToolbarActivity {

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected void handleEvent(EventCenter event) {

    }

    /**
     * Delegates to ToolbarActivity, which throws IllegalArgumentException when getLoadingTarget
     * returned null.
     */
    public final void showRetryView(View.OnClickListener retryListener) {
        this.showErrorView(true, retryListener);
    }

    public final void showLoading(String msg) {
        this.showProgress(true, msg);
    }


    public final void hideLoading() {
        this.showProgress(false, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate, which runs setContentView and initViews, so
        // events posted during view setup already reach handleEvent.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Final, so every delivered event passes the null check before reaching the overridable
     * handleEvent.
     */
    @Subscribe
    public final void onEvent(EventCenter event) {
        if (event != null)
            handleEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
