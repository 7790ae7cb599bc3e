/*
 * Opens UserHomePageActivity from the page's context for the tapped user, passing the user's
 * mobile and uid as extras.
 */
package com.norrevan.pengqiao.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.utils.T;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    UserListPage userListPage;
    UserItemClickListener(UserListPage userListPage) {
        this.userListPage = userListPage;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        // The adapter is read at position - 1, so the row at list position 1 opens adapter item 0;
        // a position whose item is null does nothing.
        if (userListPage.userAdapter.getItem(position - 1) != null) {
            User user = (User) userListPage.userAdapter
                    .getItem(position - 1);
            if (user != null) {
                String mobile = user.mobile;
                intent = new Intent(userListPage.context, UserHomePageActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("uid", user.uid);
                userListPage.context.startActivity(intent);
            } else {
                T.showLong(userListPage.context, "缺少用户信息");
            }
        }
    }
}
