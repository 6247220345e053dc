/*
 * Handles UI messages for PhotoWallActivity. What 201 updates whether the photo list has entries
 * and rebuilds the options menu. What 202 shows a toast reporting selectedCount. Other codes are
 * ignored.
 */
package com.didichuxing.internalapp.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;

import java.util.ArrayList;

final class PhotoWallHandler extends Handler {
    private PhotoWallActivity activity;

    PhotoWallHandler(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Read once for every message, though only case 201 uses it.
        ArrayList list = this.activity.getPhotoList();
        switch (msg.what) {
            case 201:
                // A null list and an empty list both count as having no photos.
                if (list != null && list.size() > 0) {
                    this.activity.hasPhotos = true;
                } else {
                    this.activity.hasPhotos = false;
                }
                // Forces the options menu to be recreated so it reflects the new hasPhotos value.
                this.activity.invalidateOptionsMenu();
                break;
            case 202:
                AppUtils.showToast(this.activity, String.format(this.activity.getString(R.string.tips_photo_wall),
                        Integer.valueOf(this.activity.selectedCount)));
                break;
            default:
                break;
        }

    }

}
