package com.didichuxing.internalapp.ui.activity;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

final class SearchPostRunnable implements Runnable {
    private CharSequence s;

    SearchPostRunnable(SearchTextWatcher searchTextWatcher, CharSequence s) {
        this.s = s;
    }

    @Override
    public final void run() {
        EventBus.getDefault().post(new EventCenter<String>(22, this.s.toString()));
    }

}
