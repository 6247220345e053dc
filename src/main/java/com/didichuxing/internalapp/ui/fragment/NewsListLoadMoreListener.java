/*
 * Load-more handler for the news list; it passes pageIndex unchanged, so the page it asks for
 * depends on how the fragment advances that field.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.widget.LoadMoreListView;

final class NewsListLoadMoreListener implements LoadMoreListView.OnLoadMoreListener{
    private NewsListFragment newsListFragment;
    NewsListLoadMoreListener(NewsListFragment newsListFragment) {
        this.newsListFragment = newsListFragment;
    }

    @Override
    public final void onLoadMore() {
        newsListFragment.loadNews(newsListFragment.pageIndex);
    }
}
