package com.didichuxing.internalapp.widget;

final class SwitchStateListener implements SwitchButton.OnStateChangedListener {
    private SwitchButton switchButton;

    SwitchStateListener(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public final void toggleToOn() {
        switchButton.setState(4);
    }

    @Override
    public final void toggleToOff() {
        switchButton.setState(1);
    }
}
