package com.didichuxing.internalapp.widget.touch;

/**
 * A row that shows when it is picked up (expand) and put down (collapse).
 */
public interface ItemTouchViewHolder {
    void expand();

    void collapse();
}
