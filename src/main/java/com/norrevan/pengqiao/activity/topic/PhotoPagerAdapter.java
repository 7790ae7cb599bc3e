package com.norrevan.pengqiao.activity.topic;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Feeds the preview pager the page views held by PhotoActivity, adding each view to the container
 * when its page is created and removing it when the page is destroyed. Each page's key object is
 * the view itself.
 */
class PhotoPagerAdapter extends PagerAdapter
{
    final PhotoActivity activity;

    @Override
    public int getCount()
    {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Reporting every item as gone makes the pager recreate all pages on notifyDataSetChanged,
        // which delete relies on after it removes a view.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int index)
    {
        try
        {
            container.addView(pages.get(index % pageCount), 0);
        } catch (Exception e)
        {

        }
        return pages.get(index % pageCount);
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object)
    {
        container.removeView(pages.get(index % pageCount));
    }

    /**
     * pageCount is cached here and in the constructor, so getCount only sees a change in the list
     * after setPages is called again.
     */
    public void setPages(List<View> pages)
    {
        this.pages = pages;
        pageCount = pages == null ? 0 : pages.size();
    }

    private List<View> pages;
    private int pageCount;

    public PhotoPagerAdapter(PhotoActivity activity, List<View> pages)
    {
        super();
        this.activity = activity;
        this.pages = pages;
        pageCount = pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }
}
