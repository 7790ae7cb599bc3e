/*
 * Clears the page's sex filter and sets forceRefresh, so the reload that setRefreshing starts
 * fetches page 1 without a sex parameter, even after a load-more left the list pulling from the
 * end.
 */
package com.norrevan.pengqiao.page;

import com.norrevan.pengqiao.widget.dialog.ActionSheetItemCallback;

class FilterAllListener implements ActionSheetItemCallback {
    FilterClickListener filterClickListener;

    FilterAllListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    public void onItemSelected(int position) {
        filterClickListener.userListPage.sexFilter = null;
        filterClickListener.userListPage.forceRefresh = true;
        filterClickListener.userListPage.listView.setRefreshing();
    }
}
