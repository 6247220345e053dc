/*
 * Finishes RechargeWayActivity when its attached view is clicked. The clicked view itself is not
 * used.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class RechargeWayCloseListener implements View.OnClickListener {
    private RechargeWayActivity activity;

    RechargeWayCloseListener(RechargeWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
