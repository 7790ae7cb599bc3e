/*
 * Handles taps on the topic photo grid.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.activity.topic.PhotoActivity;
import com.norrevan.pengqiao.adapter.image.PhotoSelection;

class PhotoGridItemClickListener implements AdapterView.OnItemClickListener
{
    final InitiateTopicFrag owner;

    PhotoGridItemClickListener(InitiateTopicFrag initiateTopicFrag)
    {
        owner = initiateTopicFrag;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long id)
    {
        // The id equal to the bitmap count marks the cell after the last photo, e.g. id 3 with 3
        // bitmaps, which opens the add-photo sheet; other cells open PhotoActivity at their
        // position.
        if (id == PhotoSelection.bitmaps.size())
            owner.showPhotoSheet();
        else
        {
            Intent it = new Intent(owner.activity.getApplicationContext(), PhotoActivity.class);
            it.putExtra("ID", position);
            owner.startActivity(it);
        }
    }
}
