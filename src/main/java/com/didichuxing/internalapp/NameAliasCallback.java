package com.didichuxing.internalapp;

import com.umeng.message.UTrack;

/**
 * Receives the result of adding the name push alias; the flag and message are not used.
 */
final class NameAliasCallback implements UTrack.ICallBack {
    NameAliasCallback(PushRegisterCallback pushRegisterCallback) {
    }

    @Override
    public final void onMessage(final boolean isSuccess, final String message) {
    }
}
