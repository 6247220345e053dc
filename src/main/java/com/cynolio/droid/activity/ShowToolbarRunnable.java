/*
 * Makes the toolbar's parent container visible again; showToolbar posts it via runOnUiThread from
 * any thread.
 */
package com.cynolio.droid.activity;

import android.view.View;

final class ShowToolbarRunnable implements Runnable {
    private ToolbarActivity activity;

    ShowToolbarRunnable(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((View)activity.toolbar.getParent()).setVisibility(View.VISIBLE);
    }
}
