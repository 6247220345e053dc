/*
 * Shows the user's tools as tiles in a RecyclerView and supports reordering and removal through
 * ItemTouchAdapter. The edit-mode flag decides, at bind time, tile height, check box and expand
 * icon visibility, and which shared listener gets taps: ToolItemCheckListener in edit mode,
 * ToolItemClickListener otherwise. Both listeners read tools, selectAll and activity from this
 * adapter and take the Tool from each tile's tag.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Tool;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.background.ToolManager;
import com.didichuxing.internalapp.widget.touch.ItemTouchAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToolListAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {
    /**
     * setTools stores the caller's list by reference, so removals here also change the caller's
     * list.
     */
    List<Tool> tools = Collections.emptyList();
    final FragmentActivity activity;
    /**
     * When true, every check box shows the checked drawable, and an edit-mode tap removes the tool
     * instead of toggling it.
     */
    boolean selectAll;
    private final View.OnClickListener itemClickListener = new ToolItemClickListener(this);
    private final View.OnClickListener editClickListener = new ToolItemCheckListener(this);
    private boolean editMode = false;

    public ToolListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A full rebind is needed because height, visibility and listener are chosen per tile while
     * binding.
     */
    public final void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public final void removeItem(int position) {
        tools.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public final boolean moveItem(int fromPosition, int toPosition) {
        // Collections.swap exchanges the two entries; moving from 2 to 3 swaps those two tools.
        Collections.swap(tools, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    public final void setTools(ArrayList<Tool> tools) {
        this.tools = tools;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return tools.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ToolViewHolder holder = (ToolViewHolder) viewHolder;
        Tool tool = tools.get(position);
        if (tool.getType() == 6) {
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(Integer.valueOf(R.drawable.empty_tool_icon)).fitCenter().into(holder.iconView);
        } else {
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(tool.getIconUrl()).fitCenter().into(holder.iconView);
        }
        holder.nameView.setText(tool.getDisplayName());
        holder.itemView.setTag(tool);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Edit mode makes tiles 120 dp tall instead of 100, converted to pixels for the screen
        // density.
        layoutParams.height = editMode ? AppUtils.dp2px(activity, 120.0F) : AppUtils.dp2px(activity, 100.0F);
        holder.itemView.setLayoutParams(layoutParams);
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.expandIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // In select-all mode the drawable is changed rather than the checked state, so tiles look
        // checked whatever ToolManager holds.
        holder.checkBox.setButtonDrawable(selectAll ? R.drawable.check_box_checked : R.drawable.check_box_choice);
        // Outside select-all, the checked state comes from ToolManager, so a recycled tile shows
        // its new tool's selection.
        if (editMode && !selectAll) {
            holder.checkBox.setChecked(ToolManager.getInstance().isSelected(tool));
        }
        if (tool.getIsNewTool() == 1) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(editMode ? editClickListener : itemClickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tool_item, parent, false);
        return new ToolViewHolder(this, view);
    }

    /**
     * This does not notify, so tiles show the new drawable only after a rebind, such as one from
     * toggleEditMode or setTools.
     */
    public final void enableSelectAll(boolean enabled) {
        selectAll = enabled;
    }
}
