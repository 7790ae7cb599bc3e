/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page key is the View itself, added to
 * the pager when instantiated and removed when destroyed, so no views are created here.
 */
package com.norrevan.pengqiao.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.pengqiao.utils.L;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
	List<View> pages;

	public BannerPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	// 返回视图总个数
	@Override
	public int getCount() {
		return pages.size();
	}

	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Identity comparison works because instantiateItem returns the page view itself as the
		// key.
		return view == obj;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ViewPager viewPager = ((ViewPager) container);
		// The view at the same list position is the object the pager passes in, since keys are the
		// views.
		viewPager.removeView(pages.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		L.e("" + container);
		L.e("" + pages);
		L.e("" + pages.get(position));
		ViewPager viewPager = ((ViewPager) container);
		viewPager.addView(pages.get(position));
		return pages.get(position);
	}
}
