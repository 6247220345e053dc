/*
 * Closes the news list screen when the bound view is clicked, by finishing the NewsListActivity
 * given at construction.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class NewsListCloseListener implements View.OnClickListener {
	private NewsListActivity newsListActivity;

	NewsListCloseListener(NewsListActivity newsListActivity) {
		this.newsListActivity = newsListActivity;
	}

	@Override
	public final void onClick(View v) {
		newsListActivity.finish();
	}
}
