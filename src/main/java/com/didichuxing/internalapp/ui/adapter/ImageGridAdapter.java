/*
 * Shows local photo paths as a grid of thumbnails, each with a check box, and tracks a selection
 * capped at maxSelect. getView recycles cells through GridHolder, tags each check box with its
 * position and image, and attaches new ImageClickListener and CheckChangeListener objects. Both
 * listeners share this adapter's checkedStates, selectedCount, maxSelect and handler. clearChecked
 * resets the selection, and getCheckedStates exposes the live map.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ImageGridAdapter extends BaseAdapter {

    Handler handler; // 用于实现多选的功能,设置已选择的照片的数量
    int maxSelect; // 可选择的最大数目
    /**
     * Starts at 0 and follows the ticks made on the photo or its check box; clearChecked resets it.
     */
    int selectedCount = 0; // 已选择的照片的数量
    Context context;

    /**
     * May be null; getCount then reports zero.
     */
    private ArrayList<String> paths = null;
    private ImageLoader imageLoader; // 本地加载器
    /**
     * Keyed by grid position. A position is present, mapped to true, only while its photo is
     * selected.
     */
    LinkedHashMap<Integer, Boolean> checkedStates; // 每个item中的复选框的选择状态

    public ImageGridAdapter(Context context, ArrayList<String> paths, int maxSelectNum, Handler selectHandler) {
        this.context = context;
        this.paths = paths;
        this.handler = selectHandler;
        this.maxSelect = maxSelectNum;
        this.imageLoader = new ImageLoader(AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
        this.checkedStates = new LinkedHashMap<>();
    }

    /**
     * Returns the live map, not a copy, so callers see and affect later changes.
     */
    public final LinkedHashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public final void clearChecked() {
        checkedStates.clear();
        selectedCount = 0;
    }

    @Override
    public final int getCount() {
        return paths == null ? 0 : paths.size();
    }

    @Override
    public final Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String filePath = (String) getItem(position);
        GridHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gv_imagegridtools_item, null);
            holder = new GridHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.imagegridtools_image);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.imagegridtools_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (GridHolder) convertView.getTag();
        }

        // Tags are refreshed before setChecked so that, on a recycled cell, any listener call it
        // triggers reads this position rather than the old one.
        holder.checkBox.setTag(R.id.imagegridtools_id, position);
        holder.checkBox.setTag(R.id.imagegridtools_image_tag, holder.image);

        holder.image.setOnClickListener(new ImageClickListener(this, holder, position));

        holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        // Restores the stored state; a missing key means unchecked.
        holder.checkBox.setChecked(checkedStates.get(position) == null ? false : checkedStates.get(position));

        holder.image.setTag(filePath);
        imageLoader.loadImage(4, filePath, holder.image);

        return convertView;
    }
}
