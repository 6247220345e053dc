/*
 * Binds ModifyNickNameActivity's etNickName field to the EditText with that id. bind fails if the
 * id is missing or the view has another type; unbind nulls the field.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object obj) {
        View view = (View) finder.findRequiredView(obj, R.id.etNickName, "field 'etNickName'");
        t.etNickName = (EditText) finder.castView(view, R.id.etNickName, "field 'etNickName'");
    }

    @Override
    public void unbind(T t) {
        t.etNickName = null;
    }
}
