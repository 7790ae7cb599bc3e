/*
 * Wraps a logout callback. Errors and progress pass straight through, while success first clears
 * ChatHelper's users, call and local data and then notifies the caller; a null inner callback is
 * allowed.
 */
package com.norrevan.pengqiao.chat;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {

	EMCallBack callback;
	ChatHelper helper;

	LogoutCallback(ChatHelper helper, EMCallBack callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public void onError(int code, String message) {
		if (callback != null) {
			callback.onError(code, message);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (callback != null) {
			callback.onProgress(progress, status);
		}
	}

	@Override
	public void onSuccess() {
		helper.setUsers(null);
		helper.endCall();
		helper.getChatModel().clearLocalData();
		if (callback != null) {
			callback.onSuccess();
		}
	}

}
