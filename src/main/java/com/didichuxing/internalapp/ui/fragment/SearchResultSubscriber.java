/*
 * Handles the search response: it clears the loading states, then shows the results through the
 * fragment or, when none came back, shows the empty view with a no-results message.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.SearchResult;

import java.util.List;

import rx.Subscriber;

final class SearchResultSubscriber extends Subscriber{
    private SearchResultFragment searchResultFragment;
    SearchResultSubscriber(SearchResultFragment searchResultFragment) {
        this.searchResultFragment = searchResultFragment;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        // On error only hideLoading runs; layoutLoading and the empty view are left as they were.
        searchResultFragment.hideLoading();
    }

    @Override
    public final void onNext(Object o) {

        HttpResult<List<SearchResult>> httpResult = (HttpResult<List<SearchResult>>) o;
        searchResultFragment.hideLoading();
        searchResultFragment.layoutLoading.setVisibility(View.GONE);
        // Null data and an empty list are treated alike, both leading to the empty view.
        if (httpResult.data != null && httpResult.data.size() > 0) {
            SearchResultFragment.showSearchResult(searchResultFragment, httpResult.data);
        } else {
            ((TextView)searchResultFragment.emptyView.findViewById(R.id.tv_empty)).setText("抱歉,没有相关搜索结果");
            searchResultFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
