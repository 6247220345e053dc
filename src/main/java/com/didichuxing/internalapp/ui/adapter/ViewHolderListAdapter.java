/*
 * Base for ListView adapters that pair each row with an ItemViewHolder. getView creates a holder,
 * which inflates the row, when no view is offered for reuse. Otherwise it takes the holder back
 * from the view's tag. It then passes the holder and item to the subclass's bindItem.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ViewHolderListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> items;
    private int layoutId;

    public ViewHolderListAdapter(Context c, int layoutId) {
        this.context = c;
        this.layoutId = layoutId;
    }

    public ViewHolderListAdapter(Context c, List<T> items, int layoutId) {
        this.context = c;
        LayoutInflater.from(c);
        this.items = items;
        this.layoutId = layoutId;
    }

    /**
     * 设置显示数据的方法
     */
    public abstract void bindItem(ItemViewHolder holder, T item);

    public final void updateItems(List<T> items, boolean append) {
        // Append happens only onto an existing non-empty list. With a null or empty current list
        // the given list is stored as is, so the adapter then shares it with the caller.
        if (this.items != null && this.items.size() > 0 && append) {
            this.items.addAll(items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the two-argument constructor leaves the list null until
        // updateItems sets one.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convert, ViewGroup parent) {
        ItemViewHolder holder = null;

        if (convert == null) {
            holder = new ItemViewHolder(context, parent, layoutId, position);
        } else {
            holder = (ItemViewHolder) convert.getTag();
        }

        T item = getItem(position);
        bindItem(holder, item);

        return holder.getRootView();
    }

}
