/*
 * Binds records into list rows. Each row shows the completion date and time, total fee and trade
 * description as text, plus an image loaded by Glide from the record's URL.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.model.Record;

import java.util.List;

public final class RecordAdapter extends ViewHolderListAdapter {

    public RecordAdapter(Context context, List<Record> records) {
        super(context, records, R.layout.record_item_layout);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object item) {
        Record record = (Record) item;
        holder.setText(R.id.item_date, record.comleteDt);
        holder.setText(R.id.item_time, record.comleteTime);
        holder.setText(R.id.record_totalFee, record.totalFee);
        holder.setText(R.id.record_trade, record.tradeDesc);

        // The image view is looked up by the recommend_iv id, so the record layout must define a
        // view with that id.
        ImageView iv = (ImageView) holder.findView(R.id.recommend_iv);
        Glide.with(context).load(record.imageUrl).into(iv);
    }
}
