/*
 * Once a contact's User is known, builds a session for a sent text or image message that had none,
 * then stores the message and the session together.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.UserModel;

class NewSessionUserCallback implements UserCallback {

	final ChatMessage message;

	final ChatManager chatManager;

	NewSessionUserCallback(ChatManager chatManager, ChatMessage message) {
		this.chatManager = chatManager;
		this.message = message;
	}

	@Override
	public void onUserLoaded(User user) {
		ChatSession session = chatManager.createSession(message, user);
		UserModel userModel = user.user_model;
		session.setColor(userModel.getColor());
		session.setImg(userModel.getImg());
		session.setAge(user.getAge());
		session.setGender(user.getSex());
		session.setDate(message.getDate());
		// createSession starts msg_count at 1, so after this increment a session stored here holds
		// 2; unread stays at 0.
		session.setMsg_count(session.getMsg_count() + 1);
		session.setMessage(message.getMessage());
		chatManager.saveAndNotify(message, session);
	}
}
