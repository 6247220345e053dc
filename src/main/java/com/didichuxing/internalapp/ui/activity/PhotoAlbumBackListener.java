/*
 * Back button handler for the album list. It hands control to navigateToHome on PhotoAlbumActivity
 * instead of finishing the activity here.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class PhotoAlbumBackListener implements View.OnClickListener {
	private PhotoAlbumActivity photoAlbumActivity;

	PhotoAlbumBackListener(PhotoAlbumActivity photoAlbumActivity) {
		this.photoAlbumActivity = photoAlbumActivity;
	}

	@Override
	public final void onClick(View v) {
		photoAlbumActivity.navigateToHome();
	}
}
