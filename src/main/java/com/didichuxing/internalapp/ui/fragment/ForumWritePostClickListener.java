/*
 * Debounced click handler, through ButterKnife's DebouncingOnClickListener, that passes the
 * clicked view to the forum fragment's writePost.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ForumWritePostClickListener extends DebouncingOnClickListener {
	private ForumFragment fragment;

	ForumWritePostClickListener(ForumFragment$$ViewBinder binding, ForumFragment target) {
		this.fragment = target;
	}

	@Override
	public final void doClick(View v) {
		fragment.writePost(v);
	}
}
