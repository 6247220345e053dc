package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LoadMoreRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;

    LoadMoreScrollListener(LoadMoreRecyclerAdapter adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int totalItemCount = layoutManager.getItemCount();
        // The +1 turns the zero-based index into a count, so with 10 items the last index 9
        // becomes 10 and equals totalItemCount.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;

        // More than 3 items are required, so a short list that fits on screen never asks for more.
        if (adapter.loadState == LoadMoreRecyclerAdapter.LoadState.LOADED &&
                totalItemCount == lastVisibleItem && totalItemCount > 3) {
            // Moving to LOADING stops repeat triggers on further scroll events until the state
            // goes back to LOADED; set first, so a listener that finishes at once can do that.
            adapter.loadState = LoadMoreRecyclerAdapter.LoadState.LOADING;
            if (adapter.loadMoreListener != null) {
                adapter.loadMoreListener.onLoadMore();
            }
            // Posted rather than called directly, so the adapter is not notified from inside the
            // scroll callback.
            adapter.recyclerView.post(new NotifyDataSetChangedTask(this));
        }
    }
}
