/*
 * Pull-to-refresh handler for the topic list; each pull posts a task that hides the spinner four
 * seconds later.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final NearbyTopicListFrag owner;

    TopicRefreshListener(NearbyTopicListFrag nearbyTopicListFrag)
    {
        owner = nearbyTopicListFrag;
    }

    @Override
    public void onRefresh()
    {
        new Handler().postDelayed(new StopRefreshRunnable(this), 4000);
    }
}
