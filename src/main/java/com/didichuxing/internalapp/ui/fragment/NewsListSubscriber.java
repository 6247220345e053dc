package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class NewsListSubscriber extends Subscriber{
    /**
     * 0 marks a pull-to-refresh load; any other value is handled as a load-more.
     */
    private int loadType;
    final NewsListFragment newsListFragment;
    NewsListSubscriber(NewsListFragment newsListFragment, int loadType) {
        this.newsListFragment = newsListFragment;
        this.loadType = loadType;
    }

    @Override
    public final void onCompleted() {
        if (loadType == 0) {
            newsListFragment.refreshLayout.setRefreshing(false);
        } else {
            newsListFragment.lvNews.finishLoading();
        }
    }

    @Override
    public final void onError(Throwable e) {
        // onCompleted does not run after onError, so the indicator is stopped here too. A failed
        // load offers a retry whose listener reloads at the fragment's pageIndex.
        if (loadType == 0) {
            newsListFragment.refreshLayout.setRefreshing(false);
        } else {
            newsListFragment.lvNews.finishLoading();
        }
        newsListFragment.showRetryView(new NewsListRetryListener(this));
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> httpResult = (HttpResult<List>) o;
        newsListFragment.showNews(httpResult.data);
    }
}
