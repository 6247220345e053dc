/*
 * Holds the int resource id of this package's single style.
 */
package com.didichuxing.updatelib;

public final class R$style {
    public static final int dialog_update=2131362162;
}
