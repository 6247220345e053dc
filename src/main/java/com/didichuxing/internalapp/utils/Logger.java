/*
 * Static wrappers over android.util.Log, gated by two flags: the public debugEnabled for debug
 * output and the private errorEnabled for error output. Methods without a tag build one from the
 * caller's class, method and line, found on the stack. A null message is logged as an empty
 * string.
 */
package com.didichuxing.internalapp.utils;

import android.util.Log;

public final class Logger {


    public static boolean debugEnabled = false;
    private static boolean errorEnabled = false;


    private static int count = 0;



    // //////////////////////////////////////////////////////////////
    // 日志工具类私有函数 //
    // //////////////////////////////////////////////////////////////

    /**
     * 获取调用者{tag, method, line}
     *
     * @return 调用者{tag, method, line}
     */
    private static String getCallerTag() {
        // Index 0 is this method, 1 the public log method and 2 its caller, so the right frame is
        // named only when this is called directly from a log method.
        StackTraceElement[] stackTraces = (new Throwable()).getStackTrace();
        StackTraceElement caller = stackTraces[2];
        String name = caller.getClassName();
        // Keeps the simple class name, so "com.x.MainActivity" becomes "MainActivity" and the tag
        // reads like "MainActivity.onCreate(L:42)".
        name = name.substring(name.lastIndexOf(".") + 1);
        String method = caller.getMethodName();
        int line = caller.getLineNumber();
        return String.format("%s.%s(L:%d)", name, method, line);
    }


    /**
     * 打印Debug日志
     *
     * @param tag 日志标签
     * @param msg 信息
     */
    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            if (msg == null) {
                msg = "";
            }
            Log.d(tag, msg);
        }
    }



    /**
     * 打印Debug日志
     *
     * @param msg 信息
     */
    public static void logDebug(String msg) {
        if (debugEnabled) {
            if (msg == null) {
                msg = "";
            }

            Log.d(getCallerTag(), msg);
        }
    }


    /**
     * 打印Error日志
     *
     * @param tag 日志标签
     * @param msg 信息
     */
    public static void logError(String tag, String msg) {
        if (errorEnabled) {
            if (msg == null) {
                msg = "";
            }
            Log.e(tag, msg);
        }
    }


    /**
     * 打印Error日志
     *
     * @param msg string
     * @param tr 错误
     */

    public static void logError(String msg, Throwable tr) {
        if (errorEnabled) {
            if (msg == null) {
                msg = "";
            }
            Log.e(getCallerTag(), msg, tr);
        }
    }

    /**
     * 打印Error日志
     *
     * @param msg string
     */

    public static void logError(String msg) {
        if (errorEnabled) {
            if (msg == null) {
                msg = "";
            }
            Log.e(getCallerTag(), msg);
        }
    }

}
