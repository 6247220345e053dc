/*
 * Pull-to-refresh handler for the posts list; it delegates to loadArticles, which restarts paging
 * at page zero.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class MyPostsRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    private MyPostsFragment myPostsFragment;
    MyPostsRefreshListener(MyPostsFragment myPostsFragment) {
        this.myPostsFragment = myPostsFragment;
    }

    @Override
    public final void onRefresh() {
        myPostsFragment.loadArticles();
    }
}
