/*
 * Connects indicator taps to the sticky layout's view pager, so tapping tab n selects page n.
 */
package com.didichuxing.internalapp.widget;

final class IndicatorListenerAdapter implements SimpleViewPagerIndicator.OnIndicatorClickLisener {
    private StickyNavLayout layout;

    IndicatorListenerAdapter(StickyNavLayout stickyNavLayout) {
        layout = stickyNavLayout;
    }

    @Override
    public final void onIndicatorClick(int position) {
        layout.viewPager.setCurrentItem(position);
    }
}
