/*
 * Stand-in for LoopView's AdLoopView (com.kevin.loopview.AdLoopView): a ViewPager banner that shows
 * each item's image, moves to the next page every interval (each move takes the scroll duration)
 * while started, and reports a click with the item's index.
 */
package com.kevin.loopview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.kevin.loopview.internal.BaseLoopAdapter;
import com.kevin.loopview.internal.LoopData;

import java.lang.reflect.Field;

public class AdLoopView extends ViewPager {

    private final BaseLoopAdapter adapter = new BaseLoopAdapter();
    private long interval = 5000L;
    private int scrollDuration = 250;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (adapter.getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, interval);
        }
    };

    public AdLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        // ViewPager takes its page-move duration from its private Scroller; swap in one that uses
        // the set duration.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(context, new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (Exception e) {
            // the default duration stays
        }
    }

    public void setScrollDuration(long duration) {
        scrollDuration = (int) duration;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Shows the items, starting at the first one. */
    public void refreshData(LoopData data) {
        adapter.setData(data);
        int size = adapter.size();
        setCurrentItem(size > 1 ? size * (BaseLoopAdapter.REPEAT / 2) : 0, false);
    }

    public void startAutoLoop() {
        removeCallbacks(next);
        postDelayed(next, interval);
    }

    public void stopAutoLoop() {
        removeCallbacks(next);
    }

    public void setOnClickListener(BaseLoopAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
