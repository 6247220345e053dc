/*
 * Shows forum tabs, loaded from the server, above a web view, and opens a write-post page for the
 * selected tab. initViews creates empty title and URL lists and then calls loadTabConfig.
 * loadTabConfig cancels earlier subscriptions, shows loading on the root view and requests the tab
 * configs on an io thread, with results delivered to ForumSubscriber on the main thread.
 * bindTabConfig fills the two lists index by index, checks the first tab and schedules the web
 * view runnable. writePost reads the URL for selectedTab, so tab order and list order must match.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.ForumService;
import com.didichuxing.internalapp.model.ForumConfigResult;
import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.CustomWebview;
import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumFragment extends BaseEventFragment {

    @Bind(R.id.ll_fragment_rootview)
    View rootView;

    @Bind(R.id.simple_indicator)
    SimpleViewPagerIndicator simpleViewPagerIndicator;

    @Bind(R.id.webview)
    CustomWebview mWebview;

    @Bind(R.id.btn_write_post)
    View btnWritePost;

    /**
     * tabTitles and writePostUrls are parallel lists: entry i of each comes from element i of the
     * configs passed to bindTabConfig.
     */
    List<String> tabTitles;
    List<String> writePostUrls;
    /**
     * Index into writePostUrls used by writePost; starts at 0, the tab bindTabConfig checks first.
     */
    int selectedTab;

    List<ForumConfigResult> tabConfigs;

    @Override
    public final void handleEvent(EventCenter event) {

    }

    @Override
    protected final View getLoadingTarget() {
        return rootView;
    }

    @Override
    protected final void initViews() {
        // The lists must exist before any result arrives, because bindTabConfig only appends to
        // them.
        tabTitles = new ArrayList<String>();
        writePostUrls = new ArrayList<String>();
        loadTabConfig();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_forum;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 加载tab配置
     */
    final void loadTabConfig() {
        // Cancelling first keeps an older pending tab request from also delivering once this one
        // is started.
        unsubscribeAll();
        showLoading();
        addSubscription(ApiService.INSTANCE.getApiService(ForumService.class).getTabConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForumSubscriber(this)));
    }

    /**
     * 绑定tab配置，默认选中第一个tab
     */
    void bindTabConfig(List<ForumConfigResult> configs) {
        for (ForumConfigResult config : configs) {
            tabTitles.add(config.title);
            writePostUrls.add(config.writePostUrl);
        }
        tabConfigs = configs;
        // Titles are handed over as an array sized to the list, in the same order as
        // writePostUrls.
        simpleViewPagerIndicator.setTitles(tabTitles.toArray(new String[tabTitles.size()]));
        simpleViewPagerIndicator.setOnIndicatorClickLisener(new ForumIndicatorClickListener(this));
        simpleViewPagerIndicator.setIndicatorChecked(0);
        simpleViewPagerIndicator.onPageScrolled(0, 0.0F);
        // The runnable holds this fragment and runs on the web view's thread about 500 ms after
        // binding.
        mWebview.postDelayed(new ForumLoadRunnable(this), 500L);
    }

    /**
     * 写帖子
     */
    @OnClick(R.id.btn_write_post)
    protected void writePost(View v) {
        // Needs bindTabConfig to have run with at least one config; with an empty list, get(0)
        // throws IndexOutOfBoundsException.
        String url = writePostUrls.get(selectedTab);
        AppUtils.startActivity(getContext(),HomeAppWebActivity.class,
                "key_url",url,"is_show_topbar",false);
    }

}
