/*
 * Turns a looked-up sender into a new session for a received message, with unread starting at 1.
 * It then passes the session to the SessionCallback to be stored.
 */
package com.norrevan.pengqiao.data;

import com.norrevan.pengqiao.domain.bean.message.ChatMessage;
import com.norrevan.pengqiao.domain.bean.message.ChatSession;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.user.UserModel;

class SessionUserCallback implements UserCallback {

	final ChatMessage message;

	final SessionCallback callback;

	final ChatManager chatManager;

	SessionUserCallback(ChatManager chatManager, ChatMessage message,
			SessionCallback callback) {
		this.chatManager = chatManager;
		this.message = message;
		this.callback = callback;
	}

	@Override
	public void onUserLoaded(User user) {
		// A null user is ignored, so the SessionCallback never runs and the message is not saved.
		if (user != null) {
			ChatSession session = chatManager.createSession(message, user);
			session.setUnread_count(1);
			UserModel userModel = user.user_model;
			session.setColor(userModel.getColor());
			session.setAge(user.getAge());
			session.setGender(user.getSex());
			session.setImg(userModel.getImg());
			callback.onSessionReady(session);
		}
	}
}
