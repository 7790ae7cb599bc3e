/*
 * Finishes a received message whose session had to be built after a user lookup: it stores the
 * held message together with the new session and notifies observers.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;

class MessageSessionCallback implements SessionCallback {

	final ChatMessage chatMessage;

	final ChatManager chatManager;

	MessageSessionCallback(ChatManager chatManager, ChatMessage chatMessage) {
		this.chatManager = chatManager;
		this.chatMessage = chatMessage;
	}

	@Override
	public void onSessionReady(ChatSession session) {
		chatManager.saveAndNotify(chatMessage, session);
	}
}
