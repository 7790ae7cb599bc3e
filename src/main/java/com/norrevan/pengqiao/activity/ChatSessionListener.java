/*
 * Builds the chat activity's ChatSession once the peer user has loaded. It combines the nickname
 * and jid the activity already holds with the user's uid, color and image, plus the signed-in
 * mobile number.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.data.UserCallback;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.utils.ConfigUtil;

class ChatSessionListener implements UserCallback {

    final ChatActivity activity;

    ChatSessionListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        // Every load replaces any earlier session with a new one; OpenProfileClickListener does
        // nothing while this field is still null.
        activity.chatSession = new ChatSession();
        activity.chatSession.setNickname(activity.chatNickname);
        activity.chatSession.setJid(activity.chatJid);

        activity.chatSession.setUid(user.uid);
        activity.chatSession.setColor(user.user_model.color);
        activity.chatSession.setImg(user.user_model.img);

        // 当前登录账号
        String account = ConfigUtil.getMobile(activity);
        activity.chatSession.setAccount(account);

        ConfigUtil.saveCurrentNickname(activity, user.nickname);
    }
}
