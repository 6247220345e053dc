package com.didichuxing.internalapp.widget;

/* 往上拉刷新时提供的接口 */
public interface PullToRefreshView$OnFooterRefreshListener {
}
