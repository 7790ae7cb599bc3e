/*
 * On every click, starts NearbyTopicActivity from the MainActivity it holds. MainActivity stays on
 * the back stack because nothing finishes it.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;
import android.view.View;

/**
 * The side menu's 附近的话题 entry: opens NearbyTopicActivity.
 */
class NearbyTopicClickListener implements View.OnClickListener {
    final MainActivity activity;

    NearbyTopicClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NearbyTopicActivity.class));
    }
}
