/*
 * Touch listener that consumes nothing, returning false so the view handles each event as usual.
 */
package com.didichuxing.internalapp.utils;

import android.view.MotionEvent;
import android.view.View;

final class NoopTouchListener implements View.OnTouchListener {
    @Override public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
