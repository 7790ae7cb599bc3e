/*
 * Handles the send-code response for RegisterStep3Fragment. A failure is logged and reported as a
 * busy server. A 200 result fills the returned code into the code field, and 410 shows the server
 * message.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendCodeCallback extends RequestCallBack<String> {
	final RegisterStep3Fragment fragment;

	SendCodeCallback(RegisterStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		L.i(fragment.tag, msg);
		fragment.onServerBusy();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		L.i(fragment.tag, responseInfo.statusCode + responseInfo.result);
		RegisterInfo result = fragment.gson.fromJson(responseInfo.result,
				RegisterInfo.class);
		// Any other code is ignored, and the countdown keeps running either way.
		switch (result.code) {
		case 200:
			String code = result.data.code;
			fragment.fillCode(code);
			break;
		case 410:
			T.showShort(fragment.activity, result.msg);
			break;
		}
	}
}
