/*
 * Consumes the error-log upload response without acting on it: every callback is empty, and the
 * UserManager argument is not kept.
 */
package com.didichuxing.internalapp.utils.background;

import rx.Subscriber;

final class ErrorLogSubscriber extends Subscriber {
    ErrorLogSubscriber(UserManager userManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
    }
}
