/*
 * Appends a loaded page of articles to the list and tells the adapter whether more can follow; a
 * failure rolls back the page index.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class MyPostsLoadMoreSubscriber extends Subscriber {
    private MyPostsFragment myPostsFragment;

    MyPostsLoadMoreSubscriber(MyPostsFragment myPostsFragment) {
        this.myPostsFragment = myPostsFragment;
    }

    @Override
    public final void onCompleted() {
        
    }

    @Override
    public final void onError(Throwable e) {
        myPostsFragment.pageIndex--;
        myPostsFragment.adapter.setLoaded();
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> httpResult = (HttpResult<List>) o;
        myPostsFragment.adapter.addArticles(httpResult.data);
        // An empty page counts as the end of the data and stops further load-more; any non-empty
        // page re-enables it.
        if (httpResult.data.size() > 0) {
            myPostsFragment.adapter.setLoaded();
        } else {
            myPostsFragment.adapter.setLoadedNoMore();
        }
    }
}
