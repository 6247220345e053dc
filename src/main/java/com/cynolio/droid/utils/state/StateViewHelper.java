/*
 * Fills in the message, loading and empty layouts and hands each to a ViewSwapper, which puts it
 * where the target view sits. Every show call inflates a fresh layout; restore brings the original
 * target back.
 */
package com.cynolio.droid.utils.state;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolio.droid.R;

public final class StateViewHelper {
    private ViewSwapper helper;

    public StateViewHelper(View target) {
        this(new ViewSwapper(target));
    }

    private StateViewHelper(ViewSwapper helper) {
        this.helper = helper;
    }

    public final void restore() {
        helper.restore();
    }

    public final void showError(final View.OnClickListener listener) {
        // Uses the network_error_tip string with no caller text; the listener goes on the whole
        // view, so any tap on it triggers the listener.
        View view = helper.inflateView(R.layout.view_message);
        ((TextView) view.findViewById(R.id.message_info)).setText(helper.getContext().getResources().getString(R.string.network_error_tip));
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        helper.swapView(view);
    }

    public final void showError(String msg, final View.OnClickListener listener) {
        View view = helper.inflateView(R.layout.view_message);
        // An empty or null msg falls back to the same network error tip.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) view.findViewById(R.id.message_info)).setText(msg);
        } else {
            ((TextView) view.findViewById(R.id.message_info)).setText(helper.getContext().getResources().getString(R.string.network_error_tip));
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        helper.swapView(view);
    }

    public final void showLoading(String msg) {
        View view = helper.inflateView(R.layout.dialog_loading);
        // Without msg the layout's own loading text is kept.
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) view.findViewById(R.id.loading_msg)).setText(msg);
        }
        ImageView ivLoading = (ImageView) view.findViewById(R.id.ivLoading);
        ((AnimationDrawable) ivLoading.getBackground()).start();
        helper.swapView(view);
    }

    public final void showEmpty(String title, String info, final View.OnClickListener listener) {
        View v = helper.inflateView(R.layout.view_empty);
        TextView text = (TextView)v.findViewById(R.id.message_info);
        ((TextView)v.findViewById(R.id.messge_title)).setText(title);
        if(!TextUtils.isEmpty(info)) {
            text.setText(info);
        } else {
            text.setText(helper.getContext().getResources().getString(R.string.empty_tip));
        }

        ImageView icon = (ImageView) v.findViewById(R.id.message_icon);
        icon.setImageResource(R.drawable.empty);
        if(listener != null) {
            v.setOnClickListener(listener);
        }
        helper.swapView(v);
    }

}
