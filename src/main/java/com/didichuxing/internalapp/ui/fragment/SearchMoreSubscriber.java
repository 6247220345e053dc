/*
 * Handles a page of extra search results: it reveals the list, appends the items, refreshes the
 * adapter and advances pageIndex; the list's loading state is finished on completion or error.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class SearchMoreSubscriber extends Subscriber{
    private SearhMoreFragment searchMoreFragment;
    SearchMoreSubscriber(SearhMoreFragment fragment) {
        this.searchMoreFragment = fragment;
    }

    @Override
    public final void onCompleted() {
        searchMoreFragment.loadMoreListView.finishLoading();
    }

    @Override
    public final void onError(Throwable e) {
        searchMoreFragment.loadMoreListView.finishLoading();
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> result = (HttpResult<List>) o;
        searchMoreFragment.loadMoreListView.setVisibility(View.VISIBLE);
        searchMoreFragment.searchAdapter.updateItems(result.data, true);
        searchMoreFragment.searchAdapter.notifyDataSetChanged();
        // The index advances for any delivered page, including an empty one; on error it is left
        // unchanged.
        searchMoreFragment.pageIndex++;
    }
}
