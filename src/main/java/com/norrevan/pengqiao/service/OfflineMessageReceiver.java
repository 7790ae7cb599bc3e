/*
 * Follows the same flow as NewMessageReceiver for the offline-message broadcast: it looks the
 * message up by id and queues an OfflineMessageTask only for one-to-one Chat messages.
 */
package com.norrevan.pengqiao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.norrevan.pengqiao.utils.L;

class OfflineMessageReceiver extends BroadcastReceiver {

    final XmppService service;

    OfflineMessageReceiver(XmppService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception in the lookup or dispatch is printed and the broadcast is otherwise
        // dropped, so a failed lookup never reaches the executor.
        try{
            
        
        String from = intent.getStringExtra("from");
        String msgId = intent.getStringExtra("msgid");
        EMMessage msg = EMChatManager.getInstance().getMessage(msgId);
        L.d("新消息--"+msg.getFrom());
        switch (msg.getChatType()) {
        case Chat:
            service.executor.execute(new OfflineMessageTask(this,msg));
            break;
        default:
            break;
        }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
