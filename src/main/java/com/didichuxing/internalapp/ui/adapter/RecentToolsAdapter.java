/*
 * Supplies tiles of recently used tools to a RecyclerView hosted in a fragment. replaceTools swaps
 * in new contents and always appends the given extra tool last. Each bind loads the icon with
 * Glide, sets the name and stores the Tool as the item view's tag, which RecentToolClickListener
 * reads on tap.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Tool;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class RecentToolsAdapter extends RecyclerView.Adapter {
    final FragmentActivity activity;
    Fragment fragment;
    /**
     * getTools returns this list itself, so callers share it with the adapter.
     */
    private List<Tool> tools = new LinkedList<>();

    public RecentToolsAdapter(Fragment fragment) {
        activity = fragment.getActivity();
        this.fragment = fragment;
    }

    public final List<Tool> getTools() {
        return tools;
    }

    /**
     * Example: a list of 3 recent tools gives 4 tiles, and allTool is at position 3.
     */
    public final void replaceTools(ArrayList<Tool> list, Tool allTool) {
        tools.clear();
        tools.addAll(list);
        tools.add(allTool);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return tools.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentToolViewHolder holder = (RecentToolViewHolder) viewHolder;
        Tool tool = tools.get(position);
        // The new badge shows only on a type 6 tile.
        if (tool.getType() == 6) {
            // Type 6 tiles load the bundled empty_tool_icon drawable instead of a URL.
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(Integer.valueOf(R.drawable.empty_tool_icon)).fitCenter().into(holder.iconView);
            if (tool.getIsNewTool() == 1) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                holder.newBadge.setVisibility(View.GONE);
            }
        } else {
            com.bumptech.glide.Glide.with(holder.itemView.getContext()).load(tool.getIconUrl()).fitCenter().into(holder.iconView);
            // The badge is hidden explicitly because a recycled holder may still show it from an
            // earlier type 6 tile.
            holder.newBadge.setVisibility(View.GONE);
        }
        holder.nameView.setText(tool.getDisplayName());
        holder.itemView.setTag(tool);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_tool_item, parent, false);
        return new RecentToolViewHolder(this, view);
    }
}
