/*
 * Debounced click listener that forwards clicks to MainActivity.goSearch with the clicked view;
 * the debouncing base class drops quick repeat clicks.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchClickListener extends DebouncingOnClickListener {
    private MainActivity activity;
    SearchClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.goSearch(view);
    }
}
