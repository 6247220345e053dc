/*
 * Click listener that asks AndPermission to request the Android camera permission on behalf of
 * MainActivity, tagging the request with code 1.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import com.yanzhenjie.permission.AndPermission;

final class CameraPermissionListener implements View.OnClickListener {
    private MainActivity activity;
    CameraPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AndPermission.with(this.activity).requestCode(1).permission("android.permission.CAMERA").send();
    }
}
