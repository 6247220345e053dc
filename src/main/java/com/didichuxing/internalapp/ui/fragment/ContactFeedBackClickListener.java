/*
 * Debounced click handler, through ButterKnife's DebouncingOnClickListener, that forwards each
 * accepted click to the contact fragment's goFeedBack.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContactFeedBackClickListener extends DebouncingOnClickListener {
	private ContactUsFragment fragment;

	ContactFeedBackClickListener(ContactUsFragment$$ViewBinder binding, ContactUsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void doClick(View v) {
		fragment.goFeedBack();
	}
}
