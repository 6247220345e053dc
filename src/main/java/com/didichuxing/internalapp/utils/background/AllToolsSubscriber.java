/*
 * Receives the full tool-type list, already sorted in place by ToolSorter in fetchAllTools, and
 * posts its data on the default EventBus with event code 17. Errors and completion do nothing.
 */
package com.didichuxing.internalapp.utils.background;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.ToolTypeMap;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

final class AllToolsSubscriber extends Subscriber {
    /**
     * The ToolManager argument is not kept.
     */
    AllToolsSubscriber(ToolManager toolManager) {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<List<ToolTypeMap>> result = (HttpResult) resultObj;
        EventBus.getDefault().post(new EventCenter(17, result.data));
    }
}
