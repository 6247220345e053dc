/*
 * Feedback screen whose layout holds a message box. initViews turns the host activity's toolbar
 * right button into a visible submit button whose listener reads that box. Event bus delivery is
 * switched off, so handleEvent does nothing.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynolio.droid.eventbus.EventCenter;
import com.cynolio.droid.fragment.BaseEventFragment;
import com.didichuxing.internalapp.R;

public class FeedbackFragment extends BaseEventFragment {

	Dialog progressDialog;

	@Override
	protected final View getLoadingTarget() {
		return null;
	}

	@Override
	protected final void initViews() {

		final EditText input = (EditText) getView().findViewById(R.id.message);

		// The button belongs to the activity's toolbar, not to this fragment's view, so it is
		// looked up through getActivity().
		TextView right = (TextView) getActivity().findViewById(R.id.toolbar_right_btn);
		right.setVisibility(View.VISIBLE);
		right.setText(R.string.submit);
		right.setOnClickListener(new FeedbackSubmitClickListener(this, input));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_feedback;
	}

	@Override
	public final boolean isEventBusEnabled() {
		return false;
	}

	@Override
	public final void handleEvent(EventCenter eventCenter) {
	}
}
