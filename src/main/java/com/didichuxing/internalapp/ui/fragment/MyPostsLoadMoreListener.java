/*
 * Requests the next page of articles when the list reaches its end, delivering the result on the
 * main thread to MyPostsLoadMoreSubscriber.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.ui.adapter.OnLoadMoreListener;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class MyPostsLoadMoreListener implements OnLoadMoreListener{
    private MyPostsFragment myPostsFragment;
    MyPostsLoadMoreListener(MyPostsFragment myPostsFragment) {
        this.myPostsFragment = myPostsFragment;
    }


    @Override
    public void onLoadMore() {
        // The index advances before the request, e.g. from 0 to 1; if the request fails the
        // subscriber moves it back to 0, so the next attempt asks for the same page.
        myPostsFragment.pageIndex ++;
        Subscription subscription = ApiService.INSTANCE.getApiService(UserService.class)
                .requestArticleList(myPostsFragment.pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyPostsLoadMoreSubscriber(myPostsFragment));
        myPostsFragment.addSubscription(subscription);
    }
}
