/*
 * Describes a tap on a main-screen tab as a user-behaviour record. The module is always "mainTab",
 * and the info is the title that MainActivity gives for the stored tab index.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.UserBehaviourBean;

final class MainTabBehaviour implements UserBehaviourBean {
	private int tabIndex;
	private MainActivity mainActivity;

	MainTabBehaviour(MainActivity mainActivity, int tabIndex) {
		this.mainActivity = mainActivity;
		this.tabIndex = tabIndex;
	}

	@Override
	public final String getModule() {
		return "mainTab";
	}

	@Override
	public final String getInfo() {
		// The title is looked up on each call, not captured at construction.
		return MainActivity.getTabTitle(mainActivity,tabIndex);
	}
}
