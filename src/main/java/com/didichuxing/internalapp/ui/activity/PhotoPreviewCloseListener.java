/*
 * Finishes PhotoPreviewActivity on any click on the view it is attached to, which closes the
 * preview screen.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class PhotoPreviewCloseListener implements View.OnClickListener {
    private PhotoPreviewActivity activity;

    PhotoPreviewCloseListener(PhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
