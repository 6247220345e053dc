/*
 * Paged list of approval items of one type. newInstance stores the type in the arguments.
 * initViews reads it, attaches an ApproveAdapter, shows loading and requests the page held in
 * pageIndex. Each load-more from the list sends the same request again with the current page index
 * and type, and results arrive on the main thread in ApproveListSubscriber.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.ApproveService;
import com.didichuxing.internalapp.ui.adapter.ApproveAdapter;
import com.didichuxing.internalapp.widget.LoadMoreListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveListFragment extends BaseEventFragment implements LoadMoreListView.OnLoadMoreListener {
    ApproveAdapter adapter;
    /**
     * The default 1 is overwritten from the arguments in initViews.
     */
    int fragmentType = 1;
    @Bind(R.id.lvApprove)
    LoadMoreListView mListview;
    int pageIndex = 0;

    /**
     * Use this factory rather than the constructor: initViews reads "arg_fragment" from
     * getArguments, which would otherwise be null.
     */
    public static ApproveListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("arg_fragment", type);
        ApproveListFragment fragment = new ApproveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void loadApprovedList(int pageIndex, int fragmentType) {
        // subscribeOn puts the request on the io scheduler and observeOn delivers results on the
        // main thread, whichever order the two are chained in.
        ApiService.INSTANCE.getApiService(ApproveService.class).getApprovedList(pageIndex, fragmentType).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ApproveListSubscriber(this));
    }

    @Override
    public final void handleEvent(EventCenter eventCenter) {
    }

    @Override
    protected final View getLoadingTarget() {
        // The base fragment's loading state is drawn over the list.
        return this.mListview;
    }

    @Override
    protected final void initViews() {
        this.fragmentType = getArguments().getInt("arg_fragment");
        // The adapter starts with null as its data; items are supplied later.
        this.adapter = new ApproveAdapter(getActivity(), null, this.fragmentType);
        this.mListview.setAdapter(this.adapter);
        this.mListview.setOnLoadMoreListener(this);
        // Loading is shown before the first request is sent.
        showLoading();
        loadApprovedList(this.pageIndex, this.fragmentType);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_approve_list;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public final void onLoadMore() {
        // Reloads with the page index as it stands and the type from the arguments.
        loadApprovedList(this.pageIndex, this.fragmentType);
    }
}
