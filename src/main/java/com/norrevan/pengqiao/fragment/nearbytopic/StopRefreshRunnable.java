/*
 * Runnable that stops the topic list's pull-to-refresh spinner through the listener's owning
 * fragment.
 */
package com.norrevan.pengqiao.fragment.nearbytopic;

class StopRefreshRunnable implements Runnable
{
    final TopicRefreshListener owner;

    StopRefreshRunnable(TopicRefreshListener topicRefreshListener)
    {
        owner = topicRefreshListener;
    }

    public void run()
    {
        owner.owner.refreshLayout.setRefreshing(false);
    }
}
