/*
 * Binds MessageListActivity's swipeRefreshLayout field to the view with that id. bind fails if the
 * id is missing or the view is not a SwipeRefreshLayout; unbind nulls the field.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        t.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T t) {
        t.swipeRefreshLayout = null;
    }
}
