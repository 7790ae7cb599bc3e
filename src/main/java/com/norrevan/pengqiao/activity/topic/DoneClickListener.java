/*
 * Copies the paths selected in the image grid into the shared PhotoSelection.paths list, clears
 * the PhotoSelection.active flag and closes the grid.
 */
package com.norrevan.pengqiao.activity.topic;

import android.view.View;

import com.norrevan.pengqiao.adapter.image.PhotoSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DoneClickListener implements View.OnClickListener
{
    final ImageGridActivity activity;

    @Override
    public void onClick(View view)
    {
        List<String> list = new ArrayList<String>();
        Iterator<String> iterator = activity.adapter.selectedMap.values().iterator();
        while (iterator.hasNext())
        {
            list.add(iterator.next());
        }
        if (PhotoSelection.active==true)
        {
            PhotoSelection.active=false;
        }
        // Paths are appended in the order the adapter's map yields them and stop being added once
        // the shared list holds 9. For example, with 7 paths already stored and 4 selected, only
        // the first 2 are kept.
        for (int i=0;i<list.size();i++)
        {
            if (PhotoSelection.paths.size()<9)
                PhotoSelection.paths.add(list.get(i));
        }
        activity.finish();
    }

    DoneClickListener(ImageGridActivity activity)
    {
        this.activity = activity;
    }
}
