/*
 * RecyclerView decoration that reserves a 2-pixel gap per item and paints it with the divider
 * colour. The gap goes below items in vertical mode, to the right in horizontal mode, and both in
 * grid mode. getItemOffsets makes the room and onDraw fills it, both keyed on the same orientation
 * field. In grid mode the span count decides which column skips the right-hand line, and setOffset
 * only indents the left edge of vertical dividers.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.didichuxing.internalapp.R;

/**
 * List、Grid divider
 * Usage:
 * <p/>
 * recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A flat ColorDrawable, so its size comes entirely from the bounds set before each draw.
     */
    private Drawable divider;
    private int orientation;
    // 3 columns unless the three-argument constructor gives another count
    private int spanCount = 3;
    /**
     * Extra left indent in pixels for vertical dividers; zero starts them at the parent's left
     * padding.
     */
    private int offset = 0;

    public DividerItemDecoration(Context context, int orientation) {
        divider = new ColorDrawable(context.getResources().getColor(R.color.color_divider));
        // 2 means grid
        if (orientation != LinearLayoutManager.HORIZONTAL
                && orientation != LinearLayoutManager.VERTICAL
                && orientation != 2) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public DividerItemDecoration(Context context, int orientation, int spanCount) {
        // This constructor always uses grid mode (2), whatever orientation is passed; only the
        // span count is taken from the arguments.
        this(context, 2);
        this.spanCount = spanCount;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // inset
        if (orientation == LinearLayoutManager.VERTICAL) {
            // These 2-pixel insets must match the 2-pixel lines drawn in onDraw. Changing one
            // without the other leaves gaps or overlapping lines.
            outRect.set(0, 0, 0, 2);
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 2, 0);
        } else {
            outRect.set(0, 0, 2, 2);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        // Process vertical divider.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Lines span the parent's inner width minus the left offset. Each sits just below a
            // child's bottom margin, inside the inset reserved by getItemOffsets.
            final int left = parent.getPaddingLeft() + offset;
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + 2;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Vertical lines run the parent's padded height and sit just right of each child's
            // right margin.
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + 2;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else if (orientation == 2) {
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This line is drawn over the last 2 pixels of the child plus its bottom margin,
                // not in the reserved gap below. It runs from the left margin edge to past the
                // right margin.
                final int top = child.getBottom() + params.bottomMargin - 2;
                final int left = child.getLeft() + params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, right, top + 2);
                divider.draw(c);

                int top2 = child.getTop() + params.topMargin;
                int bottom2 = child.getBottom() + params.bottomMargin;
                // With spanCount 3, children 2, 5, 8 count as last in their row and get no
                // right-hand line. i counts visible children, not adapter positions, so this
                // depends on the first visible child starting a row.
                if (i % spanCount != (spanCount - 1)) {
                    int left2 = child.getRight() + params.rightMargin;
                    int right2 = left2 + 2;
                    divider.setBounds(left2, top2, right2, bottom2);
                    divider.draw(c);
                }
            }
        }
    }
}
