/*
 * Closes the score screen when the bound view is clicked, by finishing the MyScoreActivity given
 * at construction.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class MyScoreCloseListener implements View.OnClickListener {
	private MyScoreActivity myScoreActivity;

	MyScoreCloseListener(MyScoreActivity myScoreActivity) {
		this.myScoreActivity = myScoreActivity;
	}

	@Override
	public final void onClick(View v) {
		myScoreActivity.finish();
	}
}
