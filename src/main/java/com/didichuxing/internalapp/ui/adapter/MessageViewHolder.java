/*
 * Caches one message row's title, info and time views, and sets its click listener once when the
 * holder is created.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView info;
    public final TextView time;
    final MessageAdapter adapter;

    public MessageViewHolder(MessageAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        title = (TextView) root.findViewById(R.id.message_title_tv);
        info = (TextView) root.findViewById(R.id.item_subtitle);
        time = (TextView) root.findViewById(R.id.item_time);
        // The listener reads the row's tag when clicked, so one instance serves every rebinding of
        // this holder.
        root.setOnClickListener(new MessageClickListener(this, adapter));
    }
}
