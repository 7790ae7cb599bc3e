/*
 * Receives the search reply for AddFriendFragment. On failure it logs the message, shows a toast
 * and hides the loader. On success it hands the reply to the fragment's handleResponse and then
 * hides the loader.
 */
package com.norrevan.pengqiao.fragment.friend;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddFriendRequestCallback extends RequestCallBack<String> {

	final AddFriendFragment fragment;

	AddFriendRequestCallback(AddFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.e(msg);
		T.showLong(fragment.context, "请求失败");
		fragment.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.handleResponse(responseInfo);
		fragment.activity.hideLoading();
	}
}
