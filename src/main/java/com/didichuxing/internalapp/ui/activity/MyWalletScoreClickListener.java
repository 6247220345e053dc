/*
 * Debounced click handler for the wallet's score entry. Each click that DebouncingOnClickListener
 * lets through calls goScoreActivity on the activity with the clicked view.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyWalletScoreClickListener extends DebouncingOnClickListener {
	private MyWalletActivity myWalletActivity;

	MyWalletScoreClickListener(MyWalletActivity$$ViewBinder myWalletActivity$$ViewBinder, MyWalletActivity activity) {
		myWalletActivity = activity;
	}

	@Override
	public final void doClick(View v) {
		myWalletActivity.goScoreActivity(v);
	}
}
