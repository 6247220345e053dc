/*
 * Reacts to one row's switch by moving the switch to its new state and writing isAllow into the
 * bound model, 1 for on and 0 for off. A later rebind then shows the same state.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.PushSwitchModel;
import com.didichuxing.internalapp.widget.SwitchButton;

final class PushSwitchToggleListener implements SwitchButton.OnStateChangedListener {
    private PushSwitchViewHolder holder;
    private PushSwitchModel model;

    PushSwitchToggleListener(PushSwitchAdapter switchAdapter, PushSwitchViewHolder holder, PushSwitchModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onEnabled() {
        this.holder.switchButton.toggleSwitch(true);
        this.model.isAllow = 1;
    }

    @Override
    public final void onDisabled() {
        this.holder.switchButton.toggleSwitch(false);
        this.model.isAllow = 0;
    }

}
