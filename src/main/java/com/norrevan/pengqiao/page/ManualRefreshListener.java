/*
 * Adapts pull events to a RefreshListener, so refreshes started in code reach the same onRefresh
 * as a released pull.
 */
package com.norrevan.pengqiao.page;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The served PullToRefresh calls the refresh listener only when a pull is let go; setRefreshing()
 * (the filters, load more) reports just the MANUAL_REFRESHING state, so that state is passed on here.
 */
class ManualRefreshListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final RefreshListener refreshListener;

    ManualRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView,
            PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        // Every other state is ignored, so a released pull, which the refresh listener already
        // receives, is not reported a second time.
        if (state == PullToRefreshBase.State.MANUAL_REFRESHING) {
            refreshListener.onRefresh(refreshView);
        }
    }
}
