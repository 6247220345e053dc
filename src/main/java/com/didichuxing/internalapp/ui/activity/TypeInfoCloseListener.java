/*
 * Click handler that closes the TypeInfoListActivity it was built with by calling finish on it.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class TypeInfoCloseListener implements View.OnClickListener{
    private TypeInfoListActivity activity;

    TypeInfoCloseListener(TypeInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
