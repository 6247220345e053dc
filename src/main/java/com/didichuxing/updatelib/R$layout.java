/*
 * Holds the int resource id of this package's single layout.
 */
package com.didichuxing.updatelib;

public final class R$layout {
    public static final int dialog_update_tips=2130968647;
}
