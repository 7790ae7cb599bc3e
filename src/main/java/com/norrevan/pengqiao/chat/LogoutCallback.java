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
	public void onError(int arg0, String arg1) {
		if (callback != null) {
			callback.onError(arg0, arg1);
		}
	}

	@Override
	public void onProgress(int arg0, String arg1) {
		// The wrapped callback may be null and is then skipped.
		if (callback != null) {
			callback.onProgress(arg0, arg1);
		}
	}

	/**
	 * Order on success: the user map is cleared, any call is ended, local data is cleared, then
	 * the caller is notified.
	 */
	@Override
	public void onSuccess() {
		helper.setUsers(null);
		helper.endCall2();
		helper.getChatModel().clearLocalData();
		if (callback != null) {
			callback.onSuccess();
		}
	}

}
