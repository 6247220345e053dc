/*
 * Tab click handler for the indicator. It reads the tab index from the clicked view's tag, moves
 * the indicator to that tab and forwards the index to the registered listener.
 */
package com.didichuxing.internalapp.widget;

import android.view.View;

final class IndicatorClickListener implements View.OnClickListener {
    private SimpleViewPagerIndicator indicator;

    /**
     * create ViewPagerIndicator click listener
     *
     * @param simpleViewPagerIndicator the indicator whose tabs are clicked
     */
    IndicatorClickListener(SimpleViewPagerIndicator simpleViewPagerIndicator) {
        indicator = simpleViewPagerIndicator;
    }

    @Override
    public final void onClick(View v) {
        if (indicator.clickListener != null) {
            // Each tab view's tag must hold an Integer index. Nothing happens while no listener is
            // registered.
            int index = (int) v.getTag();
            indicator.onPageScrolled(index, 0);
            indicator.clickListener.onIndicatorClick(index);
        }
    }
}
