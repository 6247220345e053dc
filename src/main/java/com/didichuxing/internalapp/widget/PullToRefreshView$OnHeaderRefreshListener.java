package com.didichuxing.internalapp.widget;

/* 往下拉刷新时提供的接口 */
public interface PullToRefreshView$OnHeaderRefreshListener {
}
