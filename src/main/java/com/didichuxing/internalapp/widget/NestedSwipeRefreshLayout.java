/*
 * Swipe-to-refresh layout that leaves mostly horizontal drags to its children so they can scroll
 * sideways.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedSwipeRefreshLayout extends SwipeRefreshLayout {
    public NestedSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NestedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used as the gesture's origin.
     */
    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag from (100,100) to (160,120) moves 60 sideways and 20 down, so the event
                // is not intercepted; otherwise the superclass decides.
                if(Math.abs(x - downX) > Math.abs(y - downY)) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
