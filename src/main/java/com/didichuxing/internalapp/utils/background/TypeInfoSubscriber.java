/*
 * Posts message type info as a sticky TypeInfoListEvent, so a subscriber that registers later
 * still receives the latest value. Errors post nothing.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.TypeInfoResult;
import com.didichuxing.internalapp.ui.event.TypeInfoListEvent;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

final class TypeInfoSubscriber extends Subscriber {
    TypeInfoSubscriber(MessagePoller poller) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<TypeInfoResult> result = (HttpResult) resultObj;
        // Each poll replaces the previous sticky event of this class.
        EventBus.getDefault().postSticky(new TypeInfoListEvent(result.data));
    }
}
