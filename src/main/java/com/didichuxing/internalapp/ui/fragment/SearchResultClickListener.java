/*
 * Handles a tap on a search result group: it posts one bus event at once, then after 300 ms posts
 * a sticky event with that result's source.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.SearchResult;

import de.greenrobot.event.EventBus;

final class SearchResultClickListener implements View.OnClickListener{
    final SearchResultFragment searchResultFragment;
    final SearchResult searchResult;

    SearchResultClickListener(SearchResultFragment searchResultFragment, SearchResult searchResult) {
        this.searchResultFragment = searchResultFragment;
        this.searchResult = searchResult;
    }

    @Override
    public final void onClick(View v) {
        EventBus.getDefault().post(new EventCenter<Void>(26));
        // The delayed runnable reads the keyword when it runs, not at click time.
        searchResultFragment.layoutRoot.postDelayed(new SearchMoreRunnable(this), 300);
    }
}
