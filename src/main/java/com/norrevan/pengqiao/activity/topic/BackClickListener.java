/*
 * Closes the image grid activity it was built with when its view is clicked; ImageGridActivity
 * sets it on the titlebar's left button.
 */
package com.norrevan.pengqiao.activity.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final ImageGridActivity activity;

    BackClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
