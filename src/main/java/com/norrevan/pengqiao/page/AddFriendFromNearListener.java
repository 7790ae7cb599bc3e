/*
 * Starts FriendActivity with the "action" extra set to "add_friend" from the nearby-users page's
 * context; UserListPage installs it as the title bar's right button, so both pages open the same
 * screen.
 */
package com.norrevan.pengqiao.page;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.friend.FriendActivity;

class AddFriendFromNearListener implements View.OnClickListener {
    final UserListPage userListPage;

    AddFriendFromNearListener(UserListPage userListPage) {
        this.userListPage = userListPage;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(userListPage.context, FriendActivity.class);
        intent.putExtra("action", "add_friend");
        userListPage.context.startActivity(intent);
    }
}
