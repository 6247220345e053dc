/*
 * Receives EventCenter posts only while the fragment's view exists, and offers loading and retry
 * shorthands over BaseFragment's state views. Subclasses must declare whether EventBus is used and
 * handle events themselves.
 */
package com.cynolio.droid.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public abstract class BaseEventFragment extends BaseFragment {

    public final void showRetryView(final View.OnClickListener retryListener) {
        this.showErrorView(true, retryListener);
    }

    public abstract void handleEvent(EventCenter event);

    public final void showLoading() {
        this.showProgress(true, "正在努力加载中");
    }


    public final void hideLoading() {
        this.showProgress(false, null);
    }

    public abstract boolean isEventBusEnabled();

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView mirrors registration in onViewCreated, so no
        // event reaches handleEvent after the view and its bindings are gone.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(EventCenter event) {
        if (event != null)
            handleEvent(event);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }
}
