package com.didichuxing.internalapp.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

public class HomeSettingActivity$$ViewBinder<T extends HomeSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view2 = (View) finder.findRequiredView(source, 2131624068, "field \'rgSettings\'");
        target.rgSettings = (RadioGroup) finder.castView(view2, 2131624068, "field \'rgSettings\'");
    }

    @Override
    public void unbind(T target) {
        target.rgSettings = null;
    }
}
