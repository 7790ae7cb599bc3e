/*
 * Handles the chat SDK's pass-through command broadcasts that carry friend events. For ask_friend
 * it stores the sender as a friend, announces the change with a NEWFRIEND broadcast and posts a
 * request notification. For ack_friend it only posts an accepted notification, and any other
 * action is logged and ignored.
 */
package com.norrevan.pengqiao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.norrevan.pengqiao.R;
import com.norrevan.pengqiao.data.FriendManager;
import com.norrevan.pengqiao.utils.L;

class CmdReceiver extends BroadcastReceiver {

    final XmppService service;

    CmdReceiver(XmppService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only EaseMobException is caught, which a missing attribute raises. The branch stops at
        // that read, so nothing is stored, broadcast or notified for that message.
        try {
            FriendManager mFriendStore = new FriendManager(context);

            // Aborting keeps the command from reaching lower-priority receivers of the same
            // ordered broadcast.
            abortBroadcast();
            L.d("收到透传消息");
            String msgid = intent.getStringExtra("msgid");
            EMMessage message = intent.getParcelableExtra("message");
            // 获取消息body
            CmdMessageBody cmdMsgBody = (CmdMessageBody) message.getBody();
            String action = cmdMsgBody.action;// 获取自定义action
            L.d(String.format("透传消息：action:%s,message:%s", action, message.toString()));

            String str = service.getResources().getString(R.string.receive_cmd_message);

            if ("ask_friend".equals(action)) {
                // 其他人将你加为好友,将其存入好友列表

                String nickname = message.getStringAttribute("master_nickname");
                String mobile = message.getStringAttribute("master_mobile");
                String master_id = message.getStringAttribute("master_id");
                // The friend is stored before the broadcast below, so receivers of NEWFRIEND can
                // already read it from the friend list.
                mFriendStore.addFriend(master_id, nickname, mobile);
                Intent inte = new Intent();
                inte.setAction("com.norrevan.pengqiao.ACTION.NEWFRIEND");
                service.sendBroadcast(inte);

                service.notifyFriendRequest(nickname, mobile, master_id);
            } else if ("ack_friend".equals(action)) {

                // 其他人同意请求:
                String nickname = message.getStringAttribute("master_nickname");
                String mobile = message.getStringAttribute("master_mobile");
                String master_id = message.getStringAttribute("master_id");
                service.notifyFriendAccepted(nickname, mobile, master_id);
            }
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

    }
}
