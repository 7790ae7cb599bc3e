/*
 * Easemob model settings: a fixed app process name, use of the Easemob roster, and debug mode
 * turned on.
 */
package com.norrevan.pengqiao.chat;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;

public class ChatModel extends  DefaultHXSDKModel {

	public ChatModel(Context ctx) {
		super(ctx);
	}

	@Override
	public String getAppProcessName() {
		return "com.norrevan.pengqiao";
	}

	@Override
	public boolean getUseHXRoster() {
		return true;
	}

	@Override
	public boolean isDebugMode() {
		return true;
	}

	public void clearLocalData() {

	}
}
