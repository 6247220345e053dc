package com.didichuxing.internalapp.widget;

/**
 * Tab click callback. position runs from 0 to the title count minus 1.
 */
public interface SimpleViewPagerIndicator$OnIndicatorClickLisener
{
    /**
     * 点击监听，通过接口实现捕获TextView点击事件。
     * @param position TabTitle在整个添加的title数组中的索引
     */
    public void onIndicatorClick(int position);

}
