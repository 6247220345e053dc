/*
 * Debounced click handler, through ButterKnife's DebouncingOnClickListener, that passes the
 * clicked view to the contact fragment's goDingDing.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContactDingDingClickListener extends DebouncingOnClickListener {
	private ContactUsFragment fragment;

	ContactDingDingClickListener(ContactUsFragment$$ViewBinder binding, ContactUsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void doClick(View v) {
		fragment.goDingDing(v);
	}
}
