/*
 * Builds the intent launched when a chat notification is tapped, opening ChatActivity for the
 * message's sender.
 */
package com.norrevan.pengqiao.chat;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.exceptions.EaseMobException;
import com.norrevan.pengqiao.activity.ChatActivity;

class ChatNotificationClickListener implements OnNotificationClickListener {

	ChatHelper chatHelper;

	ChatNotificationClickListener(ChatHelper chatHelper) {
		this.chatHelper = chatHelper;
	}

	@Override
	public Intent onNotificationClick(EMMessage message) {
		ChatType chatType = message.getChatType();
		String from = message.getFrom();

		Intent intent = new Intent(chatHelper.appContext, ChatActivity.class);
		// jid is the sender id; nickname comes from the message's nickname attribute and stays an
		// empty string when that attribute is missing.
		intent.putExtra("jid", from);
		String nickname = "";

		try {
			nickname = message.getStringAttribute("nickname");
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		intent.putExtra("nickname", nickname);
		return intent;
	}

}
