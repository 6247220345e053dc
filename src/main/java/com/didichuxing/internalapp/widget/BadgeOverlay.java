/*
 * Draws a BadgeView into its target's overlay. On each draw it sizes the overlay to the target and
 * measures the badge with no limits. It then lays the badge out at least as wide as it is tall,
 * asks the badge where its top-left corner goes, and draws it there on a shifted canvas.
 */
package com.didichuxing.internalapp.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a BadgeView over its target: measured, laid out and placed on each draw, so it follows the
 * target's size and the badge's text.
 */
final class BadgeOverlay extends Drawable {
    private BadgeView badge;

    BadgeOverlay(BadgeView badge) {
        this.badge = badge;
    }

    @Override
    public final void draw(Canvas canvas) {
        View target = badge.target;
        // The bounds are reset on every draw, so the overlay still covers the target after the
        // target is resized.
        setBounds(0, 0, target.getWidth(), target.getHeight());
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        badge.measure(unspecified, unspecified);
        int height = badge.getMeasuredHeight();
        // The badge is never narrower than it is tall: one measured 20 wide and 30 tall is laid
        // out 30 by 30.
        int width = Math.max(badge.getMeasuredWidth(), height);
        badge.layout(0, 0, width, height);
        int[] origin = badge.badgeOrigin(target.getWidth(), target.getHeight(), width, height);
        // The translate is undone by restoreToCount, so it cannot shift anything drawn after the
        // badge.
        int save = canvas.save();
        canvas.translate(origin[0], origin[1]);
        badge.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void setAlpha(int alpha) {}

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
