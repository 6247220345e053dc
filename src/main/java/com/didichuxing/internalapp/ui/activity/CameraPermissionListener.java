package com.didichuxing.internalapp.ui.activity;

import android.view.View;

final class CameraPermissionListener implements View.OnClickListener {
    private MainActivity activity;
    CameraPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Starts a camera permission request for this activity through the permission library's
        // builder.
        com.yanzhenjie.permission.a.a(this.activity).a(1).a(new String[]{"android.permission.CAMERA"}).a();
    }
}
