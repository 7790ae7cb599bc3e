/*
 * Sets the page's sexFilter to "男", which loadUsers sends as the sex parameter, and forces the
 * reload started by setRefreshing to begin again at page 1.
 */
package com.norrevan.pengqiao.page;

import com.norrevan.pengqiao.widget.dialog.ActionSheetItemCallback;

class FilterMaleListener implements ActionSheetItemCallback {
    FilterClickListener filterClickListener;

    FilterMaleListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    public void onItemSelected(int position) {
        filterClickListener.userListPage.sexFilter = "男";
        filterClickListener.userListPage.forceRefresh = true;
        filterClickListener.userListPage.listView.setRefreshing();
    }


}
