/*
 * Closes the album list without opening any bucket; SelectImageActivity sets it on the titlebar's
 * right button.
 */
package com.norrevan.pengqiao.activity.topic;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
    final SelectImageActivity activity;

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    CancelClickListener(SelectImageActivity activity)
    {
        this.activity = activity;
    }
}
