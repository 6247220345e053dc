/*
 * Connects SettingsActivity's views to its fields and click handlers, and clears the fields again
 * in unbind. Four rows get both a field and a listener built from this binder and the target. Two
 * text views get only fields, and the push toggle gets only a listener. Each lookup fails if its
 * id is missing from the layout, so all seven ids must exist.
 */
package com.didichuxing.internalapp.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.didichuxing.internalapp.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_clear_cache, "field 'btnClearCatche' and method 'clearCache'");
    // These rows are kept as plain View fields, so no cast is needed; the two TextView fields
    // below go through castView.
    target.btnClearCatche = view;
    view.setOnClickListener(new SettingsClearCacheClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'btnCheckUpdate' and method 'goAbout'");
    target.btnCheckUpdate = view;
    view.setOnClickListener(new SettingsAboutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layoutExit, "field 'btnExit' and method 'exitApp'");
    target.btnExit = view;
    view.setOnClickListener(new SettingsExitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_homepage_set, "field 'btnHomeSet' and method 'goHomeSet'");
    target.btnHomeSet = view;
    view.setOnClickListener(new SettingsHomeSetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tvHomeSetting, "field 'tvHomeSetting'");
    target.tvHomeSetting = finder.castView(view, R.id.tvHomeSetting, "field 'tvHomeSetting'");
    // toggle_push has only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.toggle_push, "method 'goPush'");
    view.setOnClickListener(new SettingsPushClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay on their views.
    target.btnClearCatche = null;
    target.tvCacheSize = null;
    target.btnCheckUpdate = null;
    target.btnExit = null;
    target.btnHomeSet = null;
    target.tvHomeSetting = null;
  }
}
