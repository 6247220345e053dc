/*
 * Shows the home screen's operation banner from a network response: when the response has an image
 * address, the container is made visible, Glide loads the image, and a click listener bound to the
 * same response is set.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.OperateBean;

import rx.Subscriber;

final class HomeOperateSubscriber extends Subscriber{
    final HomeFragment homeFragment;
    HomeOperateSubscriber(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onNext(Object o) {
        final HttpResult<OperateBean> httpResult = (HttpResult<OperateBean>) o;
        // An empty or null image address leaves the container's visibility as it was, so no banner
        // is revealed.
        if (!TextUtils.isEmpty(httpResult.data.img)) {
            homeFragment.layoutOperateContainer.setVisibility(View.VISIBLE);
            Glide.with(homeFragment.getActivity()).load(httpResult.data.img).into(homeFragment.ivOperate);
            homeFragment.ivOperate.setOnClickListener(new OperateBannerClickListener(this, httpResult));
        }
    }
}
