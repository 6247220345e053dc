package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.ui.activity.CommonActivity;
import com.didichuxing.internalapp.utils.AppUtils;

/**
 * The About page's contact row: opens the contact page in CommonActivity, as the personal centre's
 * contact row does.
 */
final class AboutItemClickListener implements View.OnClickListener {
	private AboutFragment fragment;

	AboutItemClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startActivity(fragment.getContext(), CommonActivity.class,
				"title", "联系我们",
				"fragment", ContactUsFragment.class.getName());
	}
}
