/*
 * Holds fixed int ids for views in this package, most named for parts of a dialog_update_tips
 * layout. findViewById takes these to find a view within an inflated layout, and the numbers carry
 * no meaning beyond identity.
 */
package com.didichuxing.updatelib;

public final class R$id {
    public static final int dialog_update_tips_centre=2131624177;
    public static final int dialog_update_tips_left=2131624174;
    public static final int dialog_update_tips_message=2131624169;
    public static final int dialog_update_tips_one=2131624176;
    public static final int dialog_update_tips_percent=2131624172;
    public static final int dialog_update_tips_progressbar=2131624171;
    public static final int dialog_update_tips_progressbarpercent=2131624170;
    public static final int dialog_update_tips_right=2131624175;
    public static final int dialog_update_tips_title=2131624168;
    public static final int dialog_update_tips_two=2131624173;
    public static final int vertical_line=2131624166;
}
