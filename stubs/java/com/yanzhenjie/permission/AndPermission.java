/*
 * Stand-in for AndPermission (com.yanzhenjie.permission.AndPermission): asks Android for
 * permissions and dispatches the results that come back to the activity's
 * onRequestPermissionsResult to the listener. When every permission is already held, the granted
 * result is handed to the activity without asking.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class AndPermission {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Granted when results are given and all are granted, otherwise denied. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
            PermissionListener listener) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onSucceed(requestCode);
        } else {
            listener.onFailed();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public void send() {
            final String[] perms = permissions;
            final int code = requestCode;
            final int[] results = new int[perms.length];
            for (int i = 0; i < perms.length; i++) {
                if (ContextCompat.checkSelfPermission(activity, perms[i]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, perms, code);
                    return;
                }
                results[i] = PackageManager.PERMISSION_GRANTED;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activity.onRequestPermissionsResult(code, perms, results);
                }
            });
        }
    }
}
