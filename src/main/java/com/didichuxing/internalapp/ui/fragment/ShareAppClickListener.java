/*
 * Forwards a debounced click to the about fragment's shareApp, passing the clicked view; the view
 * binder argument is not stored.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ShareAppClickListener extends DebouncingOnClickListener {
  private AboutFragment aboutFragment;
  ShareAppClickListener(AboutFragment$$ViewBinder viewBinder, AboutFragment aboutFragment) {
    this.aboutFragment = aboutFragment;
  }

  @Override
  public final void doClick(View v) {
    aboutFragment.shareApp(v);
  }
}
