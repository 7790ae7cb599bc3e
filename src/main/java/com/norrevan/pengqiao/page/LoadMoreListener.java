/*
 * When the last row comes into view and more data may exist, switches the list to pull-from-end
 * mode with loading-more labels and starts a refresh. Because the mode is no longer
 * pull-from-start, loadUsers then asks for the next page.
 */
package com.norrevan.pengqiao.page;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final UserListPage userListPage;

    LoadMoreListener(UserListPage userListPage) {
        this.userListPage = userListPage;
    }

    @Override
    public void onLastItemVisible() {
        if (!userListPage.noMoreData) {
            userListPage.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            userListPage.listView.getLoadingLayoutProxy()
                    .setPullLabel("正在加载更多");
            userListPage.listView.getLoadingLayoutProxy()
                    .setReleaseLabel("正在加载更多");
            userListPage.listView.getLoadingLayoutProxy()
                    .setRefreshingLabel("正在加载更多");
            userListPage.listView.setRefreshing();
        }
    }
}
