package com.didichuxing.internalapp.ui.activity;

import android.text.TextUtils;

import com.didichuxing.internalapp.ui.callback.WebDataCallback;
import com.didichuxing.internalapp.utils.ToastUtils;

final class WebDataCallbackImpl implements WebDataCallback {
    final WebActivity activity;

    WebDataCallbackImpl(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.hideLoading();
    }

    @Override
    public final void onLoadError(Object description) {
        // The retry view's click reloads the page. The toast about needing the internal network
        // appears only when isIntraWeb is set.
        activity.showRetryView(new WebReloadClickListener(this));
        if (activity.isIntraWeb) {
            ToastUtils.showToast(activity.getBaseContext(), "内网服务，请连接VPN或办公网");
        }
    }

    @Override
    public final void onReceivedTitle(String title) {
        // Keeps the first non-empty title; later titles never overwrite it.
        if (TextUtils.isEmpty(activity.newsTitle)) {
            activity.newsTitle = title;
        }
    }
}
