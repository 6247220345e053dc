/*
 * Debounced click handler, through ButterKnife's DebouncingOnClickListener, that forwards each
 * accepted click to the contact fragment's goContact.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ContactGoClickListener extends DebouncingOnClickListener {
	private ContactUsFragment fragment;

	ContactGoClickListener(ContactUsFragment$$ViewBinder binding, ContactUsFragment target) {
		this.fragment = target;
	}

	@Override
	public final void doClick(View v) {
		fragment.goContact();
	}
}
