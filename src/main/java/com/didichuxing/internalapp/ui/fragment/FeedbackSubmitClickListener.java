/*
 * Submit handler for feedback: it reads the message text and, unless it is empty, sends it through
 * UserService.feedback. The request runs on the io scheduler, reports on the main thread, shows a
 * progress dialog on subscribe and hands results to FeedbackSubscriber.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.didichuxing.internalapp.ApiService;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class FeedbackSubmitClickListener implements View.OnClickListener {
	final FeedbackFragment fragment;
	private EditText input;

	FeedbackSubmitClickListener(FeedbackFragment fragment, EditText input) {
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		String feedback = input.getText().toString();
		// Only a zero-length string is rejected with a toast; text of only spaces is sent.
		if (feedback.length() == 0) {
			ToastUtils.showToast(fragment.getActivity(),
					"\u60a8\u8fd8\u6ca1\u6709\u8f93\u5165\u5185\u5bb9\u54e6");
		} else {
			Subscription s = ApiService.INSTANCE.getApiService(UserService.class).feedback(feedback)
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.doOnSubscribe(new FeedbackDialogAction(this)).subscribe(new FeedbackSubscriber(this));
			// The fragment keeps the request's subscription through addSubscription.
			fragment.addSubscription(s);
		}
	}
}
