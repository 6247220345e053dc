/*
 * Shows message types in a divided vertical list with pull-to-refresh. The first load in initViews
 * and each refresh both ask the MessagePoller singleton to fetch type info. The result comes back
 * as a sticky TypeInfoListEvent handled in onEvent, which fills the adapter or shows the empty
 * view and then stops the refresh spinner.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.adapter.TypeInfoAdapter;
import com.didichuxing.internalapp.ui.event.TypeInfoListEvent;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.MessagePoller;
import com.didichuxing.internalapp.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class TypeInfoListActivity extends BaseActivity {
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TypeInfoAdapter typeInfoAdapter;

    /**
     * Same fetch as in initViews; its result arrives through onEvent just like the first load.
     */
    void refreshTypeInfo() {
        MessagePoller.getInstance().fetchTypeInfo(false);
    }

    @Override
    protected final boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_type_info_list;
    }

    @Override
    protected final View getLoadingTarget() {
        return swipeRefreshLayout;
    }

    @Override
    protected final void initViews() {
        setToolbarNavigationIcon(R.drawable.ic_clear_grey_600_18dp);
        setNavigationClickListener(new TypeInfoCloseListener(this));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerTopic);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The divider offset is 16 dp converted to pixels.
        decoration.setOffset(AppUtils.dp2px(this, 16.0F));
        recyclerView.addItemDecoration(decoration);

        typeInfoAdapter = new TypeInfoAdapter(this);
        recyclerView.setAdapter(typeInfoAdapter);

        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.color_schemes));
        swipeRefreshLayout.setOnRefreshListener(new TypeInfoRefreshListener(this));

        // show the loading view and fetch the message types
        showLoading("");
        MessagePoller.getInstance().fetchTypeInfo(false);
    }

    /**
     * Sticky, so a TypeInfoListEvent posted before this activity registers is still delivered once
     * it does.
     */
    @Subscribe(sticky = true)
    public void onEvent(TypeInfoListEvent typeInfoListEvent) {
        // An empty list shows the empty view and keeps the old adapter contents; a non-empty one
        // hides the loading view and replaces them.
        if (typeInfoListEvent.getTypeInfo().messageTypes.size() == 0) {
            showEmpty(true, "", null);
        }

        if (typeInfoListEvent.getTypeInfo().messageTypes.size() > 0) {
            hideLoading();
            typeInfoAdapter.replaceTypeInfos(typeInfoListEvent.getTypeInfo().messageTypes);
        }

        swipeRefreshLayout.setRefreshing(false);

        // Removing the sticky event stops it from being redelivered to the next subscriber that
        // registers.
        EventBus.getDefault().removeStickyEvent(typeInfoListEvent);
    }
}
