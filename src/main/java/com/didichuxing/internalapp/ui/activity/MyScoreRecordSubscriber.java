/*
 * Appends each page of score records to the list on MyScoreActivity. The first response creates
 * the RecordAdapter and attaches it, and later ones go through updateItems on that same adapter.
 * Completion and error both hide the loading view and end the list's loading state.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.ui.adapter.RecordAdapter;

import java.util.List;

import rx.Subscriber;

final class MyScoreRecordSubscriber extends Subscriber {
	private MyScoreActivity myScoreActivity;

	MyScoreRecordSubscriber(MyScoreActivity myScoreActivity) {
		this.myScoreActivity = myScoreActivity;
	}

	@Override
	public final void onCompleted() {
		myScoreActivity.hideLoading();
		myScoreActivity.lvRecordList.finishLoading();
	}

	@Override
	public final void onError(Throwable throwable) {
		// the failed page is asked for again by the next load-more
		myScoreActivity.page--;
		myScoreActivity.hideLoading();
		myScoreActivity.lvRecordList.finishLoading();
	}

	@Override
	public final void onNext(Object o) {
		HttpResult<List> result = (HttpResult<List>) o;
		// A list with no adapter yet means this is the first page. recordAdapter is only set once
		// this branch has run, and the else branch depends on it.
		if (myScoreActivity.lvRecordList.getAdapter() == null) {
			myScoreActivity.recordAdapter = new RecordAdapter(myScoreActivity, result.data);
			myScoreActivity.lvRecordList.setAdapter(myScoreActivity.recordAdapter);
		} else {
			myScoreActivity.recordAdapter.updateItems(result.data, true);
		}
	}
}
