/*
 * Shows one paged list of wallet records, either payments or recharges, chosen by an int passed
 * through newInstance. initViews reads that type, wires the list's adapter, load-more listener and
 * empty view, sets the empty text, and then starts the first load. onLoadMore repeats the request
 * with the current pageIndex. Each request runs on the io scheduler, is delivered on the main
 * thread to a RecordListSubscriber and is registered with addSubscription.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.WalletService;
import com.didichuxing.internalapp.ui.adapter.RecordAdapter;
import com.didichuxing.internalapp.utils.Logger;
import com.didichuxing.internalapp.widget.LoadMoreListView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordListFragment extends BaseEventFragment implements
        LoadMoreListView.OnLoadMoreListener {

    @Bind(R.id.id_stickynavlayout_innerscrollview)
    LoadMoreListView mListView;
    @Bind(R.id.view_empty)
    View emptyView;

    RecordAdapter recordAdapter;
    /**
     * The page sent with every request; the code in this class only reads it.
     */
    int pageIndex = 0;

    /**
     * The default of 1 is replaced in initViews from the arguments before the first load.
     */
    private int recordType = 1;

    /**
     * The type is stored under "arg_fragment"; creating the fragment any other way leaves
     * getArguments null, and initViews then throws.
     */
    public static RecordListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("arg_fragment", type);
        RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadRecords(int pageIndex) {
        Observable observable;
        // Type 1 lists payments, any other type lists recharges
        if (recordType == 1) {
            observable = ApiService.INSTANCE.getApiService(WalletService.class)
                    .getPayRecord(pageIndex);
        } else {
            observable = ApiService.INSTANCE.getApiService(WalletService.class)
                    .getRechargeRecord(pageIndex);
        }

        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordListSubscriber(this)));
    }

    @Override
    public void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        recordAdapter = new RecordAdapter(getActivity(), null);
        mListView.setAdapter(recordAdapter);
        mListView.setOnLoadMoreListener(this);
        mListView.setEmptyView(emptyView);
        recordType = getArguments().getInt("arg_fragment");
        String emptyText = "";
        // Type 1 shows the pay text, 2 shows the recharge text, and any other type keeps an empty
        // string. loadRecords still treats any other type as recharge, so type 3, for example,
        // lists recharges with no empty text.
        switch (recordType) {
            case 1:
                emptyText = getString(R.string.record_empty_pay);
                break;
            case 2:
                emptyText = getString(R.string.record_empty_recharge);
                break;
            default:

        }
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tvEmpty);
        tvEmpty.setText(emptyText);
        loadRecords(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onLoadMore() {
        Logger.logDebug("mpageindex="+pageIndex);
            loadRecords(pageIndex);

    }
}
