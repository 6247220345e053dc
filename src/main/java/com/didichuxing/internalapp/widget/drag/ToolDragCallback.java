/*
 * ItemTouchHelper callback that allows drags in all four directions and no swipes. onMove walks
 * the dragged item from its position to the target's, one step at a time through the adapter's
 * moveItem. The row is told to expand when a drag or swipe starts and to collapse when it is
 * released.
 */
package com.didichuxing.internalapp.widget.drag;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.didichuxing.internalapp.widget.touch.ItemTouchAdapter;
import com.didichuxing.internalapp.widget.touch.ItemTouchViewHolder;

/**
 * Long-press drag in any direction in a grid of tools; the adapter moves the tool one place at a
 * time until it reaches the target's place.
 */
public class ToolDragCallback extends ItemTouchHelper.Callback {
    private final ItemTouchAdapter adapter;

    public ToolDragCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // The swipe flags are 0, so the helper offers no swipe gesture.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A move from 2 to 5 calls moveItem(2,3), then (3,4), then (4,5); the moveItem results are
        // not checked, and onMove always returns true.
        if (from < to) {
            for (int i = from; i < to; i++) {
                adapter.moveItem(i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                adapter.moveItem(i, i - 1);
            }
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state means the item was released; that case is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).expand();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).collapse();
        }
    }
}
