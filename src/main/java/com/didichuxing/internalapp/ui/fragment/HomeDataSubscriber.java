/*
 * Rx subscriber for the home banner request: each emitted HttpResult is unwrapped, and its data,
 * treated as a list, goes to the fragment's showBanner.
 */
package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

/**
 * Hands each HttpResult's data list to showBanner. Errors and completion do nothing.
 */
final class HomeDataSubscriber extends Subscriber {
  private HomeFragment homeFragment;
  HomeDataSubscriber(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public final void onCompleted() {
  }

  @Override
  public final void onError(Throwable e) {
  }

  @Override
  public final void onNext(Object t) {
    // An emission that is not an HttpResult throws ClassCastException here.
    HttpResult listHttpResult = (HttpResult) t;
    homeFragment.showBanner((List) listHttpResult.data);
  }
}
