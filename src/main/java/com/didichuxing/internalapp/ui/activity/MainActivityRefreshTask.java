package com.didichuxing.internalapp.ui.activity;

import java.util.TimerTask;

final class MainActivityRefreshTask extends TimerTask {
	private MainActivity mainActivity;

	MainActivityRefreshTask(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public final void run() {
		MainActivity.resetExitPending(mainActivity,false);
	}
}
