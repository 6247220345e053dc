/*
 * Called by the scroll listener when the last row comes into view.
 */
package com.didichuxing.internalapp.ui.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
