/*
 * Handles the server reply to a description save started by SetDescriptFrag.saveDescript. The JSON
 * body is parsed into ApiResponse. Only code 200 copies the sent text into the activity's shared
 * personal-center data and pops the editor off the back stack. Any other code passes the server's
 * msg to T.showLong and leaves the editor open. Both reply paths end by calling hideLoading, which
 * pairs with the showLoading call made before the request.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DescriptSaveCallback extends RequestCallBack<String> {
	final SetDescriptFrag descriptFrag;
	/**
	 * Exactly the text that was sent, so the local profile gets the same value the server
	 * accepted.
	 */
	final String descript;

	DescriptSaveCallback(SetDescriptFrag frag, String descript) {
		descriptFrag = frag;
		this.descript = descript;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		T.showShort(descriptFrag.context, "服务器繁忙，请稍后再试" + msg);
		descriptFrag.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse resp = descriptFrag.gson.fromJson(responseInfo.result,
				ApiResponse.class);
		if (resp.code == 200) {
			descriptFrag.activity.getPersonalCenter().data.descript = descript;
			T.showLong(descriptFrag.context, "保存成功");
			descriptFrag.getFragmentManager().popBackStack();
		} else {
			T.showLong(descriptFrag.context,resp.msg);
		}
		descriptFrag.activity.hideLoading();
	}

}
