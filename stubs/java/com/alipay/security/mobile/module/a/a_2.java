/*
 * Stand-in for a security SDK's error logger (written name com.alipay.security.mobile.module.a.a_2).
 */
package com.alipay.security.mobile.module.a;

import android.util.Log;

public class a_2 {

    public static void a(Throwable e) {
        Log.w("security", e);
    }
}
