/*
 * Click handler that closes the WebActivity outright, without stepping back through history.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class WebCloseClickListener implements View.OnClickListener {
    private WebActivity activity;

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
