/*
 * Opens the photo wall for the tapped album. The tapped position indexes the albums list given at
 * construction, and that album's folder path travels as an extra, along with request code 100 and
 * the activity's upload limit.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.didichuxing.internalapp.model.PhotoAlbumLVItem;

import java.util.ArrayList;

final class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
	private PhotoAlbumActivity photoAlbumActivity; 
	private ArrayList albums;

	PhotoAlbumItemClickListener(PhotoAlbumActivity photoAlbumActivity, ArrayList albums) {
		this.photoAlbumActivity = photoAlbumActivity;
		this.albums = albums;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(photoAlbumActivity, PhotoWallActivity.class);
		// REORDER_TO_FRONT brings an existing PhotoWallActivity forward instead of stacking a new
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("code", 100);
		intent.putExtra("upload_image_max", photoAlbumActivity.maxUploadCount);
		// Every element of albums must be a PhotoAlbumLVItem, or this cast throws.
		intent.putExtra("folderPath", ((PhotoAlbumLVItem) albums.get(position)).getPathName());
		photoAlbumActivity.startActivity(intent);
	}
}
