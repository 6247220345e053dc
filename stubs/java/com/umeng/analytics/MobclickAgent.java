/*
 * Stand-in for Umeng analytics' MobclickAgent: the analytics service is not rebuilt, so these calls
 * record nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
