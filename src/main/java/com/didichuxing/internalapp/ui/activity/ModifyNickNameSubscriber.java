/*
 * Reports the result of saving a nickname. A failure shows a "save failed" toast and keeps the
 * screen open for another try. A success shows a "saved" toast and closes the screen.
 */
package com.didichuxing.internalapp.ui.activity;

import com.didichuxing.internalapp.utils.ToastUtils;

import rx.Subscriber;

final class ModifyNickNameSubscriber extends Subscriber {
	private ModifyNickNameActivity modifyNickNameActivity;

	ModifyNickNameSubscriber(ModifyNickNameActivity modifyNickNameActivity) {
		this.modifyNickNameActivity = modifyNickNameActivity;
	}

	@Override
	public final void onCompleted() {
	}

	@Override
	public final void onError(Throwable throwable) {
		ToastUtils.showToast(modifyNickNameActivity, "保存失败");
	}

	@Override
	public final void onNext(Object o) {
		ToastUtils.showToast(modifyNickNameActivity, "保存成功");
		modifyNickNameActivity.finish();
	}
}
