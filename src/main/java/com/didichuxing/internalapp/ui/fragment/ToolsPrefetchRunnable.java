/*
 * When run, starts the ToolManager fetch through fetchUserToolsWithRed; it holds no state.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.utils.background.ToolManager;

final class ToolsPrefetchRunnable implements Runnable{

    ToolsPrefetchRunnable(ToolsFragment toolsFragment) {
    }

    @Override
    public final void run() {
        ToolManager.getInstance().fetchUserToolsWithRed();
    }
}
