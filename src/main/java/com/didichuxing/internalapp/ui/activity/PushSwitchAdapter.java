/*
 * Shows one row per push switch model, with its name and an on/off switch.
 * PushSwitchLoadSubscriber fills in models, and row toggles write back into the model objects.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.PushSwitchModel;

import java.util.List;

final class PushSwitchAdapter extends
        RecyclerView.Adapter<PushSwitchViewHolder> {
    /**
     * Null until the first load, which getItemCount treats as an empty list.
     */
    List<PushSwitchModel> models;
    final PushSettingActivity activity;

    PushSwitchAdapter(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.models != null ? this.models.size() : 0;
    }

    @Override
    public final void onBindViewHolder(final PushSwitchViewHolder holder, int position) {
        final PushSwitchModel model = this.models.get(position);
        holder.title.setText(model.name);
        // Only an isAllow of 1 shows as on; 0 or any other value shows as off.
        holder.switchButton.setOpened(model.isAllow == 1);
        // A fresh listener on each bind keeps a recycled row tied to the model it now shows.
        holder.switchButton.setOnStateChangedListener(new PushSwitchToggleListener(this, holder, model));
    }

    @Override
    public final PushSwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_push_switch, parent, false);
        return new PushSwitchViewHolder(this.activity, view);
    }

}
