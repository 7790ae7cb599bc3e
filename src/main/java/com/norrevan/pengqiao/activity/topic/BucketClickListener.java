/*
 * Opens the image grid for the album bucket tapped in SelectImageActivity. The bucket's image list
 * goes in the "imagelist" extra, which ImageGridActivity reads, and then the album list is closed.
 */
package com.norrevan.pengqiao.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.domain.image.ImageBucket;

import java.io.Serializable;

class BucketClickListener implements AdapterView.OnItemClickListener
{
    final SelectImageActivity activity;

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id)
    {
        Intent intent = new Intent(activity, ImageGridActivity.class);
        ImageBucket b = activity.buckets.get(position);
        // The cast picks the Serializable overload of putExtra.
        intent.putExtra("imagelist", (Serializable) b.imageList);
        activity.startActivity(intent);
        activity.finish();
    }

    BucketClickListener(SelectImageActivity activity)
    {
        this.activity = activity;
    }
}
