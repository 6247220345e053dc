/*
 * Click handler that closes the CommonActivity it was built with by calling finish on it.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class CommonCloseClickListener implements View.OnClickListener{
    private CommonActivity activity;

    CommonCloseClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
