/*
 * Retry handler bound after a failed news load; it reloads at the fragment's pageIndex, reaching
 * the fragment through the subscriber that failed.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

final class NewsListRetryListener implements View.OnClickListener{

    private NewsListSubscriber parentSubscriber;
    NewsListRetryListener(NewsListSubscriber parentSubscriber) {
        this.parentSubscriber = parentSubscriber;
    }

    @Override
    public final void onClick(View v) {
        parentSubscriber.newsListFragment.loadNews(parentSubscriber.newsListFragment.pageIndex);
    }
}
