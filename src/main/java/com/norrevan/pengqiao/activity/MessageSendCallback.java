/*
 * Send result for one chat message: the message store marks it with status 1 on success and status
 * 3 on error. Progress reports are ignored.
 */
package com.norrevan.pengqiao.activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class MessageSendCallback implements EMCallBack {

    final ChatActivity activity;
    final EMMessage message;

    MessageSendCallback(ChatActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        activity.messageStore.updateMessageStatus(message, 1);
    }

    @Override
    public void onError(int i, String s) {
        activity.messageStore.updateMessageStatus(message, 3);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
