/*
 * Notified by PayResultHandler only when the payment status is 9000.
 */
package com.didichuxing.internalapp.callback;

public interface PayResultListener {
    void onPaySuccess();
}
