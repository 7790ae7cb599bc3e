package com.norrevan.pengqiao.fragment.profile;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SetBirthdayCallback extends RequestCallBack<String> {
	final MyProfileFragment fragment;

	SetBirthdayCallback(MyProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.i("pq", msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		L.i("pq", info.result + "222");
	}
}
