/*
 * Opens a message when its row is tapped, taking the message from the view's tag and the activity
 * from the holder's adapter.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.view.View;

import com.didichuxing.internalapp.model.Message;
import com.didichuxing.internalapp.ui.callback.JumpHelper;

final class MessageClickListener implements View.OnClickListener {
    private MessageViewHolder holder;

    MessageClickListener(MessageViewHolder holder, MessageAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Message msg = (Message) v.getTag();
        JumpHelper.getInstance().jump(holder.adapter.activity, msg);
    }
}
