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

	final AcceptFriendListener holder;

	AcceptFriendCallback(AcceptFriendListener holder) {
		this.holder = holder;
	}

	@Override
	public void onFailure(HttpException arg0, String response) {
		L.e("同意好友失败!" + response);
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		L.d("同意好友成功!" + response.result);

		holder.owner.friends.remove(holder.friend);
		holder.owner.notifyDataSetChanged();
	}

}
