/*
 * Flow layout fed by a ListAdapter. fillTags builds a child view for each adapter item and stores
 * its index on the view, and handleDataChanged rebuilds all the children. onMeasure and onLayout
 * use the same wrapping rule: a child starts a new row when it would pass the right padding edge,
 * with the same spacing between items and between rows. Taps reach handleTagClick, which reads the
 * stored index back and passes it to the listener.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.didichuxing.internalapp.R;

/**
 * Tags from an adapter, laid out in rows that wrap. The views are made again each time the
 * adapter's data changes; a tap reports the tag's position.
 */
public class TagGroup extends ViewGroup {
    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    private ListAdapter adapter;
    /**
     * The same observer is reused for every adapter, so setAdapter can unregister exactly the one
     * it registered.
     */
    private final DataSetObserver observer = new TagDataObserver(this);
    private OnTagClickListener onTagClickListener;
    private final int spacing;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = getResources().getDimensionPixelSize(R.dimen.tag_group_spacing);
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first, so its later changes stop rebuilding this group.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fillTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    static void handleTagClick(TagGroup tagGroup, View tag) {
        if (tagGroup.onTagClickListener != null) {
            // The index is the adapter position stored by fillTags; every rebuild stores it again,
            // so it follows the current data.
            tagGroup.onTagClickListener.onTagClick((Integer) tag.getTag(R.id.tag_group_index));
        }
    }

    static void handleDataChanged(TagGroup tagGroup) {
        tagGroup.fillTags();
    }

    private void fillTags() {
        // Every view is discarded and built again; getView gets no view to reuse.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(i, null, this);
            tag.setTag(R.id.tag_group_index, i);
            tag.setOnClickListener(new TagClickListener(this));
            addView(tag);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so all the tags go in a single row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int rowWidth = 0, rowHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // Because of the rowWidth > 0 test, the first child of a row never wraps, even when it
            // is wider than maxWidth. Example: maxWidth 200, spacing 10, widths 120 and 90 give
            // 120 + 10 + 90 = 220, which is over 200, so the second child starts a new row.
            if (rowWidth > 0 && bounded && rowWidth + spacing + w > maxWidth) {
                height += rowHeight + spacing;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += (rowWidth > 0 ? spacing : 0) + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        // This adds the last row's height; with no children the height is just the padding.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            // x already includes the trailing spacing, so this test matches onMeasure's rule when
            // the layout gets the width it was measured against.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
