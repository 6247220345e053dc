/*
 * Click handler on the about screen that shows a fixed toast message, then asks the fragment's
 * updateManager to check for an update.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.utils.ToastUtils;

final class CheckUpdateClickListener implements View.OnClickListener {
	private AboutFragment fragment;

	CheckUpdateClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ToastUtils.showToast(fragment.getActivity(), "\u6b63\u5728\u68c0\u67e5...");
		fragment.updateManager.checkUpdate();
	}
}
