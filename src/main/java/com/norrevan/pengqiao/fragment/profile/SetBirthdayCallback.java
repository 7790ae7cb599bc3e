/*
 * Handles the save-birthday reply for MyProfileFragment, which already shows the new date. A
 * transport failure or a non-200 code toasts a message and restores the date captured before the
 * pick.
 */
package com.norrevan.pengqiao.fragment.profile;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SetBirthdayCallback extends RequestCallBack<String> {
	final MyProfileFragment fragment;
	/**
	 * Birthday from before the pick, captured by BirthdayConfirmClickListener.
	 */
	final String previous;

	SetBirthdayCallback(MyProfileFragment fragment, String previous) {
		this.fragment = fragment;
		this.previous = previous;
	}

	/** The save failed: says so, and the screen and profile show the birthday before the pick again. */
	private void restore(String msg) {
		T.showShort(fragment.activity, msg);
		fragment.showBirthday(previous);
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.i("pq", msg);
		restore("服务器繁忙，请稍后再试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		L.i("pq", info.result + "222");
		ApiResponse resp = fragment.gson.fromJson(info.result, ApiResponse.class);
		// A 200 code needs no work, because the screen and profile already hold the new date.
		if (resp.code != 200) {
			restore(resp.msg);
		}
	}
}
