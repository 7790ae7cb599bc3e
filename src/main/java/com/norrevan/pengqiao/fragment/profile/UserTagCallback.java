/*
 * Handles the profile request from UserTagFragment.loadUserTags. On success it replaces the
 * fragment's personalCenter and tags with the parsed reply and passes the tags to the adapter; on
 * failure it logs and toasts.
 */
package com.norrevan.pengqiao.fragment.profile;

import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserTagCallback extends RequestCallBack<String> {
	final UserTagFragment fragment;

	UserTagCallback(UserTagFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.e(msg);
		T.showShort(fragment.activity, "服务器繁忙");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		L.d(info.result);
		fragment.personalCenter = fragment.gson.fromJson(info.result,
				PersonalCenter.class);
		fragment.tags = fragment.personalCenter.data.tags;
		// setTags is how the adapter learns of the new list; the list view keeps the same adapter.
		fragment.tagAdapter.setTags(fragment.tags);
	}
}
