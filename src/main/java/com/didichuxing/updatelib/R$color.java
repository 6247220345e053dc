/*
 * Holds fixed int resource ids for this package's colors, one constant per color name, passed to
 * Android resource lookups rather than used as numbers.
 */
package com.didichuxing.updatelib;

public final class R$color {
    public static final int black2=2131558413;
    public static final int blue1=2131558417;
    public static final int dialog_button_pressed=2131558446;
    public static final int gray2=2131558455;
    public static final int gray_light=2131558456;
    public static final int orange=2131558479;
    public static final int statusbar_bg=2131558507;
    public static final int transparent=2131558513;
}
