/*
 * Binds the colleague profile screen's thirteen views by id into UserDataActivityForColleague's
 * fields and sets every one back to null on unbind. Text and image views are cast to their field
 * types through castView, while layoutLeader and ivBack are stored as plain View. Each lookup is
 * required, so a layout missing any of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class UserDataActivityForColleague$$ViewBinder<T extends UserDataActivityForColleague> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvEmpNum, "field 'tvEmpNum'");
    target.tvEmpNum = finder.castView(view, R.id.tvEmpNum, "field 'tvEmpNum'");
    // The field tvPhoneNo is bound from the id spelled tvPhoneNO; each spelling must match the
    // activity and the layout respectively.
    view = finder.findRequiredView(source, R.id.tvPhoneNO, "field 'tvPhoneNo'");
    target.tvPhoneNo = finder.castView(view, R.id.tvPhoneNO, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvLeader, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, R.id.tvLeader, "field 'tvLeader'");
    view = finder.findRequiredView(source, R.id.tvDepartment, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tvDepartment, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.layout_leader, "field 'layoutLeader'");
    target.layoutLeader = view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = view;
    // The rl_root view is stored in the field named relativeLayout.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.rl_root, "field 'relativeLayout'");
  }

  /**
   * After unbind, any use of these fields throws a NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvTitle = null;
    target.tvEmpNum = null;
    target.tvPhoneNo = null;
    target.tvEmail = null;
    target.tvLeader = null;
    target.tvDepartment = null;
    target.tvCity = null;
    target.tvLocation = null;
    target.ivAvatar = null;
    target.layoutLeader = null;
    target.ivBack = null;
    target.relativeLayout = null;
  }
}
