/*
 * Hides the toolbar's parent container; hideToolbar posts it via runOnUiThread, so callers may be
 * on any thread.
 */
package com.cynolio.droid.activity;

import android.view.View;

final class HideToolbarRunnable implements Runnable {
    private ToolbarActivity activity;

    HideToolbarRunnable(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((View)activity.toolbar.getParent()).setVisibility(View.GONE);
    }
}
