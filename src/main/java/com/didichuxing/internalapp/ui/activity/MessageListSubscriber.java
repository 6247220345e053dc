/*
 * Handles the first-page response for the message list. It resets paging, hides the loading view,
 * stamps each message with the list type's name and replaces the adapter contents. Both the
 * success and the error path stop the swipe-refresh spinner, so a pull-to-refresh finishes either
 * way.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.Message;
import com.didichuxing.internalapp.utils.ToastUtils;

import java.util.List;

import rx.Subscriber;

final class MessageListSubscriber extends Subscriber {

	private MessageListActivity messageListActivity;

	MessageListSubscriber(MessageListActivity messageListActivity) {
		this.messageListActivity = messageListActivity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable throwable) {
		// On a failed request, both loading indicators are cleared before the shared network_error
		// toast is shown.
		messageListActivity.hideLoading();
		messageListActivity.swipeRefreshLayout.setRefreshing(false);
		ToastUtils.showToast(messageListActivity, R.string.network_error);
	}

	@Override
	public final void onNext(Object result) {
		HttpResult<List<Message>> httpResult  = (HttpResult<List<Message>>) result;
		// The page counter goes back to 0 first, so later load-more calls continue after this
		// fresh first page.
		MessageListActivity.resetPage(messageListActivity, 0);
		messageListActivity.hideLoading();
		// A null data list leaves the adapter contents and the empty view untouched.
		if (httpResult.data != null) {
			if (httpResult.data.size() == 0 ) {
				// 显示空界面
				messageListActivity.showEmpty(true, "", null);
			}
			// Messages carry the name of the list type, taken from the activity's typeInfo, before
			// the adapter sees them.
			for (Message message : httpResult.data) {
				message.setTypeName(messageListActivity.typeInfo.name);
			}
			messageListActivity.adapter.setMessages(httpResult.data);
		}
		messageListActivity.swipeRefreshLayout.setRefreshing(false);
	}
}
