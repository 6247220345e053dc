/*
 * Receives one extra page of messages and appends it to the message list adapter. It switches the
 * adapter into its no-more state when the page comes back empty.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Message;

import java.util.List;

import rx.Subscriber;

final class MessageListPageSubscriber extends Subscriber {

	private MessageListActivity messageListActivity;

	MessageListPageSubscriber(MessageListActivity messageListActivity) {
		this.messageListActivity = messageListActivity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable throwable) {
		// Rolls the page counter back by one, so the failed page is the one requested next, and
		// ends the adapter's loading state.
		messageListActivity.pageIndex--;
		messageListActivity.adapter.setLoaded();
	}

	@Override
	public final void onNext(Object o) {
		HttpResult<List<Message>> result = (HttpResult<List<Message>>) o;
		messageListActivity.adapter.addMessages(result.data);
		// A page of size 0 marks the end of the list. Any other size ends loading but still allows
		// further paging.
		if (result.data.size() == 0) {
			messageListActivity.adapter.setLoadedNoMore();
		} else {
			messageListActivity.adapter.setLoaded();
		}
	}
}
