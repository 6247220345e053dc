/*
 * Debounced click handler on the settings screen that calls SettingsActivity.exitApp. Only the
 * activity is kept from the constructor arguments.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SettingsExitClickListener extends DebouncingOnClickListener {
    private SettingsActivity activity;

    SettingsExitClickListener(SettingsActivity$$ViewBinder settingsActivity$$ViewBinder, SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        this.activity.exitApp();
    }

}
