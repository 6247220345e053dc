package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

/**
 * A small count drawn over a target view, in the target's overlay, so the target stays where it
 * is in its parent (a RadioGroup keeps its buttons as direct children).
 */
public class BadgeView extends TextView {
    final View target;
    private int badgePosition = 2;
    private BadgeOverlay overlay;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.badge_background));
        background.setCornerRadius(getResources().getDimension(R.dimen.badge_corner_radius));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.badge_padding);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre, 6 top edge just right of
     * the centre line (over the corner of a centred icon).
     */
    public void setBadgePosition(int position) {
        badgePosition = position;
        target.invalidate();
    }

    public void show() {
        // View overlays came with API 18; on older systems the badge is not shown.
        if (overlay == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            overlay = new BadgeOverlay(this);
            target.getOverlay().add(overlay);
        }
        target.invalidate();
    }

    /**
     * Where the badge's left and top edges go inside a target of the given size.
     */
    final int[] badgeOrigin(int targetWidth, int targetHeight, int width, int height) {
        switch (badgePosition) {
            case 1:
                return new int[]{0, 0};
            case 3:
                return new int[]{0, targetHeight - height};
            case 4:
                return new int[]{targetWidth - width, targetHeight - height};
            case 5:
                return new int[]{(targetWidth - width) / 2, (targetHeight - height) / 2};
            case 6:
                return new int[]{targetWidth / 2 + width / 2, 0};
            default:
                return new int[]{targetWidth - width, 0};
        }
    }
}
