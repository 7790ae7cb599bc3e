/*
 * Handles the reply to a delete-friend request for one NewFriend held by NewFriendAdapter. Success
 * removes that object from the adapter's list and refreshes; failure only shows a toast and keeps
 * the row.
 */
package com.norrevan.pengqiao.adapter;

import com.norrevan.pengqiao.domain.json.friend.NewFriend;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 删除好友回调类
 * 
 */
class DeleteFriendCallback extends RequestCallBack<String> {

	final NewFriendAdapter owner;
	final NewFriend friend;

	DeleteFriendCallback(NewFriendAdapter owner, NewFriend friend) {
		this.owner = owner;
		this.friend = friend;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		T.showLong(owner.context, "删除失败");
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		L.d("删除好友成功!" + response.result);
		// Removes by object rather than by index, so the right entry goes even if rows shifted
		// while the request was pending.
		owner.friends.remove(friend);
		owner.notifyDataSetChanged();
	}

}
