/*
 * A row of equal-width title tabs with an underline indicator. setTitles builds one weighted
 * TextView per title and records each title's text width. onPageScrolled turns the pager position
 * into a horizontal offset and picks the current text width. dispatchDraw then draws the underline
 * over the children at that offset, sized to the text. setTitles must run before the view is first
 * sized, because onSizeChanged divides by tabCount.
 */
package com.didichuxing.internalapp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.Logger;

public class SimpleViewPagerIndicator extends LinearLayout {

    //默认的Indicator颜色
    private static final int defaultColor = Color.rgb(252, 149, 25);
    private Paint indicatorPaint;
    private int indicatorColor = defaultColor;
    /**
     * Text size in pixels; it defaults to 40 when the attribute is absent.
     */
    private int textSize;
    private int tabCount;
    private int tabWidth;

    private String[]  titles;

    private ColorStateList textColorStateList;

    /**
     * Written by onPageScrolled and read by dispatchDraw.
     */
    private float translationX;
    private int currentDrawWidth;
    /**
     * Measured pixel width of each title's text, filled in by setTitles.
     */
    private int[] tabWidths;

    OnIndicatorClickLisener clickListener;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleViewPagerIndicator);
        // 获取自定义属性。
        textColorStateList = a.getColorStateList(R.styleable.SimpleViewPagerIndicator_text_color);
        if(textColorStateList == null) {
            textColorStateList = context.getResources().getColorStateList(R.color.bg_txt_selector);
        }
        textSize = a.getDimensionPixelSize(R.styleable.SimpleViewPagerIndicator_text_size, 40);
        indicatorColor = a.getColor(R.styleable.SimpleViewPagerIndicator_indicator_color, defaultColor);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(9.0f);
        a.recycle();
    }

    public final void onPageScrolled(int position, float positionOffset) {

        // The tab width is divided down to an integer before scaling. Example: width 900 with 3
        // tabs, position 1 and offset 0.5 gives 300 × 1.5 = 450. While swiping, the underline
        // keeps the text width of the left-hand page.
        translationX = ((getWidth() / tabCount) * (position + positionOffset));
        Logger.logDebug("offset="+positionOffset+";mTranslationX="+translationX+";mCurrentDrawWidth="+currentDrawWidth);
        //获取当前Tab文字的宽度
        currentDrawWidth = tabWidths[position];
        //重新绘制
        this.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The children are drawn first so the underline lies on top of them.
        super.dispatchDraw(canvas);

        canvas.save();

        // The line sits 2 px above the bottom edge, drawn with the 9 px stroke set in the
        // constructor.
        canvas.translate(translationX,getHeight()-2);

        // The underline is centred in the tab. Example: a tab width of 300 and a text width of 120
        // draw from 90 to 210.
        canvas.drawLine(( tabWidth - currentDrawWidth) / 2, 0 ,(tabWidth + currentDrawWidth)/2 ,0, indicatorPaint);
        Logger.logDebug("drawline");

        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Throws ArithmeticException if tabCount is still 0.
        tabWidth = w / tabCount;

    }

    /**
     * 设置选中的指示器
     */
    public void setIndicatorChecked(int index) {

        // Only the child at index is selected; an index outside the range leaves every tab
        // unselected.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (i == index) {
                childView.setSelected(true);
            } else {
                childView.setSelected(false);
            }
        }
    }

    public void setOnIndicatorClickLisener(OnIndicatorClickLisener clickLisener) {
        this.clickListener = clickLisener;
    }

    /**
     * 初始化标签
     */
    public void setTitles(String[] tabTitle) {

        titles = tabTitle;
        tabCount = titles.length;
        // getWidth may still be 0 before layout; onSizeChanged recomputes tabWidth once the size
        // is known.
        tabWidth = getWidth() / tabCount;
        //移除已有子View
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }

        int count = titles.length;

        //初始化指示器Title
        tabWidths = new int[count];
        // Each tab has weight 1 out of a sum of count, so the tabs share the width equally.
        this.setWeightSum(count);

        for (int i = 0; i < count; i++) {
            TextView titleView = new TextView(this.getContext());

            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;//每个Tab的weight为1，平分整个可用宽度

            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(textColorStateList);
            titleView.setText(titles[i]);
            // The pixel size is set before measureText so that the stored widths match the drawn
            // text.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleView.setLayoutParams(params);
            // The tag holds the tab's index within titles.
            titleView.setTag(i);

            //获取TextView绘制文本的宽度
            tabWidths[i] = (int) titleView.getPaint().measureText(titles[i]);
            titleView.setOnClickListener(new IndicatorClickListener(this));
            this.addView(titleView);
        }

    }

    public interface OnIndicatorClickLisener
    {
        /**
         * 点击监听，通过接口实现捕获TextView点击事件。
         * @param position TabTitle在整个添加的title数组中的索引
         */
        public void onIndicatorClick(int position);

    }
}
