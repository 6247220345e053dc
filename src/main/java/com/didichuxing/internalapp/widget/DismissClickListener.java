/*
 * Closes the download dialog without starting or cancelling anything; onCreate binds it to the
 * cancel button.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private DownloadDialog dialog;

    DismissClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
