/*
 * Ends photo selection on PhotoWallActivity by passing any click to finishSelection. The clicked
 * view is ignored.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class PhotoWallClickListener implements View.OnClickListener{
    private PhotoWallActivity activity;

    PhotoWallClickListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finishSelection();
    }

}
