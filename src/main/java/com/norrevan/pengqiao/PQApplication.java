/*
 * Keeps the one application instance in a static field for getInstance, and routes chat id,
 * password and logout through a single ChatHelper that onCreate builds and initialises. Every
 * accessor needs onCreate to have run first.
 */
package com.norrevan.pengqiao;

import android.app.Application;

import com.easemob.EMCallBack;
import com.norrevan.pengqiao.chat.ChatHelper;

/**
 * The application: starts the chat SDK through ChatHelper and hands the chat id and password
 * (kept by ChatHelper across restarts) and the chat logout on to it.
 */
public class PQApplication extends Application {

	private static PQApplication instance;

	private ChatHelper chatHelper;

	public static PQApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// chatHelper stays null until this line runs, so the delegating getters and setters fail
		// if they are called earlier.
		chatHelper = new ChatHelper();
		chatHelper.onInit(this);
	}

	public String getHxId() {
		return chatHelper.getHXId();
	}

	public void setHxId(String hxId) {
		chatHelper.setHXId(hxId);
	}

	public String getPassword() {
		return chatHelper.getPassword();
	}

	public void setPassword(String password) {
		chatHelper.setPassword(password);
	}

	public void logout(EMCallBack callback) {
		chatHelper.logout(callback);
	}
}
