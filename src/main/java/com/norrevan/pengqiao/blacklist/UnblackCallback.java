/*
 * Handles the unblock reply by parsing the body as ApiResponse. Code 200 removes the row at the
 * position captured at click time and refreshes; any other code shows the server's message.
 */
package com.norrevan.pengqiao.blacklist;

import com.google.gson.Gson;
import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UnblackCallback extends RequestCallBack<String> {

	final UnblackClickListener listener;

	UnblackCallback(UnblackClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		T.showLong(listener.adapter.activity,
				"服务器繁忙" + msg);
		// Hides the loading indicator that UnblackClickListener showed before sending.
		listener.adapter.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		Gson gson = new Gson();
		L.d(response.result);
		ApiResponse apiResponse = gson.fromJson(response.result,
				ApiResponse.class);

		if (apiResponse.code == 200) {
			T.showLong(listener.adapter.activity, "移除成功");
			listener.adapter.blackList.remove(listener.position);
			listener.adapter.notifyDataSetChanged();
		} else {
			T.showLong(listener.adapter.activity,
					apiResponse.msg);
		}

		// Runs after either branch, so the indicator closes whether the server accepted or
		// refused.
		listener.adapter.activity.hideLoading();
	}
}
