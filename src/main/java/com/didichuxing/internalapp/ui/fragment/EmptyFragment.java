/*
 * Search start screen showing hot keywords and the user's search history as tag groups. initViews
 * first fills both from a SearchHot cached as JSON in preferences. It then asks SearchService for
 * fresh recommendations, which HotSearchSubscriber handles. addHistory puts new keywords at the
 * front of the history, and onDestroyView writes the SearchHot back so the next start can show it
 * at once.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.SearchService;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.SearchHot;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.TagGroup;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmptyFragment extends BaseEventFragment {
    /**
     * Created in initViews and used again in onDestroyView to write the cache, so initViews must
     * have run before the view is destroyed.
     */
    private Gson gson;
    @Bind(R.id.iv_clear)
    ImageView ivClear;
    SearchTagAdapter mHistoryAdapter;
    SearchTagAdapter mTagAdapter;
    /**
     * Holds both the hot and history lists and is what gets cached; it stays null when no cache
     * was found.
     */
    SearchHot searchHot;
    @Bind(R.id.tag_history)
    TagGroup tagHistory;
    @Bind(R.id.tag_hot)
    TagGroup tagHot;

    @Override
    public final void handleEvent(EventCenter eventCenter) {
    }

    /**
     * keyword must not be null, because trim is called on it first.
     */
    public final void addHistory(String keyword) {
        // Blank keywords, keywords already in the history, and calls made while searchHot or its
        // history is null are all ignored.
        if (!TextUtils.isEmpty(keyword.trim()) && this.searchHot != null && this.searchHot.history != null && !this.searchHot.history.contains(keyword)) {
            // The history holds at most 20 entries. With 20 present, the last and oldest is
            // removed, the new keyword goes in at index 0, and the count stays 20.
            if (this.searchHot.history.size() >= 20) {
                this.searchHot.history.remove(this.searchHot.history.size() - 1);
            }
            this.searchHot.history.add(0, keyword);
            // Tells the history tag group to redraw with the changed list.
            this.mHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final View getLoadingTarget() {
        return null;
    }

    @Override
    protected final void initViews() {
        this.mTagAdapter = new SearchTagAdapter(this, getContext(), R.layout.search_hot_list_item);
        this.tagHot.setAdapter(this.mTagAdapter);
        this.tagHot.setOnTagClickListener(new HotTagClickListener(this));
        this.mHistoryAdapter = new SearchTagAdapter(this, getContext(), R.layout.search_hot_list_item);
        this.tagHistory.setOnTagClickListener(new HistoryTagClickListener(this));
        this.tagHistory.setAdapter(this.mHistoryAdapter);
        this.ivClear.setOnClickListener(new ClearHistoryClickListener(this));
        this.gson = new Gson();
        // The empty-string default means no cache, so parsing is skipped and both tag groups start
        // empty.
        String hot = AppUtils.getString(PrefKeys.hotWordKey, "");
        if (!TextUtils.isEmpty(hot)) {
            this.searchHot = this.gson.fromJson(hot, SearchHot.class);
            this.mTagAdapter.updateItems(this.searchHot.hot, false);
            this.mHistoryAdapter.updateItems(this.searchHot.history, false);
        }
        // Fresh recommendations are requested even when a cache was loaded.
        ApiService.INSTANCE.getApiService(SearchService.class).getSearchRecommend().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new HotSearchSubscriber(this));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_search_empty;
    }

    @Override
    public final boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a null cache would be stored as "null" and break the next start
        if (this.searchHot != null) {
            // Written on every view teardown, so it includes keywords added through addHistory.
            AppUtils.putString(PrefKeys.hotWordKey, this.gson.toJson(this.searchHot));
        }
    }
}
