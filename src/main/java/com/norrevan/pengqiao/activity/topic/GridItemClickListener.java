/*
 * Redraws the whole image grid after any tap by telling the adapter its data changed; the tapped
 * position and view are not used.
 */
package com.norrevan.pengqiao.activity.topic;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
    final ImageGridActivity activity;

    GridItemClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int position, long id)
    {
        activity.adapter.notifyDataSetChanged();
    }
}
