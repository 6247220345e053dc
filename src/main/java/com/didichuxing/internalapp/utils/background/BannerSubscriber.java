/*
 * Posts the first banner of a tool-banner response on the default EventBus with event code 18.
 */
package com.didichuxing.internalapp.utils.background;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.model.HttpResult;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

final class BannerSubscriber extends Subscriber {
    BannerSubscriber(ToolManager toolManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<List<BannerResult>> result = (HttpResult) resultObj;
        // A null result, null data or an empty list posts nothing, so listeners never receive a
        // null banner. Entries after the first are ignored.
        if (result != null && result.data != null && result.data.size() > 0) {
            EventBus.getDefault().post(new EventCenter(18, result.data.get(0)));
        }
    }
}
