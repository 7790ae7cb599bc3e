/*
 * Handles a new-message broadcast for the chat SDK. It first aborts the ordered broadcast so later
 * receivers don't get it, then looks the message up by msgid and fetches the sender's
 * conversation. For a group message the target becomes the group from getTo. The message is logged
 * before the final comparison against the sender.
 */
package com.norrevan.pengqiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.norrevan.pengqiao.utils.L;

/**
 * 新消息广播接收者
 * 接收到消息后，首先停止广播的传递
 */
public class NewMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This only has an effect on an ordered broadcast. It runs before the lookup, so delivery
        // stops even if the lookup fails.
        abortBroadcast();

        String msgId = intent.getStringExtra("msgid");
        String from = intent.getStringExtra("from");
        // 获取此次消息的发送者的username
        EMMessage message = EMChatManager.getInstance().getMessage(msgId);
        EMChatManager.getInstance().getConversation(from);
        String userName = from;
        // 如果是群聊消息，获取到group id
        if (message.getChatType() == ChatType.GroupChat) {
            userName = message.getTo();
        }
        L.d("新消息来了"+userName+message);
        // 消息不是发给当前会话，return
        if (!userName.equals(from)) {
            return;
        }
    }
}
