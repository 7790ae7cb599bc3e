/*
 * Runs on every refresh of the nearby list. It clears noMoreData so load-more can fire again, then
 * calls loadUsers, which picks page 1 or the next page from the list's mode.
 */
package com.norrevan.pengqiao.page;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserListPage userListPage;

    RefreshListener(UserListPage userListPage) {
        this.userListPage = userListPage;
    }

    @Override
    public void onRefresh(
            PullToRefreshBase<ListView> refreshView) {
        userListPage.noMoreData = false;
        userListPage.loadUsers();
    }
}
