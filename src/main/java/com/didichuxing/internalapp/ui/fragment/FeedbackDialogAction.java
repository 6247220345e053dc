/*
 * Runs when the feedback request is subscribed: it builds a progress dialog with a wait message,
 * stores it in the fragment's progressDialog and shows it, so FeedbackSubscriber can dismiss it
 * when the request ends.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;

import rx.functions.Action0;

final class FeedbackDialogAction implements Action0 {
	private FeedbackSubmitClickListener submitter;

	FeedbackDialogAction(FeedbackSubmitClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public final void call() {
		submitter.fragment.progressDialog = AppUtils.createProgressDialog(submitter.fragment.getActivity(), "",
				submitter.fragment.getString(R.string.wait_for_submit));
		submitter.fragment.progressDialog.show();
	}
}
