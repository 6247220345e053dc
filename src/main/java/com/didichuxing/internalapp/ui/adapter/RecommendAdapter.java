/*
 * Binds recommendation entries into list rows. Each row gets an icon loaded with Glide and rounded
 * corners, title, type, source and time texts, and a row click that fetches the entry's jump
 * target.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.RecommendListBean;
import com.didichuxing.internalapp.widget.RoundedCornersTransformation;

import java.util.List;

public final class RecommendAdapter extends ViewHolderListAdapter {

    public RecommendAdapter(Context context, List<RecommendListBean> beans) {
        super(context, beans, R.layout.rv_item_recommend);
    }

    /**
     * item must be a RecommendListBean. Any other type fails the cast.
     */
    @Override
    public final void bindItem(ItemViewHolder holder, Object item) {
        RecommendListBean recommend = (RecommendListBean) item;
        ImageView iv = (ImageView) holder.findView(R.id.recommend_iv);
        // The icon is loaded on each bind into the row's recommend_iv, with corners rounded by the
        // transformation built from the context.
        Glide.with(context)
                .load(recommend.getIcon())
                .transform(new RoundedCornersTransformation(context, 4))
                .into(iv);
        holder.setText(R.id.item_title, recommend.getTitle());
        holder.setText(R.id.recommend_typevalue, recommend.getTypeValue());
        holder.setText(R.id.recommend_from, recommend.getFrom());
        holder.setText(R.id.item_date, recommend.getTime());
        // A new listener replaces the old one on every bind, so a recycled row always opens the
        // entry it now shows.
        holder.findView(R.id.ll_item_layout)
                .setOnClickListener(new RecommendClickListener(this, recommend));
    }
}
