/*
 * Caches one article row's title, subtitle and image views, and wires a single click listener when
 * the holder is created.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.R;

final class ArticleViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final ImageView image;
    final ArticleAdapter adapter;

    public ArticleViewHolder(ArticleAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        title = (TextView) root.findViewById(R.id.item_title);
        subtitle = (TextView) root.findViewById(R.id.item_subtitle);
        image = (ImageView) root.findViewById(R.id.time_img);
        // Set once per holder. The listener reads the row's tag at click time, so it stays correct
        // when the holder is rebound to another article.
        root.setOnClickListener(new ArticleClickListener(this, adapter));
    }
}
