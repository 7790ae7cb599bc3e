/*
 * Builds the sex-filter action sheet for UserListPage and stores it in the page's filterDialog
 * field. Each of the three items gets its own callback holding this listener, and through it
 * reaches the page to change sexFilter and reload.
 */
package com.norrevan.pengqiao.page;

import android.view.View;

import com.norrevan.pengqiao.widget.dialog.ActionSheetDialog;

class FilterClickListener implements View.OnClickListener {
    final UserListPage userListPage;

    FilterClickListener(UserListPage userListPage) {
        this.userListPage = userListPage;
    }


    @Override
    public void onClick(View v) {
        ActionSheetDialog.SheetItemColor allColor;
        ActionSheetDialog.SheetItemColor maleColor;
        ActionSheetDialog.SheetItemColor femaleColor;
        allColor = ActionSheetDialog.SheetItemColor.Blue;
        maleColor = ActionSheetDialog.SheetItemColor.Blue;
        femaleColor = ActionSheetDialog.SheetItemColor.Blue;
        // The current filter's item is drawn Red and the rest Blue; for example sexFilter "男"
        // reddens only the second item, while null or any other value reddens "全部".
        if ("女".equals(userListPage.sexFilter)) {
            femaleColor = ActionSheetDialog.SheetItemColor.Red;
        } else if ("男".equals(userListPage.sexFilter)) {
            maleColor = ActionSheetDialog.SheetItemColor.Red;
        } else {
            allColor = ActionSheetDialog.SheetItemColor.Red;
        }
        userListPage.filterDialog = new ActionSheetDialog(userListPage.context).createDialog();
        userListPage.filterDialog.setTitle("性别筛选").addSheetItem("全部", allColor, new FilterAllListener(FilterClickListener.this)).addSheetItem("只看男", maleColor, new FilterMaleListener(FilterClickListener.this)).addSheetItem("只看女", femaleColor, new FilterFemaleListener(FilterClickListener.this)).setCancelable(true).show();
    }
}
