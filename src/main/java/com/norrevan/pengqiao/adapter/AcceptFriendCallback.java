/*
 * Handles the reply to the accept-friend POST sent by AcceptFriendListener. A failure is only
 * logged and leaves the list unchanged.
 */
package com.norrevan.pengqiao.adapter;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 同意好友回调类
 * 
 *
 */
class AcceptFriendCallback extends RequestCallBack<String> {

	final AcceptFriendListener listener;

	AcceptFriendCallback(AcceptFriendListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.e("同意好友失败!" + msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		L.d("同意好友成功!" + response.result);

		// Reaches the adapter and the row data through the listener that sent the request, so the
		// accepted entry leaves the list and the rows redraw.
		listener.owner.friends.remove(listener.friend);
		listener.owner.notifyDataSetChanged();
	}

}
