/*
 * Serves a fixed list of BaseView pages to a LazyViewPager. Each page's root view is added to the
 * pager when the page is instantiated and removed when it is destroyed, so the container must be a
 * LazyViewPager.
 */
package com.norrevan.pengqiao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.base.BaseView;
import com.norrevan.pengqiao.widget.LazyViewPager;

import java.util.List;

public class LazyPagerAdapter extends PagerAdapter {

	private List<BaseView> pages;

	public LazyPagerAdapter(List<BaseView> pages) {
		this.pages = pages;
	}
	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int page) {
		((LazyViewPager) container).addView(pages.get(page).getRootView(),0);
		// The root view itself is the page key, so isViewFromObject can match by identity.
		return pages.get(page).getRootView();
	}

	@Override
	public void destroyItem(ViewGroup container, int page, Object contentView) {
		((LazyViewPager) container).removeView(pages.get(page).getRootView());
	}

	@Override
	public boolean isViewFromObject(View v, Object contentView) {
		return v == contentView;
	}
}
