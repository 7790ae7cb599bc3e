/*
 * Handles the blacklist request started by BlackListFragment: it parses the JSON reply, passes a
 * 200 result to showBlackList and otherwise toasts the server's message, and hides the loading
 * indicator on both the success and failure paths.
 */
package com.norrevan.pengqiao.fragment.profile;

import com.norrevan.pengqiao.domain.json.friend.BlackListInfo;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class BlackListCallback extends RequestCallBack<String> {
	final BlackListFragment fragment;

	BlackListCallback(BlackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.activity.hideLoading();
		L.e("服务器端异常");
		T.showShort(fragment.context, "服务器繁忙");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		L.d(info.result);
		BlackListInfo data = fragment.gson.fromJson(info.result,
				BlackListInfo.class);

		if (data.code == 200) {
			fragment.showBlackList(data);
		} else {
			T.showShort(fragment.context, data.msg);
		}

		// Hiding runs after both branches, so the indicator shown in initData is cleared whatever
		// code the server sent.
		fragment.activity.hideLoading();

	}
}
