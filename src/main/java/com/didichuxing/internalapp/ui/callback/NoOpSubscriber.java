/*
 * Subscriber whose callbacks are all empty, so the click report's result and errors are dropped.
 * The JumpHelper argument is not stored.
 */
package com.didichuxing.internalapp.ui.callback;

import rx.Subscriber;

final class NoOpSubscriber extends Subscriber {
    NoOpSubscriber(JumpHelper jumpHelper) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object obj) {
    }
}
