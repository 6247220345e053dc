/*
 * Handles taps on tool tiles outside edit mode. A tool whose new flag is 1 is cleared to 0, its
 * badge is hidden at once and the click is reported to ToolManager. Clearing the model flag keeps
 * the badge hidden after rebinding. The tool then opens through JumpHelper.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.ui.callback.JumpHelper;
import com.didichuxing.internalapp.utils.background.ToolManager;

final class ToolItemClickListener implements View.OnClickListener {

    private ToolListAdapter adapter;

    ToolItemClickListener(ToolListAdapter adp) {
        adapter = adp;
    }

    @Override
    public final void onClick(View view) {
        Tool tool = (Tool) view.getTag();
        if (tool.getIsNewTool() == 1) {
            tool.setIsNewTool(0);
            view.findViewById(R.id.new_badge).setVisibility(View.GONE);
            ToolManager.getInstance();
            ToolManager.reportToolClick(tool.getId());
        }
        JumpHelper.getInstance().jump(adapter.activity, tool);
    }
}
