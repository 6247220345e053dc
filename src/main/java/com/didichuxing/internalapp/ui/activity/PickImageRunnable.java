/*
 * Opens an image picker for HomeAppWebActivity once photoPath has been passed to
 * parseImagePickerOptions.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;

final class PickImageRunnable implements Runnable {
    private HomeAppWebActivity activity;
    private String photoPath;
    PickImageRunnable(HomeAppWebActivity activity, String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public final void run() {
        HomeAppWebActivity.parseImagePickerOptions(this.activity, this.photoPath);
        // With multiSelect set, PhotoAlbumActivity opens capped at maxCount images; otherwise the
        // system picker for external images opens with REQUEST_PICK, so the choice returns through
        // the activity's result handling.
        if(this.activity.multiSelect) {
            Intent albumIntent = new Intent(this.activity, PhotoAlbumActivity.class);
            albumIntent.putExtra("upload_image_max", this.activity.maxCount);
            this.activity.startActivity(albumIntent);
        } else {
            Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            this.activity.startActivityForResult(pickIntent, HomeAppWebActivity.REQUEST_PICK);
        }
    }
}
