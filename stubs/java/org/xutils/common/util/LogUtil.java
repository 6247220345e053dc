/*
 * Stand-in for xUtils 3's LogUtil (org.xutils.common.util.LogUtil): a debug log line.
 */
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("xUtils", msg);
    }
}
