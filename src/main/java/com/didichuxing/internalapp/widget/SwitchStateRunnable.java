/*
 * Deferred state update for the switch button: it keeps the checked flag captured at creation and
 * applies it whenever the runnable runs.
 */
package com.didichuxing.internalapp.widget;

final class SwitchStateRunnable implements Runnable {
    private boolean checked;
    private SwitchButton switchButton;

    SwitchStateRunnable(SwitchButton switchButton, boolean checked) {
        this.switchButton = switchButton;
        this.checked = checked;
    }

    @Override
    public final void run() {
        // 4 = switched on, 1 = switched off
        switchButton.setState(checked ? 4 : 1);
    }
}
