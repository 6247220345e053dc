/*
 * Finishes SettingsActivity when its attached view is clicked, which closes the settings screen.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class SettingsCloseListener implements View.OnClickListener {
    private SettingsActivity activity;

    SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
