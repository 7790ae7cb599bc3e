/*
 * Click handler for the topic list's back button that closes the whole hosting NearbyTopicActivity
 * with finish().
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final NearbyTopicListFrag owner;

    BackClickListener(NearbyTopicListFrag nearbyTopicListFrag)
    {
        owner = nearbyTopicListFrag;
    }

    public void onClick(View v)
    {
        owner.activity.finish();
    }
}
