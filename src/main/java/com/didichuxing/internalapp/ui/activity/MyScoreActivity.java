/*
 * Shows the user's current score and a paged list of score records. initViews inflates a header
 * with two labels into the LoadMoreListView and sets an empty view. It then starts two requests at
 * once: getMyScore, handled by MyScoreSubscriber, and the first record page, handled by
 * MyScoreRecordSubscriber. Each load-more raises page by one and fetches again.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.WalletService;
import com.didichuxing.internalapp.ui.adapter.RecordAdapter;
import com.didichuxing.internalapp.widget.LoadMoreListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyScoreActivity extends BaseActivity implements LoadMoreListView.OnLoadMoreListener {
    /**
     * Starts at 0, so the first request is for page 0 and the first load-more asks for page 1.
     */
    int page;
    @Bind({R.id.root_container})
    View loadingTarget;
    @Bind({R.id.view_empty})
    View emptyView;
    RecordAdapter recordAdapter;
    @Bind({R.id.lvRecordList})
    LoadMoreListView lvRecordList;
    TextView tvLabelFirst;
    TextView tvLabelSecond;

    /**
     * Both texts are measured with the first label's paint. For widths of 52.7 and 80.3 pixels,
     * each label is set to 80, since the cast drops the fraction.
     */
    static void alignLabelWidths(MyScoreActivity activity, String first, String second) {
        // Both labels get the width of the longer text
        float max = Math.max(activity.tvLabelFirst.getPaint().measureText(second),
                activity.tvLabelFirst.getPaint().measureText(first));
        activity.tvLabelSecond.setWidth((int) max);
        activity.tvLabelFirst.setWidth((int) max);
    }

    private void loadRecords(int page) {
        // The record request runs on the io scheduler, and its result is delivered on the main
        // thread.
        ApiService.INSTANCE.getApiService(WalletService.class).getScoreRecord(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyScoreRecordSubscriber(this));
    }

    @Override
    final protected void initViews() {
        setToolbarNavigationIcon(R.drawable.icon_close);
        setNavigationClickListener(new MyScoreCloseListener(this));
        View header = LayoutInflater.from(this).inflate(R.layout.view_my_score, null);
        this.tvLabelFirst = (TextView) header.findViewById(R.id.tvScoreNow);
        this.tvLabelSecond = (TextView) header.findViewById(R.id.tvScoreHistory);
        this.lvRecordList.addHeaderView(header);
        this.lvRecordList.setOnLoadMoreListener(this);
        this.lvRecordList.setEmptyView(this.emptyView);
        ((TextView) this.emptyView.findViewById(R.id.tvEmpty)).setText(R.string.record_empty_info);
        showLoading("");
        ApiService.INSTANCE.getApiService(WalletService.class).getMyScore().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyScoreSubscriber(this));
        loadRecords(this.page);
    }

    @Override
    public final void onLoadMore() {
        this.page++;
        loadRecords(this.page);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    protected final View getLoadingTarget() {
        return this.loadingTarget;
    }
}
