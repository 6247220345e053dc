/*
 * Holds one push switch row. It looks up the name label and the switch once at creation, so
 * PushSwitchAdapter can rebind them without searching the view tree again.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.SwitchButton;

final class PushSwitchViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    SwitchButton switchButton;

    public PushSwitchViewHolder(PushSettingActivity activity, View itemView) {
        super(itemView);
        this.title = (TextView) itemView.findViewById(R.id.tv_name);
        this.switchButton = (SwitchButton) itemView.findViewById(R.id.switch_button);
    }
}
