/*
 * Appends a page of records to the record list and advances the page index only when the page has
 * items.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class RecordListSubscriber extends Subscriber{
    private RecordListFragment recordListFragment;
    RecordListSubscriber(RecordListFragment recordListFragment) {
        this.recordListFragment = recordListFragment;
    }

    @Override
    public final void onCompleted() {
        recordListFragment.mListView.finishLoading();
    }

    @Override
    public final void onError(Throwable e) {
        recordListFragment.mListView.finishLoading();
    }

    @Override
    public final void onNext(Object o) {
        HttpResult<List> httpResult = (HttpResult<List>) o;
        if (httpResult.data.size() > 0) {
            recordListFragment.pageIndex++;
            recordListFragment.recordAdapter.updateItems(httpResult.data, true);
        } else {
            // An empty page goes through onError, which only finishes the list's loading state;
            // pageIndex stays as it was, while a non-empty page moves it, e.g. from 2 to 3.
            this.onError(new Exception(""));
        }
    }
}
