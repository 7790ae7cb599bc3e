/*
 * Specializes the Easemob HXSDKHelper by supplying ChatModel as the model, custom notification
 * text, click handling and an incoming-call receiver. logout wraps the caller's callback in
 * LogoutCallback. After a successful logout that wrapper first clears the user map, ends any call
 * and clears the model's data, and only then tells the caller.
 */
package com.norrevan.pengqiao.chat;

import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.receiver.CallReceiver;

import java.util.Map;

public class ChatHelper extends HXSDKHelper {

	private Map<String, User> users;

	@Override
	protected void initHXOptions() {
		super.initHXOptions();
	}

	public ChatModel getChatModel() {
		// The cast holds because createModel returns a ChatModel.
		return ((ChatModel) hxModel);
	}

	/**
	 * 设置用户信息
	 * 
	 * @param users
	 */
	public void setUsers(Map<String, User> users) {
		this.users = users;
	}

	/**
	 * 结束call
	 */
	void endCall() {
		// A failure while ending a call is printed and swallowed, so the logout cleanup continues.
		try {
			EMChatManager.getInstance().endCall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退出登录
	 */
	@Override
	public void logout(EMCallBack callback) {
		super.logout(new LogoutCallback(this, callback));
	}

	@Override
	protected OnMessageNotifyListener getMessageNotifyListener() {
		// 可以修改新消息提示方式
		return new MessageNotifier(this);
	}

	@Override
	protected OnNotificationClickListener getNotificationClickListener() {
		return new ChatNotificationClickListener(this);
	}

	@Override
	protected void onConnectionConflict() {

	}

	@Override
	protected void onCurrentAccountRemoved() {

	}

	@Override
	protected HXSDKModel createModel() {
		return new ChatModel(appContext);
	}

	@Override
	protected void initListener() {
		super.initListener();

		// Each initListener call registers a new CallReceiver on the app context for the SDK's
		// incoming-call broadcast action.
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance()
				.getIncomingCallBroadcastAction());
		appContext.registerReceiver(new CallReceiver(), callFilter);
	}

	@Override
	public HXSDKModel getModel() {
		return hxModel;
	}
}
