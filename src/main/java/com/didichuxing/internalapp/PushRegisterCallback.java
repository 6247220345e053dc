/*
 * Push registration callback created in App.onCreate. On success it logs the device token. When a
 * signed-in user has a non-empty phone, it adds three aliases typed email, name and phone, each
 * with its own result callback. Failure is ignored.
 */
package com.didichuxing.internalapp;

import android.text.TextUtils;

import com.didichuxing.internalapp.utils.Logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

final class PushRegisterCallback implements IUmengRegisterCallback {

    private PushAgent pushAgent;

    PushRegisterCallback(App app, PushAgent mPushAgent) {
        pushAgent = mPushAgent;
    }

    @Override
    public final void onSuccess(final String deviceToken) {
        //注册成功会返回device token
        Logger.logDebug("device token=" + deviceToken);

        // App.currentUser is read when the callback fires, not when registration starts.
        if (App.currentUser != null && !TextUtils.isEmpty(App.currentUser.phone)) {
            this.pushAgent.addAlias(App.currentUser.email, "email", new EmailAliasCallback(this));
            this.pushAgent.addAlias(App.currentUser.name, "name", new NameAliasCallback(this));
            this.pushAgent.addAlias(App.currentUser.phone, "phone", new PhoneAliasCallback(this));
        }
    }

    @Override
    public final void onFailure(final String s, final String s1) {
    }
}
