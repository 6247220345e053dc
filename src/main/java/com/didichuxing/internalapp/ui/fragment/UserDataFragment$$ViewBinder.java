package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds twelve views. All are required, so the layout must contain every id.
 */
public class UserDataFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.UserDataFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each castView casts to the field's declared type, so a view of another type fails at bind
    // time.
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
    view = finder.findRequiredView(source, 2131624224, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, 2131624224, "field 'tvNickName'");
    // layoutNickName is stored without a cast because its field is declared as a plain View.
    view = finder.findRequiredView(source, 2131624223, "field 'layoutNickName'");
    target.layoutNickName = view;
  }

  /**
   * Clears all twelve fields. The views must not be used after this until bind runs again.
   */
  @Override
  public void unbind(T target) {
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
    target.tvNickName = null;
    target.layoutNickName = null;
  }
}
