/*
 * Sets the page's sexFilter to "女", which loadUsers sends as the sex parameter, and forces the
 * reload started by setRefreshing to begin again at page 1.
 */
package com.norrevan.pengqiao.page;

import com.norrevan.pengqiao.widget.dialog.ActionSheetItemCallback;

class FilterFemaleListener implements ActionSheetItemCallback {
    FilterClickListener filterClickListener;

    FilterFemaleListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    public void onItemSelected(int position) {
        filterClickListener.userListPage.sexFilter = "女";
        filterClickListener.userListPage.forceRefresh = true;
        filterClickListener.userListPage.listView.setRefreshing();
    }
}
