package com.didichuxing.internalapp.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.AppHelper;
import com.didichuxing.internalapp.utils.AppUtils;

/**
 * Keeps the bottom tabs, title, toolbar and header views in step with the selected page. tabTitles
 * needs an entry for every page.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private MainActivity activity;
    TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.activity.bottomTab.setTabChecked(position);
        this.activity.setTitle(activity.tabTitles[position]);
        JumpHelper.getInstance().reportUserBehaviour(MainActivity.getUserBehaviour(this.activity, position));
        // Page 3 hides the scan icon and the search bar. INVISIBLE keeps the search bar's space
        // in the layout.
        if(position == 3) {
            this.activity.hideNavigationIcon();
            this.activity.findViewById(R.id.llSearch).setVisibility(View.INVISIBLE);
        } else {
            this.activity.setToolbarNavigationIcon(R.mipmap.ic_scan);
            this.activity.findViewById(R.id.llSearch).setVisibility(View.VISIBLE);
        }

        // The info view shows only on pages 0 and 2.
        if(position == 0 || position == 2) {
            this.activity.findViewById(R.id.tvInfo).setVisibility(View.VISIBLE);
        } else {
            this.activity.findViewById(R.id.tvInfo).setVisibility(View.GONE);
        }

        // Shows the navigation tool hint once, the first time this tab is opened.
        if(position == 2 && AppUtils.getBoolean("navigation_tool_config", true)) {
            this.activity.guidePopup = AppHelper.createPopupWindow(this.activity, this.activity.getString(R.string.guide_tools), false);
            int[] location = new int[2];
            // location is filled, but the popup is anchored to the pager at a fixed offset of 80,
            // -150 pixels instead.
            this.activity.layoutSearch.getLocationOnScreen(location);
            this.activity.guidePopup.showAsDropDown(this.activity.mViewPager, 80, -150);
            AppUtils.put("navigation_tool_config", Boolean.valueOf(false));
        }

        // The line divider is hidden on pages 1 and 3 and shown on all others.
        if(position == 3 || position == 1) {
            this.activity.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            this.activity.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

    }
}
