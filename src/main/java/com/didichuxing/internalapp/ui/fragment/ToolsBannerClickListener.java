/*
 * Opens a tools-screen banner when tapped, tagging it with the module name toolBanner before
 * handing it to ToolManager with the fragment's activity.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.utils.background.ToolManager;

final class ToolsBannerClickListener implements View.OnClickListener{

    private ToolsFragment toolsFragment;
    private BannerResult bannerResult;
    ToolsBannerClickListener(ToolsFragment toolsFragment, BannerResult bannerResult) {
        this.toolsFragment = toolsFragment;
        this.bannerResult = bannerResult;
    }

    @Override
    public final void onClick(View v) {
        // The tag is written into the banner object itself, so it stays set after the click.
        bannerResult.setModule("toolBanner");
        ToolManager.getInstance().showBanner(toolsFragment.getActivity(), bannerResult);
    }
}
