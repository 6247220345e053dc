/*
 * Records push as off under pushToggleKey once the push SDK confirms it was disabled. A failure is
 * ignored, so the stored value stays as it was.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.utils.AppUtils;
import com.umeng.message.IUmengCallback;

final class PushDisableCallback implements IUmengCallback {

    PushDisableCallback(PushSwitchStateListener listener) {}

    @Override
    public final void onFailure(String s, String s1) {}

    @Override
    public final void onSuccess() {
        AppUtils.put(PrefKeys.pushToggleKey, Boolean.valueOf(false));
    }

}
