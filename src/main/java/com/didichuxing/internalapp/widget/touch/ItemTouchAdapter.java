package com.didichuxing.internalapp.widget.touch;

/**
 * An adapter whose items can be dragged to another place or swiped away.
 */
public interface ItemTouchAdapter {
    void removeItem(int position);

    boolean moveItem(int fromPosition, int toPosition);
}
