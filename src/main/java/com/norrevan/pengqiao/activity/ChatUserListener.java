/*
 * Once the chat peer's user record loads, asks the chat activity to fetch that user's home page by
 * uid.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.data.UserCallback;
import com.norrevan.pengqiao.domain.bean.user.User;

class ChatUserListener implements UserCallback {
    final ChatActivity activity;

    ChatUserListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        activity.loadFriendPage(user.uid);
    }
}
