/*
 * Closes RechargeWayActivity once a payment reports success, so the recharge screen does not stay
 * open after paying.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.callback.PayResultListener;

final class RechargeWayBackListener implements PayResultListener {
    private RechargeWayActivity activity;

    RechargeWayBackListener(RechargeWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPaySuccess() {
        this.activity.finish();
    }

}
