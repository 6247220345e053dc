/*
 * Retry handler for the tools screen: it shows the loading state and asks ToolManager to fetch
 * both the user's tools and the tool banner again.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import com.didichuxing.internalapp.utils.background.ToolManager;

final class ToolsRefreshClickListener implements View.OnClickListener{

    private ToolsFragment toolsFragment;
    ToolsRefreshClickListener(ToolsFragment toolsFragment) {
        this.toolsFragment = toolsFragment;
    }

    @Override
    public final void onClick(View v) {
        toolsFragment.showLoading();
        ToolManager.getInstance().fetchUserTools();
        ToolManager.getInstance().fetchToolBanner();
    }
}
