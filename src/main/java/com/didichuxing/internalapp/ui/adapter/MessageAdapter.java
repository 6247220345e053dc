/*
 * Feeds a list of messages to a load-more RecyclerView adapter, using one row layout per message.
 * Rows are bound only when the holder is a MessageViewHolder; all others are left to the
 * superclass. Each row's view carries its message as its tag for MessageClickListener, and the
 * info text is coloured by read state.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Message;

import java.util.ArrayList;
import java.util.List;

public final class MessageAdapter extends LoadMoreRecyclerAdapter {
    /**
     * Owned here. setMessages and addMessages copy the caller's elements in and then refresh the
     * whole list.
     */
    private List<Message> messages = new ArrayList<>();
    final Activity activity;

    public MessageAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public final int getDataCount() {
        return messages.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent) {
        return new MessageViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_message, parent, false));
    }

    public final void setMessages(List<Message> messages) {
        this.messages.clear();
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public final void addMessages(List<Message> messages) {
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int position) {
        super.onBindViewHolder(itemHolder, position);

        if (itemHolder instanceof MessageViewHolder) {
            MessageViewHolder holder = (MessageViewHolder) itemHolder;
            // Position indexes messages directly, so message rows must sit at positions 0 through
            // getDataCount() - 1.
            Message msg = messages.get(position);
            holder.itemView.setTag(msg);

            holder.title.setText(msg.title);
            holder.info.setText(msg.info);
            // Read messages show their info in gray and unread ones in green.
            holder.info.setTextColor(activity.getResources().getColor(msg.read ? R.color.colorGray1 : R.color.colorGreen));
            holder.time.setText(msg.time);
        }
    }
}
