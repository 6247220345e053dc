package com.didichuxing.internalapp.widget;

public interface LoadMoreListView$OnLoadMoreListener {
    void onLoadMore();
}
