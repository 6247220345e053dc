/*
 * Binds SimpleScannerActivity's back icon to its ivBack field and gives it a
 * ScannerBackClickListener built from this binder and the target; unbind only clears the field.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class SimpleScannerActivity$$ViewBinder<T extends SimpleScannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new ScannerBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
  }
}
