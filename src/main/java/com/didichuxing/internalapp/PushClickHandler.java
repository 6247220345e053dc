/*
 * Handles notification clicks that carry a custom action. The message's custom payload is parsed
 * from JSON into a Message and passed to JumpHelper, with the application instance as context
 * rather than the context given.
 */
package com.didichuxing.internalapp;

import android.content.Context;

import com.didichuxing.internalapp.model.Message;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.google.gson.GsonBuilder;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler {
    PushClickHandler(App app) {
    }

    @Override
    public final void dealWithCustomAction(final Context context, final UMessage uMessage) {
        Message message = new GsonBuilder().create().fromJson(uMessage.custom, Message.class);
        JumpHelper.getInstance().jump(App.instance, message);
    }
}
