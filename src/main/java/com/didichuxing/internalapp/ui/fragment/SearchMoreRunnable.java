/*
 * Posts a sticky bus event carrying the search keyword and the clicked result's source and source
 * type, so a subscriber registered later still receives it.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.SearchMore;

import de.greenrobot.event.EventBus;

final class SearchMoreRunnable implements Runnable{
    private SearchResultClickListener clickTask;
    SearchMoreRunnable(SearchResultClickListener task) {
        this.clickTask = task;
    }

    @Override
    public final void run() {
        SearchMore searchMore = new SearchMore(clickTask.searchResultFragment.keyword, clickTask.searchResult.source, clickTask.searchResult.sourceType);
        EventBus.getDefault().postSticky(new EventCenter<>(25, searchMore));
    }
}
