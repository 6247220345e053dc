/*
 * Opens the system camera with its output aimed at a new gallery entry, after the web activity's
 * pending camera options are parsed.
 */
package com.didichuxing.internalapp.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.didichuxing.internalapp.utils.MediaFileUtils;

final class CameraCaptureRunnable implements Runnable {
    private HomeAppWebActivity activity;

    CameraCaptureRunnable(HomeAppWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Parses pendingCameraParam into the activity before the capture Uri is created.
        HomeAppWebActivity.parseImagePickerOptions(activity, activity.pendingCameraParam);
        activity.hostContext = activity;
        // Kept in pickedImageUri so the Uri is still on the activity when the REQUEST_CAPTURE
        // result comes back.
        activity.pickedImageUri = MediaFileUtils.insertImageToGallery(activity.hostContext);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.pickedImageUri);
        activity.startActivityForResult(intent, HomeAppWebActivity.REQUEST_CAPTURE);
    }
}
