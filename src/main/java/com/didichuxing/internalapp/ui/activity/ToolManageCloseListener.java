/*
 * Click handler that closes the ToolManageActivity it was built with by calling finish on it.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class ToolManageCloseListener implements View.OnClickListener {
    private ToolManageActivity activity;

    ToolManageCloseListener(ToolManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
