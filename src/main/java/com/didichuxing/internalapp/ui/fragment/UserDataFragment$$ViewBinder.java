/*
 * Binds every view of the user profile screen to its field in UserDataFragment and sets each of
 * them back to null on unbind, so the fragment holds no views after unbinding. Each id is looked
 * up as required, so a layout missing any of them fails binding with an error that names the
 * quoted field.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.didichuxing.internalapp.R;

public class UserDataFragment$$ViewBinder<T extends com.didichuxing.internalapp.ui.fragment.UserDataFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view and casts it to the field's declared type, TextView or ImageView.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvEmpNum, "field 'tvEmpNum'");
    target.tvEmpNum = finder.castView(view, R.id.tvEmpNum, "field 'tvEmpNum'");
    // The id is spelled tvPhoneNO while the field is tvPhoneNo; renaming either side means editing
    // this line and the field's annotation.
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
    view = finder.findRequiredView(source, R.id.tvNickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tvNickName, "field 'tvNickName'");
    // The nickname row is kept as a plain View, so it needs no cast; the fragment only uses it as
    // a click target.
    view = finder.findRequiredView(source, R.id.layout_nick_name, "field 'layoutNickName'");
    target.layoutNickName = view;
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a new binding must be added to both methods.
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
