package com.norrevan.pengqiao.activity.topic;

import android.support.v4.view.ViewPager;

/**
 * Keeps PhotoActivity.currentIndex equal to the page the pager has selected; delete uses that
 * index to choose what to remove. Scroll callbacks are ignored.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final PhotoActivity activity;

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        activity.currentIndex = position;
    }

    PageChangeListener(PhotoActivity activity)
    {
        this.activity = activity;
    }
}
