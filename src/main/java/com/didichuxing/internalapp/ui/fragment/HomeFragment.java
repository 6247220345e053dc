/*
 * Home screen that combines a banner header, an operate image and a paged article list with
 * pull-to-refresh and load-more. initViews shows loading, inflates the banner header into the list
 * and registers the listeners. It then starts three requests (banner, first news page and
 * operate), each running on an io thread and reporting on the main thread. showBanner and showNews
 * check isAdded before touching views, because a result can arrive after the fragment is detached.
 * pageIndex counts successful news loads. The banner auto-loop starts and stops with onResume and
 * onPause.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.HomeApiService;
import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.RecommendListBean;
import com.didichuxing.internalapp.ui.adapter.RecommendAdapter;
import com.didichuxing.internalapp.ui.adapter.ViewHolderListAdapter;
import com.didichuxing.internalapp.widget.AdView;
import com.didichuxing.internalapp.widget.LoadMoreListView;
import com.kevin.loopview.AdLoopView;
import com.kevin.loopview.internal.LoopData;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseEventFragment {

    @Bind(R.id.home_root_view)
    View rootView;
    @Bind(R.id.lv_guess_u_like)
    LoadMoreListView lvGuessULike;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.layout_operate_container)
    View layoutOperateContainer;
    @Bind(R.id.iv_operate)
    ImageView ivOperate;

    /**
     * Starts at 0, so the first request asks for page 0; only showNews increments it.
     */
    int pageIndex;

    /**
     * loopView and adView come from the inflated header, not from ButterKnife, so the binder does
     * not clear them.
     */
    AdLoopView loopView;
    AdView adView;

    ViewHolderListAdapter<RecommendListBean> adapter;

    @Override
    public final void handleEvent(EventCenter event) {
    }

    @Override
    protected final View getLoadingTarget() {
        return rootView;
    }

    @Override
    protected final void initViews() {
        showLoading();
        //初始化banner
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_banner,null);
        loopView = (AdLoopView)headerView.findViewById(R.id.banner);
        adView = (AdView)headerView.findViewById(R.id.ad_view);
        // The header is added before any adapter is set, which ListView requires on API levels
        // below 19.
        lvGuessULike.addHeaderView(headerView);
        mRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_color_schemes));
        mRefreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        lvGuessULike.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        loadBanner();
        // pageIndex is still 0 here, so this loads the first page.
        loadNews(pageIndex);
        addSubscription(ApiService.INSTANCE.getApiService(HomeApiService.class)
                .getOperate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeOperateSubscriber(this)));
    }

    /**
     * 获取文章列表
     *
     * @param page
     */
    void loadNews(int page) {
        // No earlier subscription is cancelled here, so overlapping loads each deliver their own
        // result to HomeRefreshSubscriber. The category is fixed to "new".
        addSubscription(ApiService.INSTANCE.getApiService(HomeApiService.class)
                .getNews(page, "new")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeRefreshSubscriber(this, page)));
    }

    /**
     * 获取banner
     */
    final void loadBanner() {
        addSubscription(ApiService.INSTANCE.getApiService(HomeApiService.class)
                .getBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HomeDataSubscriber(this)));
    }

    /**
     * 显示banner
     */
    void showBanner(List<BannerResult> banners) {
        if (isAdded()) {
            // Scrolling between banners takes 500 ms, and the loop advances every 3000 ms.
            loopView.setScrollDuration(500L);
            loopView.setInterval(3000L);
            LoopData loopData = new LoopData();
            loopData.items = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                BannerResult banner = banners.get(i);
                // Only imgUrl is passed into each item; the other ItemData fields are empty
                // strings. Item i matches banners element i.
                loopData.items.add(loopData.new ItemData("", banner.imgUrl, "", "", ""));
            }
            loopView.refreshData(loopData);
            // The listener gets the same banners list the items were built from, so a position in
            // the loop maps to the same index in that list.
            loopView.setOnClickListener(new BannerItemClickListener(this, banners));
        }
    }

    /**
     * 显示文章列表，第二页起追加
     */
    void showNews(List<RecommendListBean> newsList) {
        if (isAdded()) {
            // Example: the first result raises pageIndex from 0 to 1 and, with no adapter yet,
            // creates one. A later result raises it to 2 and passes true to updateItems.
            pageIndex++;
            if (lvGuessULike.getAdapter() == null) {
                adapter = new RecommendAdapter(getContext(), newsList);
                lvGuessULike.setAdapter(adapter);
            } else {
                // The flag is false only when pageIndex was 0 before this call while an adapter
                // already exists.
                adapter.updateItems(newsList, pageIndex > 1);
            }
        }
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onPause() {
        // Relies on initViews having assigned loopView; the auto-loop is stopped before the base
        // pause runs.
        loopView.stopAutoLoop();
        super.onPause();
    }

    @Override
    public void onResume() {
        loopView.startAutoLoop();
        super.onResume();
    }
}
