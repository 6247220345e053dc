/*
 * Runnable posted to the RecyclerView that refreshes the adapter it reaches through the scroll
 * listener, outside the scroll callback.
 */
package com.didichuxing.internalapp.ui.adapter;

final class NotifyDataSetChangedTask implements Runnable {
    private LoadMoreScrollListener scrollListener;

    NotifyDataSetChangedTask(LoadMoreScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        scrollListener.adapter.notifyDataSetChanged();
    }
}
