package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Every field uses findRequiredView, so a missing view fails binding with the field name in the
 * message. layoutLeader and ivBack are plain View fields, so they are assigned without castView.
 */
public class UserDataActivityForColleague$$ViewBinder<T extends UserDataActivityForColleague> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624123, "field 'tvName'");
    target.tvName = finder.castView(view, 2131624123, "field 'tvName'");
    view = finder.findRequiredView(source, 2131624124, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624124, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624125, "field 'tvEmpNum'");
    target.tvEmpNum = finder.castView(view, 2131624125, "field 'tvEmpNum'");
    view = finder.findRequiredView(source, 2131624126, "field 'tvPhoneNo'");
    target.tvPhoneNo = finder.castView(view, 2131624126, "field 'tvPhoneNo'");
    view = finder.findRequiredView(source, 2131624127, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, 2131624127, "field 'tvEmail'");
    view = finder.findRequiredView(source, 2131624130, "field 'tvLeader'");
    target.tvLeader = finder.castView(view, 2131624130, "field 'tvLeader'");
    view = finder.findRequiredView(source, 2131624131, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, 2131624131, "field 'tvDepartment'");
    view = finder.findRequiredView(source, 2131624132, "field 'tvCity'");
    target.tvCity = finder.castView(view, 2131624132, "field 'tvCity'");
    view = finder.findRequiredView(source, 2131624133, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, 2131624133, "field 'tvLocation'");
    view = finder.findRequiredView(source, 2131624134, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, 2131624134, "field 'ivAvatar'");
    view = finder.findRequiredView(source, 2131624128, "field 'layoutLeader'");
    target.layoutLeader = view;
    view = finder.findRequiredView(source, 2131624104, "field 'ivBack'");
    target.ivBack = view;
    view = finder.findRequiredView(source, 2131624121, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, 2131624121, "field 'relativeLayout'");
  }

  /**
   * Nulls every field bound above. A new bound field needs a matching line both here and in bind.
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
