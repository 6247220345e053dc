/*
 * Shows wallet data on MyWalletActivity: the account text, and the score followed by a points
 * suffix. A failed request shows the shared network_error toast and leaves the fields unchanged.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.WalletResult;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class MyWalletSubscriber extends Subscriber {
	private MyWalletActivity myWalletActivity;

	MyWalletSubscriber(MyWalletActivity myWalletActivity) {
		this.myWalletActivity = myWalletActivity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable throwable) {
		ToastUtils.showToast(myWalletActivity, R.string.network_error);
	}

	@Override
	public final void onNext(Object o) {
		HttpResult<WalletResult> result = (HttpResult<WalletResult>) o;
		myWalletActivity.tvAccout.setText(result.data.account);
		// The score is formatted with a fixed suffix and two trailing spaces, e.g. a score of
		// "120" becomes "120积分  ".
		myWalletActivity.tvScore.setText(String.format("%s积分  ", result.data.score));
	}
}
