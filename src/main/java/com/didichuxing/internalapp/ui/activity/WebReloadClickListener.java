/*
 * Retry-view click handler that reloads the page through the activity held by its
 * WebDataCallbackImpl parent.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class WebReloadClickListener implements View.OnClickListener {
    private WebDataCallbackImpl parent;

    WebReloadClickListener(WebDataCallbackImpl parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        parent.activity.loadPage();
    }
}
