/*
 * Starts FriendActivity with the "action" extra set to "add_friend" from the friend page's
 * context; FriendPage installs it as the title bar's right button.
 */
package com.norrevan.pengqiao.page;

import android.content.Intent;
import android.view.View;

import com.norrevan.pengqiao.activity.friend.FriendActivity;

class AddFriendClickListener implements View.OnClickListener{
    FriendPage friendPage;
    AddFriendClickListener(FriendPage friendPage) {
        this.friendPage = friendPage;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(friendPage.context, FriendActivity.class);
        intent.putExtra("action", "add_friend");

        friendPage.context.startActivity(intent);
    }

}
