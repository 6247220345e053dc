package com.didichuxing.internalapp;

import com.umeng.message.UTrack;

/**
 * Receives the result of adding the phone push alias; the flag and message are not used.
 */
final class PhoneAliasCallback implements UTrack.ICallBack {
    PhoneAliasCallback(PushRegisterCallback pushRegisterCallback) {
    }

    @Override
    public final void onMessage(final boolean isSuccess, final String message) {
    }
}
