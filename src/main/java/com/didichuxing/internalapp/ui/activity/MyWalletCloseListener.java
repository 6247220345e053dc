/*
 * Closes the wallet screen when the bound view is clicked, by finishing the MyWalletActivity given
 * at construction.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class MyWalletCloseListener implements View.OnClickListener {
	private MyWalletActivity myWalletActivity;

	MyWalletCloseListener(MyWalletActivity myWalletActivity) {
		this.myWalletActivity = myWalletActivity;
	}

	@Override
	public final void onClick(View v) {
		myWalletActivity.finish();
	}
}
