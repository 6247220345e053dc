/*
 * Stand-in for AndPermission (written name com.yanzhenjie.permission.a): asks Android for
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

public final class a {

    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** Granted when results are given and all are granted, otherwise denied. */
    public static void a(int requestCode, String[] permissions, int[] grantResults, e listener) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.b(requestCode);
        } else {
            listener.l();
        }
    }

    public static final class Builder {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** requestCode */
        public Builder a(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /** permission */
        public Builder a(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** send */
        public void a() {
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
