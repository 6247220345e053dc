/*
 * Holds the views of one tool tile and implements ItemTouchViewHolder so touch handling can widen
 * or narrow the tile's container. expand sets the container to 100 dp with the expan_icon image,
 * and collapse returns it to 80 dp with expan_icon_reverse. Both convert dp to pixels through the
 * adapter's activity. ToolListAdapter shows or hides the check box and expand icon by edit mode.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.touch.ItemTouchViewHolder;

final class ToolViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    public final TextView nameView;
    public final ImageView iconView;
    public final ImageView newBadge;
    public final ImageView expandIcon;
    public final RadioButton checkBox;
    private View container;
    private ToolListAdapter adapter;

    public ToolViewHolder(ToolListAdapter adp, View itemView) {
        super(itemView);
        adapter = adp;
        nameView = (TextView) itemView.findViewById(R.id.tool_name);
        iconView = (ImageView) itemView.findViewById(R.id.tool_icon);
        expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        newBadge = (ImageView) itemView.findViewById(R.id.new_badge);
        checkBox = (RadioButton) itemView.findViewById(R.id.check_box);
        container = itemView.findViewById(R.id.container);
    }

    @Override
    public final void expand() {
        // The container's params are edited and then reassigned, because setLayoutParams is what
        // requests a new layout for the changed width.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = AppUtils.dp2px(adapter.activity, 100.0F);
        container.setLayoutParams(layoutParams);
        expandIcon.setImageResource(R.drawable.expan_icon);
    }

    @Override
    public final void collapse() {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = AppUtils.dp2px(adapter.activity, 80.0F);
        container.setLayoutParams(layoutParams);
        expandIcon.setImageResource(R.drawable.expan_icon_reverse);
    }
}
