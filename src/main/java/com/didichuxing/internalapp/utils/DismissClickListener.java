/*
 * Click listener that dismisses the popup window it was given, whichever view it is attached to.
 */
package com.didichuxing.internalapp.utils;

import android.view.View;
import android.widget.PopupWindow;

final class DismissClickListener implements View.OnClickListener {
    private PopupWindow popupWindow;
    DismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
    }
}
