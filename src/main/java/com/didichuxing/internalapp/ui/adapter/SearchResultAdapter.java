/*
 * Binds colleague search results into rows. Each row shows a circular avatar, name, department,
 * mail and phone, and gets listeners for dialing and for opening the colleague's profile.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.SearchResult.SearchItem;

import java.util.List;

public final class SearchResultAdapter extends ViewHolderListAdapter {

    public SearchResultAdapter(Context context, List<SearchItem> results) {
        super(context, results, R.layout.ll_colleague_item);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object item) {
        SearchItem searchItem = (SearchItem) item;
        
        ImageView avatarImg = (ImageView) holder.findView(R.id.colleague_avatar);
        // Glide loads the photo as a bitmap into an AvatarTarget, which draws it as a circle on
        // avatarImg.
        Glide.with(context).load(searchItem.photo)
                .asBitmap().into(new AvatarTarget(this, avatarImg, avatarImg));
        holder.setText(R.id.colleague_name, searchItem.name);
        holder.setText(R.id.colleague_dept, searchItem.dep);
        holder.setText(R.id.colleague_mail, searchItem.mail);
        holder.setText(R.id.colleague_phone, searchItem.phone);
        ImageView dialImg = (ImageView) holder.findView(R.id.imageview_dial_colleague);
        dialImg.setOnClickListener(new DialClickListener(this, searchItem));

        // The avatar view is passed to the row listener so it can serve as the shared element of
        // the transition.
        holder.findView(R.id.ll_item_layout).setOnClickListener(new ColleagueClickListener(this, searchItem, avatarImg));
        // Posted so the TouchAreaExpander runs after binding returns, through the row's message
        // queue.
        holder.findView(R.id.ll_item_layout).post(new TouchAreaExpander(this, dialImg));
    }
}
