/*
 * Handles the first-page response for the posts list: it replaces the adapter's articles, shows
 * the empty state for an empty page, and stops the refresh spinner on completion or error.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

final class MyPostsRefreshSubscriber extends Subscriber{
    private MyPostsFragment myPostsFragment;
    MyPostsRefreshSubscriber(MyPostsFragment myPostsFragment) {
        this.myPostsFragment = myPostsFragment;
    }

    @Override
    public final void onCompleted() {
        myPostsFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(Throwable e) {
        myPostsFragment.hideLoading();
        // onCompleted does not follow onError, so the spinner is stopped here too before the
        // network error toast.
        myPostsFragment.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(myPostsFragment.getActivity(), "网络异常");
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> httpResult = (HttpResult<List>) o;
        myPostsFragment.hideLoading();
        if (httpResult.data.size() == 0) {
            myPostsFragment.showEmpty(true,"", null);
        }

        myPostsFragment.adapter.setArticles(httpResult.data);

    }
}
