/*
 * Links the pager to MainTabFragment: a page reached by swipe or by setCurrentItem goes to
 * selectTab, which recolours the tabs and loads or reloads that page.
 */
package com.norrevan.pengqiao.fragment;

import android.support.v4.view.ViewPager;

/**
 * Swiping or turning the pager selects the tab of the new page.
 */
class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainTabFragment fragment;

	MainPageChangeListener(MainTabFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only the final selection matters here, so scroll progress is ignored.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.selectTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
