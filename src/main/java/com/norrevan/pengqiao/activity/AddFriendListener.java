/*
 * Click handler that passes a friend id, fixed when the listener is built, to the chat activity's
 * addFriend method.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

class AddFriendListener implements View.OnClickListener {
    final ChatActivity activity;
    final String friendId;

    AddFriendListener(ChatActivity activity, String id) {
        this.activity = activity;
        friendId = id;
    }

    @Override
    public void onClick(View v) {
        activity.addFriend(friendId);
    }
}
