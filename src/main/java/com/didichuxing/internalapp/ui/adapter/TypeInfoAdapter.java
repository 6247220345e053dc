/*
 * Lists message categories in a RecyclerView, one tile per TypeInfo. Each bind sets title, detail
 * and time, and shows the unread badge while read is false. It also loads the icon with rounded
 * corners and stores the TypeInfo as the tile's tag. TypeInfoClickListener reads that tag, marks
 * the entry read and asks this adapter to rebind, which hides the badge.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.TypeInfo;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public final class TypeInfoAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list. replaceTypeInfos copies entries into it, so later additions or
     * removals in the caller's list do not show here.
     */
    private List<TypeInfo> typeInfos = new ArrayList<>();
    final Activity activity;

    public TypeInfoAdapter(Activity activity) {
        this.activity = activity;
    }

    public final void replaceTypeInfos(ArrayList<TypeInfo> typeInfoList) {
        typeInfos.clear();
        typeInfos.addAll(typeInfoList);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return typeInfos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TypeInfoViewHolder holder = (TypeInfoViewHolder) viewHolder;
        TypeInfo typeInfo = typeInfos.get(position);
        holder.unreadBadge.setVisibility(typeInfo.read ? View.GONE : View.VISIBLE);
        holder.itemView.setTag(typeInfo);
        holder.titleView.setText(typeInfo.name);
        holder.detailView.setText(typeInfo.detail);
        holder.timeView.setText(typeInfo.time);

        // A 25 dp corner radius, converted to pixels for the screen density, goes to
        // RoundedCornersTransformation.
        int round = AppUtils.dp2px(activity, 25.0F);
        com.bumptech.glide.Glide.with(activity)
                .load(typeInfo.imageUrl)
                .transform(new RoundedCornersTransformation(activity, round))
                .into(holder.iconView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.type_info_item, parent, false);
        return new TypeInfoViewHolder(this, view);
    }
}
