/*
 * Holds fixed int resource ids for this package's drawables, one constant per drawable name. Code
 * passes these ids to Android resource lookups; the numbers themselves carry no meaning beyond
 * identity.
 */
package com.didichuxing.updatelib;

public final class R$drawable {
    public static final int backgroud_update_progressbar=2130837588;
    public static final int dialog_bg=2130837600;
    public static final int dialog_button_bg=2130837601;
    public static final int dialog_left_button_bg=2130837602;
    public static final int dialog_right_button_bg=2130837603;
    public static final int shape_bottom_corner_round_rect=2130837670;
    public static final int shape_left_bottom_corner_round_rect=2130837674;
    public static final int shape_right_bottom_corner_round_rect=2130837677;
}
