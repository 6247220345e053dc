/*
 * Timer task that calls MainActivity.resetExitPending with false when it fires, on the Timer's
 * thread.
 */
package com.didichuxing.internalapp.ui.activity;

import java.util.TimerTask;

final class ExitPendingResetTask extends TimerTask {
	private MainActivity mainActivity;

	ExitPendingResetTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		MainActivity.resetExitPending(mainActivity,false);
	}
}
