package com.didichuxing.internalapp;

import com.umeng.message.UTrack;

/**
 * Receives the result of adding the email push alias; the flag and message are not used.
 */
final class EmailAliasCallback implements UTrack.ICallBack {
    EmailAliasCallback(PushRegisterCallback pushRegisterCallback) {
    }

    @Override
    public final void onMessage(final boolean isSuccess, final String message) {
    }
}
