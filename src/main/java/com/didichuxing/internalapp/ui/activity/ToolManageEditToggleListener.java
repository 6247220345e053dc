/*
 * Switches the tool management screen between viewing and editing. The mode is stored as a Boolean
 * tag on the clicked view and mirrored in hasLoaded. Entering edit attaches drag handling and
 * reloads the selected tools; leaving saves pending changes and detaches it.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.ui.adapter.ToolListAdapter;
import com.didichuxing.internalapp.utils.background.ToolManager;

final class ToolManageEditToggleListener implements View.OnClickListener {
    private ToolManageActivity activity;

    ToolManageEditToggleListener(ToolManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A missing tag counts as not editing, so the first click enters edit mode: null becomes
        // true, true becomes false, and false becomes true.
        boolean needToEdit = v.getTag() == null || !((boolean) v.getTag());
        activity.hasLoaded = needToEdit;
        v.setTag(activity.hasLoaded);

        TextView tvEdit = (TextView) activity.findViewById(R.id.toolbar_right_btn);
        tvEdit.setText(needToEdit ? "完成" : "管理");

        if (!activity.hasLoaded) {
            if (ToolManager.getInstance().hasUnsavedChanges()) {
                ToolManager.getInstance().saveToolList();
            }
            activity.itemTouchHelper.attachToRecyclerView(null);
        } else {
            activity.itemTouchHelper.attachToRecyclerView(activity.mainRecyclerView);

            ToolManager.getInstance().restoreServerTools();
            // Only the first adapter gets the restored selection.
            activity.adapters.get(0).setTools(
                    ToolManager.getInstance().getSelectedTools());
        }

        // Every adapter flips its own edit mode, so all of them must start in the mode the tag
        // records.
        for (ToolListAdapter adapter : activity.adapters) {
            adapter.toggleEditMode();
        }

        activity.adjustChildHeights();
    }
}
