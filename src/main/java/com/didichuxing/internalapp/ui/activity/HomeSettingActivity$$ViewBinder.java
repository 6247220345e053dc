/*
 * In bind, sets the rgSettings field of a HomeSettingActivity to the R.id.rgSettings radio group
 * and fails if that view is missing. In unbind, clears the field so the activity no longer
 * references the group.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class HomeSettingActivity$$ViewBinder<T extends HomeSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rgSettings, "field \'rgSettings\'");
        target.rgSettings = (RadioGroup) finder.castView(view, R.id.rgSettings, "field \'rgSettings\'");
    }

    @Override
    public void unbind(T target) {
        target.rgSettings = null;
    }
}
