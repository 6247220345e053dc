/*
 * Drives the master push switch on PushSettingActivity. Turning it on shows the list of push types
 * and asks the push manager to enable push. Turning it off hides the list and disables push.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.didichuxing.internalapp.widget.SwitchButton;

final class PushSwitchStateListener implements
        SwitchButton.OnStateChangedListener {
    private PushSettingActivity activity;

    PushSwitchStateListener(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnabled() {
        this.activity.mSwitchButtonAll.toggleSwitch(true);
        this.activity.mRvSwitch.setVisibility(View.VISIBLE);
        // The stored toggle changes only when the enable callback reports success.
        this.activity.pushManager.enable(new PushEnableCallback(this));
    }

    @Override
    public final void onDisabled() {
        this.activity.mSwitchButtonAll.toggleSwitch(false);
        this.activity.mRvSwitch.setVisibility(View.GONE);
        this.activity.pushManager.disable(new PushDisableCallback(this));
    }

}
