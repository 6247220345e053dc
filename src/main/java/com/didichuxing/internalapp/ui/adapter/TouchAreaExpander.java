/*
 * Runs once as a Runnable and sets a TouchDelegate on the image's parent View, so taps in the
 * widened rectangle reach the image.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;

/**
 * Widens the image's touch area by 50px on the left and right.
 */
final class TouchAreaExpander
        implements Runnable {

    private ImageView target;

    TouchAreaExpander(SearchResultAdapter adp, ImageView v) {
        target = v;
    }

    @Override
    public final void run() {
        Rect rect = new Rect();
        target.getHitRect(rect);
        // Example: a hit rect from left 100 to right 140 becomes 50 to 190.
        rect.right += 50;
        rect.left -= 50;
        TouchDelegate touchDelegate = new TouchDelegate(rect, target);
        if (View.class.isInstance(target.getParent())) {
            ((View) target.getParent()).setTouchDelegate(touchDelegate);
        }
    }

}
