/*
 * ButterKnife binder for AboutFragment. bind looks up the required share view, stores it in
 * layoutShare and sends its clicks to ShareAppClickListener; unbind clears the field so the
 * fragment holds no view after teardown.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        (target.layoutShare = (View) finder.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'shareApp'")).setOnClickListener(new ShareAppClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.layoutShare = null;
    }
}
