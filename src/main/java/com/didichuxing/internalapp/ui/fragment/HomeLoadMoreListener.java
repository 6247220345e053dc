/*
 * Forwards the list's load-more callback to the fragment, asking it to load news for the page
 * index the fragment currently holds.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.widget.LoadMoreListView;

final class HomeLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
  private HomeFragment homeFragment;
  HomeLoadMoreListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public final void onLoadMore() {
    homeFragment.loadNews(homeFragment.pageIndex);
  }
}
