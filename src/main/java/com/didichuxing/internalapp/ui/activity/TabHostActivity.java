/*
 * Base screen for tabbed pages. initViews wires a SimpleViewPagerIndicator to a ViewPager of
 * fragments, taking the titles and fragments from subclass hooks. Order matters: initExtraViews
 * runs first, and tabTitles and tabFragments are filled before TabPagerAdapter is created and
 * attached. Indicator clicks and page changes are routed through ViewPagerIndicatorClickListener
 * and ViewPagerPageChangeListener.
 */
package com.didichuxing.internalapp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cynolio.droid.activity.BaseActivity;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

/**
 * 多tab页的基类，封装基础的UI,业务实现需动态扩展
 */
public abstract class TabHostActivity extends BaseActivity {
	SimpleViewPagerIndicator tabIndicator;
	ViewPager tabPager;
	private FragmentPagerAdapter pagerAdapter;

	String[] tabTitles;
	Fragment[] tabFragments;

	// 没有额外的页面切换监听，始终返回null
	ViewPager.OnPageChangeListener getPageChangeListener() {
		return null;
	}

	@Override
	protected final void initViews() {
		initExtraViews();
		tabIndicator = (SimpleViewPagerIndicator) findViewById(R.id.id_stickynavlayout_indicator);
		tabPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		tabTitles = getTabTitles();
		tabIndicator.setTitles(tabTitles);
		tabFragments = createFragments();
		// The adapter is built from this activity, so tabFragments must already be set at this
		// point.
		pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		tabPager.setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive, so with three tabs all three
		// fragments stay created.
		tabPager.setOffscreenPageLimit(2);
		tabPager.setCurrentItem(0);
		// The pager and the indicator both start at tab 0, so they agree before any input arrives.
		tabIndicator.setIndicatorChecked(0);
		tabIndicator.setOnIndicatorClickLisener(new ViewPagerIndicatorClickListener(this));
		tabPager.setOnPageChangeListener(new ViewPagerPageChangeListener(this));
	}


	/**
	 * Runs before any view lookup, so subclasses can prepare extra views or state first.
	 */
	public abstract void initExtraViews();

	public abstract String[] getTabTitles();

	public abstract Fragment[] createFragments();
}
