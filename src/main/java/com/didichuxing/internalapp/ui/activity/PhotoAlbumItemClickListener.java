package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.didichuxing.internalapp.model.PhotoAlbumLVItem;

import java.util.ArrayList;

final class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
	private PhotoAlbumActivity photoAlbumActivity; 
	private ArrayList pathList;

	PhotoAlbumItemClickListener(PhotoAlbumActivity photoAlbumActivity, ArrayList pathList) {
		this.photoAlbumActivity = photoAlbumActivity;
		this.pathList = pathList;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(photoAlbumActivity, PhotoWallActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("code", 100);
		intent.putExtra("upload_image_max", photoAlbumActivity.maxUploadCount);
		intent.putExtra("folderPath", ((PhotoAlbumLVItem) pathList.get(i)).getPathName());
		photoAlbumActivity.startActivity(intent);
	}
}
