/*
 * A vertical LinearLayout that wraps one AdapterView or ScrollView between a header and a footer,
 * so the content can be pulled past its top or bottom edge. initView adds the header as the first
 * child, and onFinishInflate appends the footer after the XML children. onInterceptTouchEvent
 * takes over a vertical drag only when the content is already at its top or bottom. onTouchEvent
 * then shifts the whole layout with scrollByDelta and switches the header or footer state at the
 * height thresholds. On release, animateScrollTo settles the layout through the Scroller, and
 * computeScroll moves it frame by frame and resets both states once it is back at 0.
 */
package com.didichuxing.internalapp.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

/* 一个ListView或ScrollView往下拉时会有刷新头部，往上拉时会有刷新尾部 */
public class PullToRefreshView extends LinearLayout {

	/* 往下拉刷新头部的状态：下拉刷新，松开后刷新，正在刷新 */
	private static final int HEADER_STATE_PULL = 0x02;
	private static final int HEADER_STATE_RELEASE = 0x03;
	private static final int HEADER_STATE_REFRESHING = 0x04;

	/* 往上拉刷新尾部的状态：上拉，松开可以刷新，正在刷新 + 初始状态 */
	private static final int FOOTER_STATE_PULL = 0x02;
	private static final int FOOTER_STATE_RELEASE = 0x03;
	private static final int FOOTER_STATE_REFRESHING = 0x04;
	/* 初始状态，头部和尾部共用 */
	private static final int FOOTER_STATE_INIT = 0x05;

	/* 拉动的方向 */
	private int pullDirection;
	/* 往上拉刷新 */
	private static final int PULL_FROM_END = 0x00;
	/* 往下拉刷新 */
	private static final int PULL_FROM_START = 0x01;

	/* 头部和尾部的高度，也是松开后开始刷新需要拉到的距离 */
	private int headerHeight;
	/**
	 * headerHeight is measured in initView, while footerHeight is measured only in
	 * onFinishInflate, so it stays 0 until the layout has been inflated.
	 */
	private int footerHeight;

	/* 便于计算拉的距离 */
	private int scrollOffset;

	private boolean headerRefreshEnabled = true;
	private boolean footerRefreshEnabled = true;
	/* 往下拉刷新头部的状态 */
	private int headerState = FOOTER_STATE_INIT;
	/* 往上拉刷新尾部的状态 */
	private int footerState = FOOTER_STATE_INIT;

	private OnHeaderRefreshListener headerRefreshListener;
	private OnFooterRefreshListener footerRefreshListener;
	private OnStateChangeListener stateChangeListener;

	/* 拉动的过程中判断 */
	private int downY;
	/**
	 * Both are set on ACTION_DOWN in onInterceptTouchEvent; onTouchEvent then overwrites downY on
	 * every move, so later deltas are counted from the previous move event.
	 */
	private int downX;

	/* 上下刷新中使用的View */
	private View headerView;
	private View footerView;
	private ImageView footerImage;
	private ImageView loadingImage;
	private TextView headerTextView;

	/* 被刷新的内容View */
	private AdapterView<?> adapterView;
	private ScrollView scrollView;

	/* 充气器 */
	private LayoutInflater inflater;
	/* 执行非匀速效果的执行器,同时配合computeScroll()计算对应位置的偏移尺寸用 */
	private Scroller scroller;

	/* 往上拉刷新图片旋转 */
	private RotateAnimation rotateAnimation;

	public PullToRefreshView(Context context) {
		super(context);
		initView();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/* 根据偏移量进行滚动 */
	private int scrollByDelta(int delta) {
		// Only a third of the finger movement is applied, so the content lags behind the finger. A
		// positive scrollOffset means pulled down and is shown as a negative scrollY. Example:
		// scrollOffset 0 and delta 30 give offset 10, and scrollTo(0, -10) reveals 10 px of the
		// header.
		int offset = scrollOffset + delta / 3;
		// When pulling from the end, a downward move that would carry the offset past zero is not
		// applied, and the same holds for an upward move when pulling from the start. In that case
		// scrollOffset keeps its old value, but the computed offset is still returned.
		if ((delta > 0 && pullDirection == PULL_FROM_END && offset > 0) ||
				(delta < 0) && pullDirection == PULL_FROM_START && offset < 0) {
			return offset;
		}
		scrollTo(0 ,-offset);
		scrollOffset = offset;
		return offset;
	}

	private void initView() {
		// The decelerating Scroller drives the release animation started in animateScrollTo;
		// computeScroll reads its positions on each frame.
		scroller = new Scroller(getContext(), new DecelerateInterpolator());
		setOrientation(LinearLayout.VERTICAL);

		// Spins about its own centre once every 600 ms and repeats until clearAnimation is called
		// in onTouchEvent or computeScroll.
		rotateAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(600);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);

		inflater = LayoutInflater.from(getContext());
		// The header is added in the constructor, before any XML children exist, so it becomes
		// child 0. onLayout and onFinishInflate rely on that position.
		headerView = inflater.inflate(R.layout.top_refresh, this, false);
		loadingImage = (ImageView) headerView.findViewById(R.id.top_load_img);
		headerTextView = (TextView) headerView.findViewById(R.id.top_text);
		// The header is measured by hand because it has not been laid out yet; its height also
		// sets how far the user must pull before a release starts a refresh.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		addView(headerView);
	}

	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The width is measured against a zero spec; callers read only the measured height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		// A fixed positive layout height becomes an exact spec; wrap_content or match_parent falls
		// to UNSPECIFIED, so the view reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
    /* 平滑滚动到指定位置 */
	private void animateScrollTo(int y) {
		// scrollOffset takes the target right away, so a drag that starts during the animation
		// continues from the target.
		scrollOffset = y;
		int dy = y - getScrollY();
		scroller.forceFinished(true);
		// Any running animation is stopped first so two scrolls do not overlap. The duration is
		// twice the distance in milliseconds: a 120 px move takes 240 ms.
		scroller.startScroll(0, getScrollY(), 0, dy, Math.abs(dy) << 1);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
        /* 滚动未结束时继续滚动，滚回原位时恢复初始状态 */
		if (scroller.computeScrollOffset()) {
			// Reaching scroll Y 0 during an animation means the content is back at rest. Both
			// states then return to init, and the footer spinner is stopped and hidden.
			if (scroller.getCurrY() == 0) {
				if (headerState != FOOTER_STATE_INIT) {
					headerState = FOOTER_STATE_INIT;
				}
				if (footerState != FOOTER_STATE_INIT) {
					footerImage.clearAnimation();
					footerImage.setVisibility(View.INVISIBLE);
					footerState = FOOTER_STATE_INIT;
				}
			}
			// postInvalidate makes the framework call computeScroll again until the Scroller
			// reports it is finished.
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	protected void onFinishInflate() {
		super.onFinishInflate();
		/* 初始化尾部刷新图标 */
		footerView = inflater.inflate(R.layout.bottom_refresh, this, false);
		footerImage = (ImageView) footerView.findViewById(R.id.bottom_img);
		footerImage.setVisibility(View.INVISIBLE);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		addView(footerView);

		int count = getChildCount();
		// At this point the children are the header, the XML children and the footer, so fewer
		// than three means there is no content view.
		if (count < 3) {
			throw new IllegalArgumentException("This layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}

		// The last child, the footer, is skipped. If several candidates exist, the last one found
		// wins.
		for (int i = 0; i < count - 1; i++) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}
			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}

        /* 一个AdapterView或者ScrollView必须存在 */
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}
	@Override
	/* 竖直拖动且内容已到顶部或底部时拦截触屏事件 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// x is relative to this view, while y is a raw screen coordinate.
		int x = (int) ev.getX();
		// Raw screen Y, the same Y that onTouchEvent reads against downY.
		int y = (int) ev.getRawY();
		switch (ev.getAction()) {
		    case MotionEvent.ACTION_DOWN:
		    	downX = x;
		    	downY = y;
		    	break;
		    case MotionEvent.ACTION_MOVE: {
				int deltaX = x - downX;
		    	int deltaY = y - downY;
				// Events are taken only when vertical movement outweighs horizontal movement,
				// exceeds the scroll_distance_trigger dimension, and no refresh is running;
				// otherwise the children keep the events.
				if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > getResources().getDimensionPixelSize(R.dimen.scroll_distance_trigger)) {
					if (footerState != FOOTER_STATE_REFRESHING
							&& headerState != HEADER_STATE_REFRESHING) {
						/* 检查AdapterView能否刷新 */
						if (adapterView != null) {
							if (deltaY > 0) {
								/* 往下拉刷新：第一个子View的顶部跟列表内容的顶部一样高 */
								if (adapterView instanceof AbsListView) {
									AbsListView absListView = (AbsListView) adapterView;
									// Pulling down is supported only for an AbsListView, and only
									// when its first visible child sits flush with the top
									// padding.
									if (absListView.getChildCount() > 0
											&& absListView.getChildAt(0).getTop() == absListView.getPaddingTop()) {
										pullDirection = PULL_FROM_START;
										return true;
									}
								}
							} else if (deltaY < 0) {
								/* 往上拉刷新：最后一个子View的底部没有超出列表，且最后一项可见 */
								View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
								// An empty AdapterView returns false at once, which also skips the
								// ScrollView checks below.
								if (lastChild == null) {
									return false;
								}
								// An upward pull is allowed when the last child ends inside the
								// view and the adapter's last item is the last visible one.
								if (lastChild.getBottom() <= adapterView.getHeight()
										&& adapterView.getLastVisiblePosition() == adapterView.getCount() - 1 ){
									pullDirection = PULL_FROM_END;
									return true;
								}
							}
						}
						if (scrollView != null) {
							// The ScrollView is at its bottom when the content height is no more
							// than height plus scrollY. Example: content 1000, height 600 and
							// scrollY 400 give 1000 <= 1000, so an upward pull is intercepted.
							View child = scrollView.getChildAt(0);
							if (deltaY > 0 && scrollView.getScrollY() == 0) {
								/* 往下拉刷新：上面没有偏移即滚动条顶部到头 */
								pullDirection = PULL_FROM_START;
								return true;
							} else if (deltaY < 0
									&& child.getMeasuredHeight() <= scrollView.getHeight() + scrollView.getScrollY()) {
								/* 往上拉刷新：内容的高度 <= scrollView的高度 + scrollView滚动过的长度*/
								pullDirection = PULL_FROM_END;
								return true;
							}
						}
					}
				}
		    	break;
		    }
		    default:
		    	break;
		}
		return false;
	}

	@Override
	/* 头部放在内容上方，其余子View依次竖直排列 */
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
		int childTop = getPaddingTop();
		int nextBottom = childTop;
		for (int i = 0; i < childCount; i++) {
			final View view = getChildAt(i);
			if (view == headerView) {
				// The header's bottom is aligned with paddingTop, so it sits above the visible
				// area and appears only at a negative scrollY; nextBottom is not advanced for it.
				view.layout(0, nextBottom - headerHeight, view.getMeasuredWidth(), nextBottom);
			} else {
				childTop = nextBottom;
				// GONE children take no height. The footer is stacked below the content, so a
				// positive scrollY reveals it.
				nextBottom = view.getVisibility() != View.GONE ?
						childTop + view.getMeasuredHeight() : childTop;
				view.layout(0, childTop, view.getMeasuredWidth(), nextBottom);
			}
		}
	}

	@Override
	/* onLayOut 调用前调用此方法测量内容物占位 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the normal measure, each child is measured again against this view's specs, and
		// their heights are summed, header and footer included. The measured height therefore
		// exceeds the visible area.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		int childCount = getChildCount();
		for (int index = 0; index < childCount; index++) {
			final View view = getChildAt(index);
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
			height += view.getMeasuredHeight();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
        switch (ev.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		break;
        	case MotionEvent.ACTION_MOVE:
        		// Because downY is reset at the end of each move, this is the movement since the
        		// previous event. The first move after interception also includes the distance
        		// already covered since ACTION_DOWN.
        		int deltaY = y - downY;
        		if (pullDirection == PULL_FROM_START) {
        			// Without a header listener, or with header refresh disabled, the drag does
        			// not move the layout.
        			if (headerRefreshListener != null && headerRefreshEnabled) {
        				int offset = scrollByDelta(deltaY);
        				// With headerHeight 150, an offset of 160 switches to the release state
        				// and starts the loading animation, and an offset of 100 switches back to
        				// pull. The current state is checked, so the text and animation change
        				// only on transitions. The loading image's background must be an
        				// AnimationDrawable.
        				if (offset >= headerHeight && headerState != HEADER_STATE_RELEASE) {
        					((AnimationDrawable) loadingImage.getBackground()).start();
        					headerTextView.setText("松开后刷新");
        					headerState = HEADER_STATE_RELEASE;
        				} else if (offset < headerHeight && offset > 0 && headerState != HEADER_STATE_PULL) {
        					((AnimationDrawable) loadingImage.getBackground()).stop();
        					headerTextView.setText("下拉刷新");
        					headerState = HEADER_STATE_PULL;
        				}
        			}
        		} else if(pullDirection == PULL_FROM_END){
        			if (footerRefreshListener != null && footerRefreshEnabled) {
        				int offset = scrollByDelta(deltaY);
        				// Within 4 px of the rest position, the footer icon becomes visible on the
        				// first pull from init and is hidden again when coming back from release.
        				if (Math.abs(offset) >= 0 && Math.abs(offset) <= 4) {
        					if (footerState == FOOTER_STATE_RELEASE) {
        						footerImage.setVisibility(View.INVISIBLE);
        					} else if (footerState == FOOTER_STATE_INIT) {
        						footerImage.setVisibility(View.VISIBLE);
        					}
        				}
        				// Once pulled a full footer height, the icon starts spinning; below that
        				// height it stops.
        				if (Math.abs(offset) >= footerHeight && footerState != FOOTER_STATE_RELEASE) {
        					footerImage.startAnimation(rotateAnimation);
        					footerState = FOOTER_STATE_RELEASE;
        				} else if(Math.abs(offset) < footerHeight && footerState != FOOTER_STATE_PULL) {
        					footerImage.clearAnimation();
        					footerState = FOOTER_STATE_PULL;
        				}
        			}
        		}
        		downY = y;
        		break;
        	case MotionEvent.ACTION_CANCEL:
        	case MotionEvent.ACTION_UP:
        		// The decision uses the last offset that scrollByDelta actually applied.
        		int offset = this.scrollOffset;
        		if (pullDirection == PULL_FROM_START) {
        			// Past the threshold, the header is scrolled to stay fully visible and the
        			// state becomes refreshing; while that state holds, onInterceptTouchEvent
        			// refuses new pulls.
        			if (offset >= headerHeight) {
        				headerState = HEADER_STATE_REFRESHING;
        				animateScrollTo(-headerHeight);
        				headerTextView.setText("正在刷新...");
        			} else {
        				animateScrollTo(0);
        			}
        		} else if (pullDirection == PULL_FROM_END) {
        			// Past the footer height, the layout scrolls to keep the whole footer visible
        			// and the state becomes refreshing; otherwise it springs back to 0.
        			if (Math.abs(offset) >= footerHeight) {
        				footerState = FOOTER_STATE_REFRESHING;
        				animateScrollTo(footerHeight);
        			} else {
        				animateScrollTo(0);
        			}
        		}
        	default:
        		break;
        }
		return super.onTouchEvent(ev);
	}

	/**
	 * Registering the listener is what allows footer dragging in onTouchEvent; the header listener
	 * does the same for the header.
	 */
	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerRefreshListener = listener;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerRefreshListener = listener;
	}

	public void setOnStateChangeListener(OnStateChangeListener listener) {
		this.stateChangeListener = listener;
	}

	/* 往下拉刷新时提供的接口 */
	public interface OnHeaderRefreshListener {
	}

	/* 往上拉刷新时提供的接口 */
	public interface OnFooterRefreshListener {
	}

	/* 监听刷新状态，ListView或ScrollView目前的刷新状态 */
	public interface OnStateChangeListener {
	}
}
