package com.didichuxing.internalapp.ui.fragment;

import com.didichuxing.internalapp.model.HttpResult;

import java.util.List;

import rx.Subscriber;

/**
 * Ends either a pull-to-refresh or a load-more and adds each emitted data list through
 * showNews.
 */
final class HomeRefreshSubscriber extends Subscriber {
  private HomeFragment homeFragment;
  private int refreshType;
  HomeRefreshSubscriber(HomeFragment homeFragment, int refreshType) {
    this.homeFragment = homeFragment;
    this.refreshType = refreshType;
  }

  @Override
  public final void onCompleted() {
    // On completion, loading is hidden and only the indicator matching refreshType is stopped.
    homeFragment.hideLoading();
    // Type 0 is a pull-to-refresh, anything else a load-more
    if (refreshType == 0) {
      homeFragment.mRefreshLayout.setRefreshing(false);
    } else {
      homeFragment.lvGuessULike.finishLoading();
    }
  }

  @Override
  public final void onError(Throwable e) {
    // onCompleted does not run after onError, so the indicator is stopped here too.
    if (refreshType == 0) {
      homeFragment.mRefreshLayout.setRefreshing(false);
    } else {
      homeFragment.lvGuessULike.finishLoading();
    }
    homeFragment.showRetryView(new HomeRefreshClickListener(homeFragment));
  }

  @Override
  public final void onNext(Object t) {
    HttpResult listHttpResult = (HttpResult) t;
    homeFragment.showNews((List) listHttpResult.data);
  }
}
