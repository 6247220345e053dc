package com.didichuxing.internalapp.widget;

/* 监听刷新状态，ListView或ScrollView目前的刷新状态 */
public interface PullToRefreshView$OnStateChangeListener {
}
