/*
 * Toggles a photo's selection when its image is tapped, updating the adapter's shared
 * checkedStates map and selectedCount together with the check box.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.os.Message;
import android.view.View;

import com.didichuxing.internalapp.R;

final class ImageClickListener implements View.OnClickListener {
    private ImageGridAdapter adapter;
    private GridHolder holder;
    private int position;

    ImageClickListener(ImageGridAdapter adapter, GridHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            // The map entry changes before setChecked, so CheckChangeListener sees nothing new and
            // leaves the count to this method.
            adapter.checkedStates.remove(position);
            holder.image.setColorFilter(null);
            holder.checkBox.setChecked(false);
            adapter.selectedCount--;
        } else {
            if (adapter.selectedCount >= adapter.maxSelect) {
                Message.obtain(adapter.handler, 202).sendToTarget();
                // At the limit nothing is selected; message 202 is sent and the check box stops
                // taking clicks.
                holder.checkBox.setClickable(false);
            } else {
                adapter.checkedStates.put(position, true);
                holder.image.setColorFilter(adapter.context.getResources().getColor(R.color.colorTransparentGreen));
                holder.checkBox.setChecked(true);
                adapter.selectedCount++;
            }
        }
    }
}
