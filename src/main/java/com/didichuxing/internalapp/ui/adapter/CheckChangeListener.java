/*
 * Keeps the photo grid's selection in step when a check box changes. The cell's position and image
 * come from tags set in getView. The adapter's checkedStates map and selectedCount are shared with
 * ImageClickListener, and a change only counts when the map does not already reflect it.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.os.Message;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.didichuxing.internalapp.R;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    private ImageGridAdapter adapter;

    CheckChangeListener(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Integer id = (Integer) buttonView.getTag(R.id.imagegridtools_id);
        ImageView imageView = (ImageView) buttonView.getTag(R.id.imagegridtools_image_tag);

        // A tap on the box itself is not in the map yet: count it, or undo it at the limit.
        if (isChecked != adapter.checkedStates.containsKey(id)) {
            if (isChecked && adapter.selectedCount >= adapter.maxSelect) {
                Message.obtain(adapter.handler, 202).sendToTarget();
                buttonView.setChecked(false);
                return;
            }
            adapter.selectedCount += isChecked ? 1 : -1;
        }

        // This is also reached when the count did not move, as when ImageClickListener has already
        // updated the map before calling setChecked.
        Message.obtain(adapter.handler, 201).sendToTarget(); //设置已选择的照片的数量

        adapter.checkedStates.put(id, isChecked);

        if (isChecked) {
            imageView.setColorFilter(adapter.context.getResources().getColor(R.color.colorTransparentGreen));
        } else {
            imageView.setColorFilter(null);
            adapter.checkedStates.remove(id);
        }
    }
}
