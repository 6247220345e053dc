/*
 * Column that scrolls itself vertically, clamped between 0 and the header's height. It takes over
 * a touch only while the header is still partly shown, or on a downward drag when the current
 * page's list is at its top; otherwise the touch goes to the children. Drags it takes over move
 * the scroll by the finger's movement, and a fast release starts an OverScroller fling that
 * computeScroll advances frame by frame. onMeasure must run before any touch, because it sets
 * topViewHeight, which bounds both scrollTo and the fling.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.didichuxing.internalapp.R;

/**
 * A header (id_stickynavlayout_topview), an indicator (id_stickynavlayout_indicator) and a pager
 * (id_stickynavlayout_viewpager) in a column. Dragging up scrolls the header away until the
 * indicator sticks at the top; after that the page's list (id_stickynavlayout_innerscrollview)
 * scrolls. Dragging down with that list at its top brings the header back.
 */
public class StickyNavLayout extends LinearLayout {
    private View topView;
    private View indicatorView;
    ViewPager viewPager;
    /**
     * This is the largest scroll offset. It stays 0 until the first measure, so any scroll before
     * that is clamped to 0.
     */
    private int topViewHeight;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;
    /**
     * Both onInterceptTouchEvent and onTouchEvent update this value, so each move is measured from
     * the last point handled.
     */
    private float lastY;
    /**
     * When this is set while intercepting, onTouchEvent scrolls on the next move without checking
     * the touch slop again.
     */
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        if (indicatorView instanceof SimpleViewPagerIndicator) {
            ((SimpleViewPagerIndicator) indicatorView).setOnIndicatorClickLisener(new IndicatorListenerAdapter(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The pager fills the height below the indicator, so once the header is gone the page
        // takes the whole layout.
        viewPager.getLayoutParams().height = getMeasuredHeight() - indicatorView.getMeasuredHeight();
        // A second measure pass applies the pager's new height in the same pass; without it the
        // pager would keep the height from before.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        topViewHeight = topView.getMeasuredHeight();
    }

    private boolean isTopHidden() {
        // Once scrollY reaches the header's height, the indicator sits at the top of the layout.
        return getScrollY() >= topViewHeight;
    }

    /**
     * The list of the page on screen, or null when the page has none.
     */
    private View currentInnerView() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The page whose left edge equals the pager's scrollX is the one on screen. In the
            // middle of a swipe no page lines up, so the method also returns null.
            if (page.getLeft() == viewPager.getScrollX()) {
                return page.findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        return null;
    }

    private boolean isInnerAtTop() {
        View inner = currentInnerView();
        // A list that cannot scroll up any further is at its top; a page with no list counts as at
        // the top too.
        return inner == null || !inner.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    // A new touch stops any running fling, so the finger catches the content where
                    // it is.
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Example with a slop of 8: a 12-pixel move up while the header shows is taken
                // over. With the header hidden, a 12-pixel move down is taken over only if the
                // list is at its top, and a move up goes to the list.
                if (Math.abs(dy) > touchSlop && (!isTopHidden() || (dy > 0 && isInnerAtTop()))) {
                    dragging = true;
                    // lastY is reset here, so the first scrollBy in onTouchEvent starts from this
                    // point and the content does not jump by the slop.
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming when no child
                // takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The sign is flipped so that a finger moving up (negative dy) raises scrollY
                    // and hides the header; the cast drops any fractional pixels.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Passing 1000 gives the velocity in pixels per second, capped at maximumVelocity.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minimumVelocity) {
                    // The velocity is negated for the same reason as in the drag. The fling's
                    // range is 0 to topViewHeight, so it stops at the header's edges.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, topViewHeight);
                    invalidate();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The tracker is recycled and set to null after ACTION_UP or ACTION_CANCEL, so the
                // next gesture gets a fresh one.
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is clamped here, whether it comes from a drag, a fling or another caller.
        // With a 300-pixel header, 450 becomes 300 and -20 becomes 0.
        super.scrollTo(x, Math.max(0, Math.min(y, topViewHeight)));
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the fling runs; invalidate asks for the next
        // frame, which calls this method again.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }
}
