/*
 * Click handler for the wallet's charge button. DebouncingOnClickListener drops rapid repeat
 * clicks, and each accepted click calls chargeMoney on the activity with the clicked view.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MyWalletChargeClickListener extends DebouncingOnClickListener {
	private MyWalletActivity myWalletActivity;

	MyWalletChargeClickListener(MyWalletActivity$$ViewBinder myWalletActivity$$ViewBinder, MyWalletActivity activity) {
		myWalletActivity = activity;
	}

	@Override
	public final void doClick(View v) {
		myWalletActivity.chargeMoney(v);
	}
}
