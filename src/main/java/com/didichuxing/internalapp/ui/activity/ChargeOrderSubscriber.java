/*
 * Receives the charge-order response for RechargeWayActivity and pulls the order string out of it.
 * In mode 1 it opens the pay dialog with that order. Every failure path shows the same toast.
 */
package com.didichuxing.internalapp.ui.activity;

import android.text.TextUtils;

import com.didichuxing.internalapp.model.ChargeWayResult;
import com.didichuxing.internalapp.utils.ToastUtils;
import com.google.gson.GsonBuilder;

import rx.Subscriber;

final class ChargeOrderSubscriber extends Subscriber<ChargeWayResult> {
    private RechargeWayActivity activity;
    private int mode;

    ChargeOrderSubscriber(RechargeWayActivity activity,int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onCompleted() {}

    @Override
    public final void onError(Throwable e) {
        ToastUtils.showToast(this.activity, "订单生成失败，请稍候再试");
    }

    @Override
    public final void onNext(ChargeWayResult result) {
        // INFO 解析订单
        String jsonResult = result.getData();
        // The response's data field is itself a JSON document, so it is parsed a second time into
        // a ChargeWayResult to reach the inner code and order.
        ChargeWayResult orderResult = new GsonBuilder().create().fromJson(jsonResult, ChargeWayResult.class);
        String order = null;
        // Only code "1002" counts as success. For example, code "1002" with data "A1" in mode 1
        // leads to showPayDialog("A1").
        if (orderResult.getCode().equals("1002")) {
            order = orderResult.getData();
        } else if (this.mode != 1) {
            // mode 1 toasts the failure below
            ToastUtils.showToast(this.activity, "订单生成失败，请稍候再试");
        }
        // In any mode other than 1, a successful order is parsed but nothing more happens here.
        if (this.mode == 1) {
            if (!TextUtils.isEmpty(order)) {
                this.activity.showPayDialog(order);
            } else {
                ToastUtils.showToast(this.activity, "订单生成失败，请稍候再试");
            }
        }
    }


}
