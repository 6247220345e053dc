/*
 * Shows one category of articles with pull-to-refresh, load-more and an empty view. newInstance
 * stores the category in the arguments, and initViews reads it back before the first request.
 * loadNews cancels every earlier subscription first, so only the latest page request reports to
 * NewsListSubscriber on the main thread. showNews keeps the same pageIndex rule as the home list:
 * the first result creates the adapter, and later ones update it.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.HomeApiService;
import com.didichuxing.internalapp.model.RecommendListBean;
import com.didichuxing.internalapp.ui.adapter.RecommendAdapter;
import com.didichuxing.internalapp.ui.adapter.ViewHolderListAdapter;
import com.didichuxing.internalapp.widget.LoadMoreListView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsListFragment extends BaseEventFragment {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.lv_news)
    LoadMoreListView lvNews;

    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    ViewHolderListAdapter<RecommendListBean> adapter;

    int pageIndex;

    /**
     * Read from the arguments in initViews; it is null if the arguments lack the key.
     */
    private String category;

    @Override
    public final void handleEvent(EventCenter event) {

    }

    @Override
    protected final View getLoadingTarget() {
        return lvNews;
    }

    @Override
    protected final void initViews() {
        // Needs the fragment to be created through newInstance; without arguments, getArguments()
        // returns null and this line throws.
        category = getArguments().getString("intent_key_news_category");
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_color_schemes));
        refreshLayout.setOnRefreshListener(new NewsListRefreshListener(this));
        lvNews.setOnLoadMoreListener(new NewsListLoadMoreListener(this));
        // tvEmpty is shown by the list whenever its adapter is empty or missing.
        lvNews.setEmptyView(tvEmpty);
        // pageIndex is 0 at this point, so the first page is requested.
        loadNews(pageIndex);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    public static NewsListFragment newInstance(String category){
        NewsListFragment newsFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_news_category",category);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    void loadNews(int page){
        // Example: a refresh started while a load-more is pending cancels the load-more, so only
        // the refresh result arrives.
        unsubscribeAll();
        addSubscription(ApiService.INSTANCE.getApiService(HomeApiService.class)
                .getNews(page,category)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsListSubscriber(this,page)));
    }

    /**
     * 显示文章列表，第二页起追加
     */
    void showNews(List<RecommendListBean> newsList) {
        if (isAdded()) {
            // First result: pageIndex goes from 0 to 1 and the adapter is created. Second result:
            // it goes to 2 and updateItems gets true.
            pageIndex++;
            if (lvNews.getAdapter() == null) {
                adapter = new RecommendAdapter(getContext(), newsList);
                lvNews.setAdapter(adapter);
            } else {
                adapter.updateItems(newsList, pageIndex > 1);
            }
        }
    }
}
