/*
 * List view with a loading footer that asks an OnLoadMoreListener for more rows when a scroll
 * reaches the end. It listens to its own scroll events and forwards them to any listener set
 * through setOnScrollListener. The loading flag blocks further requests until the caller invokes
 * finishLoading, and setCanLoadMore(false) stops requests.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.didichuxing.internalapp.R;

public class LoadMoreListView extends ListView implements OnScrollListener {

    private OnLoadMoreListener loadMoreListener;
    private RelativeLayout footerLayout;
    private LayoutInflater inflater;
    private OnScrollListener scrollListener;

    private View loadingView;
    private boolean loading = false;
    private boolean canLoadMore = true;
    /**
     * Last state seen in onScrollStateChanged. It starts at 0, which is SCROLL_STATE_IDLE, so no
     * load fires before the user begins a scroll.
     */
    private int scrollState;

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerLayout = (RelativeLayout) inflater.inflate(R.layout.listview_footview, this, false);
        loadingView = footerLayout.findViewById(R.id.footer_loading);
        addFooterView(footerLayout);
        // Registers this object through the superclass, because the overridden setOnScrollListener
        // only stores an outside listener.
        super.setOnScrollListener(this);
    }

    public final void finishLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (loadMoreListener != null) {
            // Equal counts mean every row, footer included, fits on screen, so there is nothing
            // further to page in and the footer is hidden.
            if (visibleItemCount == totalItemCount) {
                loadingView.setVisibility(View.GONE);
            } else {
                // True once the last item, the footer, is visible. With 20 rows plus the footer,
                // totalItemCount is 21, and firstVisibleItem 15 with 6 visible gives 21 >= 21.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                if (!loading && loadMore && scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (!canLoadMore) {
                        loadingView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.VISIBLE);
                        loading = true;
                        if (loadMoreListener != null) {
                            loadMoreListener.onLoadMore();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        // The footer is hidden whichever way the flag is set.
        loadingView.setVisibility(View.GONE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
