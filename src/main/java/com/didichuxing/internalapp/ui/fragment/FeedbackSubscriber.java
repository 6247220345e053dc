/*
 * Handles the feedback request result: a response closes the host activity and shows a success
 * toast, a failure dismisses the progress dialog and shows a network failure toast, and completion
 * dismisses the dialog. Each dismissal first checks that a dialog exists.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class FeedbackSubscriber extends Subscriber<Object> {
	private FeedbackSubmitClickListener submitter;

	FeedbackSubscriber(FeedbackSubmitClickListener submitter) {
		this.submitter = submitter;
	}

	@Override
	public final void onCompleted() {
		if (submitter.fragment.progressDialog != null) {
			submitter.fragment.progressDialog.dismiss();
		}
	}

	@Override
	public final void onError(Throwable e) {
		// onCompleted is not called after an error, so close the progress dialog here
		if (submitter.fragment.progressDialog != null) {
			submitter.fragment.progressDialog.dismiss();
		}
		ToastUtils.showToast(submitter.fragment.getActivity(), R.string.net_connect_fail);
	}

	@Override
	public final void onNext(Object response) {
		submitter.fragment.getActivity().finish();
		ToastUtils.showToast(submitter.fragment.getActivity(),
				R.string.chuxing_internalapp_ui_activity_FeedbackActivity_submit_success);
	}
}
