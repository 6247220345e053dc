/*
 * Stores the user's tool list from the server in ToolManager.serverTools and posts it with event
 * code 16. A failed request posts event code 21 with an empty string and leaves serverTools
 * unchanged.
 */
package com.didichuxing.internalapp.utils.background;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Tool;

import de.greenrobot.event.EventBus;

import java.util.List;

import rx.Subscriber;

final class UserToolsSubscriber extends Subscriber {
    private ToolManager toolManager;

    UserToolsSubscriber(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        EventBus.getDefault().post(new EventCenter(21, ""));
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult<List<Tool>> result = (HttpResult) resultObj;
        // The posted event carries this same list object.
        toolManager.serverTools = result.data;
        EventBus.getDefault().post(new EventCenter(16, result.data));
    }
}
