/*
 * Static logging hook whose log method does nothing with its message; enabled starts false.
 */
package com.sdk.core.util.executor;

/**
 * 輸出logㄉhelper
 */
public final class DebugLog
{
    private static boolean enabled;

    static
    {
        enabled = false;
    }

    public static void log(final String msg)
    {
    }
}
