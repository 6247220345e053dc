/*
 * Fills the two score labels on MyScoreActivity with current and total credit. The activity then
 * aligns the label widths from those two strings. Errors are ignored, so the labels keep whatever
 * they showed before.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.MyScoreResult;

import rx.Subscriber;

final class MyScoreSubscriber extends Subscriber {
	private MyScoreActivity myScoreActivity;

	MyScoreSubscriber(MyScoreActivity myScoreActivity) {
		this.myScoreActivity = myScoreActivity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable throwable) {
	}

	@Override
	public final void onNext(Object o) {
		HttpResult<MyScoreResult> result = (HttpResult<MyScoreResult>) o;
		myScoreActivity.tvLabelFirst.setText(result.data.nowCredit);
		myScoreActivity.tvLabelSecond.setText(result.data.allCredit);
		// Width alignment runs after both texts are set, and it receives the same two strings.
		MyScoreActivity.alignLabelWidths(myScoreActivity, result.data.nowCredit, result.data.allCredit);
	}
}
