/*
 * Stand-in for xUtils 3's LogUtil (written name org.xutils.common.util.a): a debug log line.
 */
package org.xutils.common.util;

import android.util.Log;

public class a {

    /** d */
    public static void b(String msg) {
        Log.d("xUtils", msg);
    }
}
