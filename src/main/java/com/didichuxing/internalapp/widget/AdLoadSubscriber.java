/*
 * Receives an HTTP result holding a list of ad items and fills the ad view's paired image and text
 * slots with them, one item per slot. Each image also gets a click handler for its item. Errors
 * are only logged, and completion does nothing.
 */
package com.didichuxing.internalapp.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.model.AdGridBean;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.utils.Logger;

import java.util.List;

import rx.Subscriber;

/**
 * 广告图订阅
 *
 */
final class AdLoadSubscriber extends Subscriber {
    final AdView adView;

    AdLoadSubscriber(AdView adView) {
        this.adView = adView;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        Logger.logDebug(e.getMessage());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onNext(Object o) {
        // Unchecked cast: the observable this subscribes to must emit HttpResult values wrapping a
        // List of AdGridBean, or a ClassCastException is thrown here.
        HttpResult<List<AdGridBean>> resp = (HttpResult<List<AdGridBean>>) o;
        List<AdGridBean> data = resp.data;

        // Only as many slots as both lists share are filled: 4 image views and 6 items fill 4,
        // leaving items 4 and 5 unused. textViews is read with the same index, so it needs at
        // least as many entries as imageViews.
        final int N = Math.min(adView.imageViews.size(), data.size());
        for (int i = 0; i < N; i++) {
            final ImageView imageView = adView.imageViews.get(i);
            final TextView textView = adView.textViews.get(i);
            final AdGridBean bean = data.get(i);
            com.bumptech.glide.Glide.with(adView.getContext()).load(bean.getIconUrl()).into(imageView);
            textView.setText(bean.getDescription());
            imageView.setOnClickListener(new AdItemClickListener(this, bean));
        }
    }
}
