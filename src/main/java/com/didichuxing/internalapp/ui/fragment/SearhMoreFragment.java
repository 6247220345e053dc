/*
 * Pages through all results of one search category. Event 25 carries a SearchMore with the label,
 * keyword and type. Handling it sets the label, installs an empty adapter for that type, resets
 * pageIndex to 0 and requests the first page. Later pages come from onLoadMore, which resends the
 * stored keyword, pageIndex and type. SearchMoreSubscriber receives every page on the main thread.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.SearchService;
import com.didichuxing.internalapp.model.SearchMore;
import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.ui.adapter.SearchImageAdapter;
import com.didichuxing.internalapp.ui.adapter.SearchResultAdapter;
import com.didichuxing.internalapp.ui.adapter.SearchTextAdapter;
import com.didichuxing.internalapp.ui.adapter.ViewHolderListAdapter;
import com.didichuxing.internalapp.widget.LoadMoreListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearhMoreFragment extends BaseEventFragment implements
        LoadMoreListView.OnLoadMoreListener{
    @Bind(R.id.tvCatogery)
    TextView tvCatogery;
    @Bind(R.id.lvLoadMore)
    LoadMoreListView loadMoreListView;

    private int searchType;
    private String keywords;
    ViewHolderListAdapter<SearchResult.SearchItem> searchAdapter;
    /**
     * Reset to 0 for each new search; otherwise this class only reads it.
     */
    int pageIndex = 0;
    private void loadSearchMore(String keywords, int pageIndex,int type) {
        ApiService.INSTANCE.getApiService(SearchService.class)
                .getSearchMoreResult(keywords, pageIndex,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchMoreSubscriber(this));

    }

    @Override
    public void handleEvent(EventCenter eventCenter) {
        if (eventCenter != null && eventCenter.getCode() == 25) {
            SearchMore searchMore = (SearchMore) eventCenter.getData();
            tvCatogery.setText(searchMore.searchCat);
            keywords = searchMore.keywords;
            searchType = searchMore.type;
            // 0, 1 and 2 pick the result, image and text adapters. With no default case, any other
            // type keeps the previous adapter, or null on the first event, and data is still
            // requested.
            switch (searchType) {
                case 0:
                    searchAdapter = new SearchResultAdapter(getActivity(),null);
                    break;
                case 1:
                    searchAdapter = new SearchImageAdapter(getContext(),null);
                    break;
                case 2:
                    searchAdapter = new SearchTextAdapter(getContext(),null);
                    break;
            }
            loadMoreListView.setAdapter(searchAdapter);
            pageIndex = 0;
            loadSearchMore(keywords, pageIndex,searchType);
        }
    }

    @Override
    protected View getLoadingTarget() {
        return loadMoreListView;
    }

    @Override
    protected void initViews() {
        // onLoadMore relies on the fields that event 25 sets; before that event, keywords is null.
        loadMoreListView.setCanLoadMore(true);
        loadMoreListView.setOnLoadMoreListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_more;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onLoadMore() {
            loadSearchMore(keywords, pageIndex,searchType);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The list is hidden on every visibility change, whether the fragment is being shown or
        // hidden.
        loadMoreListView.setVisibility(View.GONE);
        super.onHiddenChanged(hidden);
    }




}
