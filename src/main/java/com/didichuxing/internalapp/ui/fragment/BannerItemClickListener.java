/*
 * Opens the tapped home banner: the loop view's click callback looks the banner up in the list it
 * was built with, tags it with the module "homeBanner" and passes it with the fragment's activity
 * to ToolManager.showBanner.
 */
package com.didichuxing.internalapp.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.didichuxing.internalapp.model.BannerResult;
import com.didichuxing.internalapp.utils.background.ToolManager;
import com.kevin.loopview.internal.BaseLoopAdapter;

import java.util.List;

final class BannerItemClickListener implements BaseLoopAdapter.OnItemClickListener {
  private HomeFragment homeFragment;
  private List bannerList;
  BannerItemClickListener(HomeFragment homeFragment, List bannerList) {
    this.homeFragment = homeFragment;
    this.bannerList = bannerList;
  }

  @Override
  public final void onItemClick(PagerAdapter adapter, View view, int index, int position) {
    ((BannerResult)bannerList.get(index)).setModule("homeBanner");
    ToolManager.getInstance().showBanner(homeFragment.getActivity(), (BannerResult)bannerList.get(index));
  }
}
