/*
 * Turns typing in SearchActivity's search box into EventBus events. Blank input hides the clear
 * icon and posts code 23 with an empty string. Any other input posts code 24 at once and code 22
 * with the text 300 ms later.
 */
package com.didichuxing.internalapp.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cynolio.droid.eventbus.EventCenter;

import de.greenrobot.event.EventBus;

final class SearchTextWatcher implements TextWatcher {
    private SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Input made only of whitespace is treated as blank.
        if (TextUtils.isEmpty(s.toString().trim())) {
            this.activity.searchView.setClearIconVisible(View.INVISIBLE);
            EventBus.getDefault().post(new EventCenter<String>(23, ""));
        } else {
            EventBus.getDefault().post(new EventCenter<String>(24));
            // Each change schedules its own delayed post, and earlier ones are not cancelled.
            // Typing two characters quickly therefore posts two code 22 events.
            activity.searchView.postDelayed(new SearchPostRunnable(this, s), 300);
            this.activity.searchView.setClearIconVisible(View.VISIBLE);
        }
    }

}
