/*
 * Takes new-message broadcasts and fetches the message by its id from the SDK chat manager. It
 * queues a NewMessageTask only for one-to-one Chat messages; group and other chat types are
 * dropped here.
 */
package com.norrevan.pengqiao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class NewMessageReceiver extends BroadcastReceiver {

    final XmppService service;

    NewMessageReceiver(XmppService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");

        EMMessage msg = EMChatManager.getInstance().getMessage(msgId);
        switch (msg.getChatType()) {
        case Chat:
            service.executor.execute(new NewMessageTask(this,msg));
            break;
        default:
            break;
        }

    }

}
