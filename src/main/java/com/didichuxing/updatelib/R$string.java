/*
 * Holds int resource ids for this package's two string resources.
 */
package com.didichuxing.updatelib;

public final class R$string {
    public static final int app_name=2131165226;
    public static final int update_can_update=2131165425;
}
