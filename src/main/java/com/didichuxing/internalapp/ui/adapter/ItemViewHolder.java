/*
 * Inflates one list row and caches its child views by id, so later binds skip findViewById. The
 * holder stores itself as the root view's tag, which is how ViewHolderListAdapter gets it back for
 * a recycled row. The setters return the holder so calls can be chained.
 */
package com.didichuxing.internalapp.ui.adapter;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class ItemViewHolder {

    private View rootView;
    private SparseArray<View> viewCache = new SparseArray<>();

    public ItemViewHolder(Context c, ViewGroup parent, int layoutId, int position) {
        rootView = LayoutInflater.from(c).inflate(layoutId, parent, false);
        rootView.setTag(this);
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails where the result is used. An
     * id missing from the layout caches null and is looked up again on the next call.
     */
    public final <T extends View> T findView(int viewId) {
        View pv = viewCache.get(viewId);
        if (pv == null) {
            pv = rootView.findViewById(viewId);
            viewCache.put(viewId, pv);
        }
        return (T) pv;
    }

    public final ItemViewHolder setHtmlText(int viewId, Spanned text) {
        TextView pv = findView(viewId);
        pv.setText(text);
        return this;
    }

    public final ItemViewHolder setText(int viewId, String text) {
        TextView pv = findView(viewId);
        pv.setText(text);
        return this;
    }
}
