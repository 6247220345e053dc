/*
 * Handles taps on a recent-tool tile by reading the Tool that RecentToolsAdapter stored as the
 * tile's tag. A tool of type 6 opens ToolManageActivity from the adapter's fragment with request
 * code 100, so the fragment gets the result. Any other tool goes to JumpHelper with the adapter's
 * activity.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.ui.activity.ToolManageActivity;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class RecentToolClickListener
        implements View.OnClickListener {

    private RecentToolViewHolder holder;

    RecentToolClickListener(RecentToolViewHolder holder, RecentToolsAdapter adp) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View rootView) {
        Tool tool = (Tool) rootView.getTag();
        if (tool.getType() == 6) {
            holder.adapter.fragment.startActivityForResult(new Intent(holder.adapter.fragment.getActivity(), ToolManageActivity.class), 100);
        } else {
            JumpHelper.getInstance().jump(holder.adapter.activity, tool);
        }
    }

}
