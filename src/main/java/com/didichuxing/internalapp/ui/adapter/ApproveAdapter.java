/*
 * Binds approval records into approve_item rows of a ViewHolderListAdapter list. Each bind fills
 * title, source and time text, loads the icon URL with Glide and colors the state text by the
 * style given at construction. A tap on item_click goes to an ApproveClickListener that holds this
 * adapter and the row's item.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.ApproveBean;

import java.util.List;

public final class ApproveAdapter extends ViewHolderListAdapter<ApproveBean> {

    private int style = 1;

    public ApproveAdapter(Context context, List<ApproveBean> items, int style) {
        super(context, items, R.layout.approve_item);
        this.style = style;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, ApproveBean item) {

        holder.setText(R.id.title, item.orderType);
        holder.setText(R.id.tool_name, item.fromInfo);
        holder.setText(R.id.time, item.time);

        ImageView img = (ImageView)holder.findView(R.id.icon);
        com.bumptech.glide.Glide.with(context).load(item.imgUrl).into(img);

        TextView tv = (TextView)holder.findView(R.id.approve_state);
        tv.setText(item.state);

        holder.setText(R.id.approve_state, item.state);
        // Style 1 gives green state text; any other value, such as 2, gives blue.
        if (style ==1) {
            tv.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tv.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.findView(R.id.item_click).setOnClickListener(new ApproveClickListener(this, item));

    }

}
