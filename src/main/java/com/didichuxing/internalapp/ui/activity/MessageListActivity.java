/*
 * Shows a paged list of messages for one TypeInfo passed in the intent. initViews sets up a
 * RecyclerView with a divider and a MessageAdapter, wires the pull-to-refresh and load-more
 * listeners, shows loading on the swipe layout and fetches page 0. Every page request goes through
 * MessagePoller.fetchMessages, with pageIndex tracking the last later page asked for.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.TypeInfo;
import com.didichuxing.internalapp.ui.adapter.MessageAdapter;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.MessagePoller;
import com.didichuxing.internalapp.widget.DividerItemDecoration;

public class MessageListActivity extends BaseActivity {
    MessageAdapter adapter;
    @Bind({R.id.swipeRefreshLayout})
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from the intent extra "typeInfo"; initViews dereferences it at once, so the extra must
     * be present.
     */
    TypeInfo typeInfo;
    int pageIndex;

    /**
     * Sets pageIndex back to 0 and returns 0, whatever page is passed.
     */
    static int resetPage(MessageListActivity activity, int page) {
        activity.pageIndex = 0;
        return 0;
    }

    /**
     * Increments before fetching, so after page 0 the first call asks for page 1 and the next for
     * page 2.
     */
    static void loadNextPage(MessageListActivity activity) {
        activity.pageIndex++;
        MessagePoller.getInstance();
        MessagePoller.fetchMessages(activity.typeInfo.id, activity.pageIndex, new MessageListPageSubscriber(activity));
    }

    static void showErrorMessage(MessageListActivity activity, boolean retry, String message,
                                 View.OnClickListener listener) {
        activity.showError(true, message, null);
    }

    @Override
    final protected void initViews() {
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new MessageListCloseListener(this));
        this.typeInfo = (TypeInfo) getIntent().getSerializableExtra("typeInfo");
        setTitle(this.typeInfo.name);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        // Divider inset of 16 dp, converted to pixels for this screen's density.
        itemDecoration.setOffset(AppUtils.dp2px(this, 16.0F));
        recyclerView.addItemDecoration(itemDecoration);
        this.adapter = new MessageAdapter(this, recyclerView);
        this.adapter.setLoadMoreListener(new MessageListLoadMoreListener(this));
        recyclerView.setAdapter(this.adapter);
        this.swipeRefreshLayout.setOnRefreshListener(new MessageListRefreshListener(this));
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.refresh_colors));
        // Loading is shown over swipeRefreshLayout, the view getLoadingTarget returns, before page
        // 0 is requested.
        showLoading("");
        loadFirstPage();
    }

    /**
     * Always requests page 0 and leaves pageIndex unchanged.
     */
    final void loadFirstPage() {
        MessagePoller.getInstance();
        // Page 0 goes to MessageListSubscriber while later pages go to MessageListPageSubscriber,
        // so first and later pages are handled separately.
        MessagePoller.fetchMessages(this.typeInfo.id, 0, new MessageListSubscriber(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected final View getLoadingTarget() {
        return this.swipeRefreshLayout;
    }
}
