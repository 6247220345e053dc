/*
 * Shows grouped search results for a keyword received over the event bus. Event 22 reads the
 * keyword, shows loading and requests results, and SearchResultSubscriber receives them on the
 * main thread. Event 24 clears the shown groups. showSearchResult rebuilds the root from scratch,
 * inflating one section per source with at most three entries. It adds a "more" link when a source
 * has three or more entries and picks each list's adapter from the source type.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.api.SearchService;
import com.didichuxing.internalapp.model.SearchResult;
import com.didichuxing.internalapp.ui.adapter.SearchImageAdapter;
import com.didichuxing.internalapp.ui.adapter.SearchResultAdapter;
import com.didichuxing.internalapp.ui.adapter.SearchTextAdapter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchResultFragment extends BaseEventFragment {
        @Bind(R.id.layoutSearchResult)
        ViewGroup layoutRoot;
        @Bind(R.id.loadingTarget)
        ViewGroup layoutLoading;
        @Bind(R.id.view_empty)
        View emptyView;

        String keyword;

        /**
         * Expects a non-null list, and an empty list leaves the root empty. The root is cleared
         * first, so repeated calls replace the sections rather than append to them.
         */
        static void showSearchResult(SearchResultFragment fragment, List<SearchResult> results) {
            fragment.layoutRoot.removeAllViews();
            for (SearchResult result : results) {
                View itemView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_search_result, fragment.layoutRoot, false);
                ((TextView) itemView.findViewById(R.id.tvCatogery)).setText(result.source);
                View layoutMore = itemView.findViewById(R.id.layoutMore);
                // At most three items are shown; the "more" entry opens the rest
                if (result.info.size() >= 3) {
                    if (result.info.size() > 3) {
                        result.info.subList(3, result.info.size()).clear();
                    }
                    layoutMore.setVisibility(View.VISIBLE);
                    // The listener receives the same result object, whose info now holds at most
                    // three entries.
                    layoutMore.setOnClickListener(new SearchResultClickListener(fragment, result));
                    ((TextView) itemView.findViewById(R.id.tvMore))
                            .setText(String.format(fragment.getString(R.string.search_more_format), result.source));
                }
                ListView lvResult = (ListView) itemView.findViewById(R.id.lvList);
                // 0 uses SearchResultAdapter, 1 uses SearchImageAdapter and 2 uses
                // SearchTextAdapter; any other value leaves that section's list with no adapter.
                switch (result.sourceType) {
                    case 0:
                        lvResult.setAdapter(new SearchResultAdapter(fragment.getContext(), result.info));
                        break;
                    case 1:
                        lvResult.setAdapter(new SearchImageAdapter(fragment.getContext(), result.info));
                        break;
                    case 2:
                        lvResult.setAdapter(new SearchTextAdapter(fragment.getContext(), result.info));
                        break;
                    default:
                        break;
                }
                fragment.layoutRoot.addView(itemView);
            }
        }

        @Override
        public void handleEvent(EventCenter eventCenter) {
            if (eventCenter != null && eventCenter.getCode() == 22) {
                // The keyword is the event data's string form, so null data throws here.
                keyword = eventCenter.getData().toString();
                showLoading();
                // Subscribed on io and observed on the main thread; the order of these two calls
                // does not change where each part runs.
                ApiService.INSTANCE.getApiService(SearchService.class).getSearchResult(keyword)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new SearchResultSubscriber(this));
            }
            // Clears the shown sections but leaves keyword as it was.
            if (eventCenter != null && eventCenter.getCode() == 24) {
                layoutRoot.removeAllViews();
            }
        }

        @Override
        protected View getLoadingTarget() {
            return layoutLoading;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_search_result;
        }

        @Override
        public boolean isEventBusEnabled() {
            return true;
        }

        /**
         * On every visibility change, any loading indicator and the empty view are hidden before
         * the base class handles the change.
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
            hideLoading();
            emptyView.setVisibility(View.GONE);
            super.onHiddenChanged(hidden);
        }

    }
