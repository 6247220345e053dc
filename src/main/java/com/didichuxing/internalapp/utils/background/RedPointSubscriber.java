/*
 * Posts the hasNew flag from the red-point tool response on the default EventBus with event code
 * 27. Errors and completion do nothing.
 */
package com.didichuxing.internalapp.utils.background;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.UserToolWithRedPoint;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

final class RedPointSubscriber extends Subscriber {
    RedPointSubscriber(ToolManager toolManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<UserToolWithRedPoint> result = (HttpResult) resultObj;
        // Requires result.data to be non-null.
        EventBus.getDefault().post(new EventCenter(27, result.data.hasNew));
    }
}
