/*
 * A save response with code 0 refetches the user tools, so ToolManager.serverTools matches what
 * was saved. Other codes and errors leave it as it was.
 */
package com.didichuxing.internalapp.utils.background;

import com.didichuxing.internalapp.model.HttpResult;

import rx.Subscriber;

final class ToolSaveSubscriber extends Subscriber {
    private ToolManager toolManager;

    ToolSaveSubscriber(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
    }

    @Override
    public final void onNext(Object resultObj) {
        HttpResult result = (HttpResult) resultObj;
        if (result.code == 0) {
            toolManager.fetchUserTools();
        }
    }
}
