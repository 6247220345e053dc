/*
 * Wires RechargeWayActivity's seven view fields to their layout views and clears them again. bind
 * looks up each id in source through the finder, which fails if the view is absent, then casts the
 * view to the field's type. unbind nulls the same seven fields so the activity no longer holds
 * those views. bind must run before the activity reads any of these fields.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class RechargeWayActivity$$ViewBinder<T extends RechargeWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted text names the field and serves only to describe it when the lookup or cast
    // fails.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
    view = finder.findRequiredView(source, R.id.lin_zhifubao, "field 'lin_zhifubao'");
    target.lin_zhifubao = finder.castView(view, R.id.lin_zhifubao, "field 'lin_zhifubao'");
    view = finder.findRequiredView(source, R.id.lin_weixin, "field 'lin_weixin'");
    target.lin_weixin = finder.castView(view, R.id.lin_weixin, "field 'lin_weixin'");
    view = finder.findRequiredView(source, R.id.tvMaxRech, "field 'tvMaxRech'");
    target.tvMaxRech = finder.castView(view, R.id.tvMaxRech, "field 'tvMaxRech'");
    view = finder.findRequiredView(source, R.id.edMoney, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.edMoney, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.img_zhifubao, "field 'img_zhifubao'");
    target.img_zhifubao = finder.castView(view, R.id.img_zhifubao, "field 'img_zhifubao'");
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'img_weixin'");
    target.img_weixin = finder.castView(view, R.id.img_weixin, "field 'img_weixin'");
  }

  @Override
  public void unbind(T target) {
    target.btn_sure = null;
    target.lin_zhifubao = null;
    target.lin_weixin = null;
    target.tvMaxRech = null;
    target.edMoney = null;
    target.img_zhifubao = null;
    target.img_weixin = null;
  }
}
