/*
 * Handles read-receipt broadcasts: it finds the acknowledged message in the sender's conversation
 * and marks it acked in memory. It then hands an AckTask to the service's executor, which writes
 * the new status to the message store.
 */
package com.norrevan.pengqiao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.norrevan.pengqiao.utils.L;

class AckReceiver extends BroadcastReceiver {

    final XmppService service;

    AckReceiver(XmppService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stops an ordered ack broadcast here, so receivers of the same action with a lower
        // priority never see it.
        abortBroadcast();
        // 消息id
        String msgId = intent.getStringExtra("msgid");
        // 发送消息的人
        String from = intent.getStringExtra("from");
        EMConversation conversation = EMChatManager.getInstance().getConversation(from);
        if (conversation != null) {
            EMMessage msg = conversation.getMessage(msgId);
            if (msg != null) {
                msg.isAcked = true;
                service.executor.execute(new AckTask(this,msg));
                L.d("消息已读" + msg.getFrom() + msg.getMsgId());
            }
        }
    }
}
