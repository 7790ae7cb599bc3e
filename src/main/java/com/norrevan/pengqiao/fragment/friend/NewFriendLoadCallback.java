/*
 * Handles the server's full friend list for NewFriendFragment. The reply is logged with its status
 * code and parsed as FriendListAll, and its data.to list replaces the adapter's contents. The
 * empty view is shown when that list is null or empty, and failures are only logged.
 */
package com.norrevan.pengqiao.fragment.friend;

import android.view.View;

import com.norrevan.pengqiao.domain.json.friend.FriendListAll;
import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NewFriendLoadCallback extends RequestCallBack<String> {

	final NewFriendFragment fragment;

	NewFriendLoadCallback(NewFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.e(msg + error.getMessage());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		L.i(responseInfo.result + ":" + responseInfo.statusCode);
		FriendListAll friendinfo = fragment.gson.fromJson(responseInfo.result,
				FriendListAll.class);
		if(friendinfo.data.to == null || friendinfo.data.to.isEmpty()){
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		fragment.adapter.setFriends(friendinfo.data.to);
	}
}
