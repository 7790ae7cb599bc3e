package com.norrevan.pengqiao.activity.topic;

import com.norrevan.pengqiao.adapter.image.OnSelectCountListener;

/**
 * Each time the adapter's selection count changes, puts the count in parentheses after the grid
 * title; for example, a count of 3 appends "(3)".
 */
class ImageSelectCountListener implements OnSelectCountListener
{
    final ImageGridActivity activity;

    @Override
    public void onSelectCountChanged(int selectCount)
    {
        activity.titlebar.setTitle("\u9009\u62e9\u7167\u7247(" + selectCount + ")");
    }

    ImageSelectCountListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }
}
