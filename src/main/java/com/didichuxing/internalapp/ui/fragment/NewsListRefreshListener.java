package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    private NewsListFragment newsListFragment;
    NewsListRefreshListener(NewsListFragment newsListFragment) {
        this.newsListFragment = newsListFragment;
    }

    @Override
    public final void onRefresh() {
        // Reset first so the request asks for page zero; loadNews takes the index as its
        // argument.
        newsListFragment.pageIndex = 0;
        newsListFragment.loadNews(newsListFragment.pageIndex);
    }
}
