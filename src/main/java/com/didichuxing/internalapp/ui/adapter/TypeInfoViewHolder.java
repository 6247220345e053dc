/*
 * Holds the title, detail, time, icon and unread-badge views of one message-category tile, found
 * once at inflation, along with the owning adapter. One TypeInfoClickListener is attached per
 * holder. It reads the bound TypeInfo from the item view's tag at tap time and reaches the adapter
 * through this holder.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

public final class TypeInfoViewHolder
        extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView detailView;
    public final TextView timeView;
    public final ImageView iconView;
    public final ImageView unreadBadge;
    final TypeInfoAdapter adapter;

    public TypeInfoViewHolder(TypeInfoAdapter adp, View itemView) {
        super(itemView);
        adapter = adp;
        titleView = (TextView) itemView.findViewById(R.id.tool_name);
        detailView = (TextView) itemView.findViewById(R.id.type_info_detail);
        timeView = (TextView) itemView.findViewById(R.id.time);
        iconView = (ImageView) itemView.findViewById(R.id.tool_icon);
        unreadBadge = (ImageView) itemView.findViewById(R.id.unread_badge);

        itemView.setOnClickListener(new TypeInfoClickListener(this, adp));
    }

}
