/*
 * Receives the forum tab configuration list and passes it to the fragment's bindTabConfig, hiding
 * the loading view on completion. On error it shows a retry view whose button calls loadTabConfig
 * again.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.ForumConfigResult;
import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

final class ForumSubscriber extends Subscriber<HttpResult<List<ForumConfigResult>>> {
	final ForumFragment fragment;

	ForumSubscriber(ForumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted() {
		fragment.hideLoading();
	}

	@Override
	public final void onError(Throwable e) {
		fragment.showRetryView(new ForumRetryClickListener(this));
	}

	@Override
	public final void onNext(HttpResult<List<ForumConfigResult>> result) {
		fragment.bindTabConfig(result.data);
	}
}
