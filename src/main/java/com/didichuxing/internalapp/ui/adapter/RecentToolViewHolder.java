/*
 * Holds the name, icon and new-badge views of one recent-tool tile, found once at creation, and
 * the adapter that owns it. The click listener is attached once per holder and reads the Tool from
 * the tag at tap time, so it stays correct after rebinding.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

final class RecentToolViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView iconView;
    ImageView newBadge;
    final RecentToolsAdapter adapter;

    public RecentToolViewHolder(RecentToolsAdapter adp, View itemView) {
        super(itemView);
        adapter = adp;
        nameView = (TextView) itemView.findViewById(R.id.tool_name);
        iconView = (ImageView) itemView.findViewById(R.id.tool_icon);
        newBadge = (ImageView) itemView.findViewById(R.id.new_badge);
        itemView.setOnClickListener(new RecentToolClickListener(this, adp));
    }
}
