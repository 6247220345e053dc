package com.didichuxing.updatelib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

final class CommonUtils {

    private CommonUtils() {
    }

    /** The update server knows the app by its package name. */
    static String getProjectKey(Context context) {
        return context.getPackageName();
    }

    static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The update text may carry its line breaks as the two characters \n. */
    static String formatData(String data) {
        return data.replace("\\n", "\n");
    }
}
