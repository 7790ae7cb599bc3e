/*
 * Routes taps in the friend list. The row at position 0 opens FriendActivity with the "new_friend"
 * action. Every other row opens UserHomePageActivity for the friend shown there, passing its guest
 * mobile and guest id.
 */
package com.norrevan.pengqiao.page;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrevan.pengqiao.activity.UserHomePageActivity;
import com.norrevan.pengqiao.activity.friend.FriendActivity;
import com.norrevan.pengqiao.domain.json.friend.Friend;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    FriendPage friendPage;
    FriendItemClickListener(FriendPage friendPage) {
        this.friendPage = friendPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        switch (position) {
            // the first row opens the friend requests
            case 0:
                intent = new Intent(friendPage.context, FriendActivity.class);
                intent.putExtra("action", "new_friend");
                friendPage.context.startActivity(intent);
                break;
            default:
                intent = new Intent(friendPage.context, UserHomePageActivity.class);
                // getItemAtPosition goes through the list view rather than the adapter, so the
                // position is used as given; the invite footer is added as non-selectable, so taps
                // on it are not delivered as item clicks.
                Friend friend = (Friend) friendPage.friendListView.getItemAtPosition(position);
                intent.putExtra("mobile", friend.getGuest_mobile());
                intent.putExtra("uid", friend.getGuest_id());
                friendPage.context.startActivity(intent);
                break;
        }
    }
}
