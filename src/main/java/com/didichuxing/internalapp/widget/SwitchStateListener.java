/*
 * Keeps the switch's drawn state in step with enable and disable events, using the same state
 * codes as SwitchStateRunnable.
 */
package com.didichuxing.internalapp.widget;

final class SwitchStateListener implements SwitchButton.OnStateChangedListener {
    private SwitchButton switchButton;

    SwitchStateListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final void onEnabled() {
        switchButton.setState(4);
    }

    @Override
    public final void onDisabled() {
        switchButton.setState(1);
    }
}
