/*
 * Lists articles from UserService in a pull-to-refresh list that loads further pages at its end.
 * The first load and pull-to-refresh go through loadArticles; reaching the end runs
 * MyPostsLoadMoreListener, which requests the next page and appends it through
 * MyPostsLoadMoreSubscriber. Both paths share pageIndex, the adapter and the refresh layout held
 * here, and each request is added with addSubscription so unsubscribeAll can drop it.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolio.droid.fragment.BaseEventFragment;
import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.ui.adapter.ArticleAdapter;
import com.didichuxing.internalapp.widget.DividerItemDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyPostsFragment extends BaseEventFragment {
    /**
     * Page last requested; load-more increments it before asking, and its subscriber decrements it
     * again on failure.
     */
    int pageIndex = 0;

    /**
     * Created in initViews; the listeners and subscribers in this package read these fields
     * directly, so they stay package-visible.
     */
    ArticleAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    @Override
    public void handleEvent(EventCenter center) {

    }

    @Override
    public boolean isEventBusEnabled() {
        // No bus events are received, so handleEvent stays empty.
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        // The loading and empty states target the refresh layout.
        return getView().findViewById(R.id.refresh_layout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_posts;
    }

    @Override
    protected void initViews() {
        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_scheme_colors));
        refreshLayout.setOnRefreshListener(new MyPostsRefreshListener(this));
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(this, recyclerView);
        adapter.setLoadMoreListener(new MyPostsLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The request starts before showLoading, but its result is handled later on the main
        // thread, so the loading view is up before any response is processed.
        loadArticles();
        showLoading();
    }

    void loadArticles() {
        // Every call drops a pending load-more and its footer and restarts at page zero;
        // MyPostsRefreshSubscriber then replaces the list instead of appending to it.
        unsubscribeAll();
        adapter.setLoaded();
        pageIndex = 0;
        Subscription subscription = ApiService.INSTANCE.getApiService(UserService.class)
                .requestArticleList(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyPostsRefreshSubscriber(this));
        addSubscription(subscription);
    }

}
