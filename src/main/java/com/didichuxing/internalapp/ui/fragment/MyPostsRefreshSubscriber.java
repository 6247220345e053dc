package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class MyPostsRefreshSubscriber extends Subscriber{
    private MyPostsFragment myPostsFragment;
    MyPostsRefreshSubscriber(MyPostsFragment myPostsFragment) {
        this.myPostsFragment = myPostsFragment;
    }

    @Override
    public final void onCompleted() {
        // The refresh spinner is stopped only here; onError hides the loading view but does not
        // touch refreshing.
        myPostsFragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(Throwable e) {
        myPostsFragment.hideLoading();
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> httpResult = (HttpResult<List>) o;
        myPostsFragment.hideLoading();
        // An empty first page shows the empty view, and setArticles still runs with the empty
        // list.
        if (httpResult.data.size() == 0) {
            myPostsFragment.showEmpty(true,"", null);
        }

        myPostsFragment.adapter.setArticles(httpResult.data);

    }
}
