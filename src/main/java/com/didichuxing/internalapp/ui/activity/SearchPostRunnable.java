/*
 * Posts the search text on the default EventBus as an event with code 22. The text is turned into
 * a String only when the runnable runs.
 */
package com.didichuxing.internalapp.ui.activity;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

final class SearchPostRunnable implements Runnable {
    private CharSequence text;

    SearchPostRunnable(SearchTextWatcher searchTextWatcher, CharSequence text) {
        this.text = text;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new EventCenter<String>(22, this.text.toString()));
    }

}
