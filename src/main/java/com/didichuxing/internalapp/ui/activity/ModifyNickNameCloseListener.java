/*
 * Leaves the nickname editing screen when the bound view is clicked, by finishing
 * ModifyNickNameActivity without sending anything.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class ModifyNickNameCloseListener implements View.OnClickListener {
	private ModifyNickNameActivity modifyNickNameActivity;

	ModifyNickNameCloseListener(ModifyNickNameActivity modifyNickNameActivity) {
		this.modifyNickNameActivity = modifyNickNameActivity;
	}

	@Override
	public final void onClick(View v) {
		modifyNickNameActivity.finish();
	}
}
