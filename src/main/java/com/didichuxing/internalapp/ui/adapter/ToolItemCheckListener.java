/*
 * Handles taps on tool tiles while ToolListAdapter is in edit mode, reading the Tool from the
 * tile's tag. With select-all on, a tap removes and deselects the tool and rebinds the list.
 * Otherwise it toggles the tool's selection and sets the radio button directly. Both paths then
 * post an EventCenter event with code 19 on the default EventBus.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.utils.background.ToolManager;

import de.greenrobot.event.EventBus;

final class ToolItemCheckListener implements View.OnClickListener {

    private ToolListAdapter adapter;

    ToolItemCheckListener(ToolListAdapter adp) {
        adapter = adp;
    }

    @Override
    public final void onClick(View view) {
        final Tool tool = (Tool) view.getTag();
        if (adapter.selectAll) {
            adapter.tools.remove(tool);
            ToolManager.getInstance().deselectTool(tool);
            adapter.notifyDataSetChanged();
        } else {
            // The state is read before toggling so the button can be set to its opposite.
            boolean isCheck = ToolManager.getInstance().isSelected(tool);
            ToolManager.getInstance().toggleTool(tool);
            RadioButton rb = (RadioButton) view.findViewById(R.id.check_box);
            rb.setChecked(!isCheck);
        }
        EventBus.getDefault().post(new EventCenter<>(19));
    }
}
