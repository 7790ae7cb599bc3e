/*
 * Handles the server reply to a user search. The JSON body is parsed with Gson into FriendInfo. A
 * found user is cached through UserManager and then handed to the waiting UserCallback.
 */
package com.norrevan.pengqiao.data;

import com.google.gson.Gson;
import com.norrevan.pengqiao.domain.bean.user.User;
import com.norrevan.pengqiao.domain.json.friend.FriendInfo;
import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FriendSearchCallback extends RequestCallBack<String> {

	final UserCallback callback;

	final UserManager userManager;

	FriendSearchCallback(UserManager userManager, UserCallback callback) {
		this.userManager = userManager;
		this.callback = callback;
	}

	/**
	 * A failed request is only logged and the UserCallback is never called, so deferred work
	 * waiting on it does not run.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
		L.e(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> rsp) {
		Gson gson = new Gson();
		FriendInfo info = gson.fromJson(rsp.result, FriendInfo.class);
		// A reply without data means no user: nothing is cached and the callback is not called.
		if (info.data != null) {
			User user = info.data;
			userManager.saveUser(user);
			if (callback != null) {
				callback.onUserLoaded(user);
			}
		}
	}
}
