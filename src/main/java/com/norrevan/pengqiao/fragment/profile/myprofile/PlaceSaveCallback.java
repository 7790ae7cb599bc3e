/*
 * Handles the server reply to an often-place save started by SetOftenplaceFrag.savePlace. On code
 * 200 it passes a confirmation to T.showLong, pops the editor, and calls the activity's
 * fetchPersonalCenter. Any other code passes the server's msg to T.showLong instead. Both reply
 * paths, including the HTTP failure path, call hideLoading to pair with savePlace's showLoading.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PlaceSaveCallback extends RequestCallBack<String> {
	final SetOftenplaceFrag placeFrag;

	PlaceSaveCallback(SetOftenplaceFrag frag) {
		placeFrag = frag;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		T.showShort(placeFrag.context, "服务器繁忙，请稍后再试" + msg);
		placeFrag.activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse resp = placeFrag.gson.fromJson(responseInfo.result,
				ApiResponse.class);
		if (resp.code == 200) {
			T.showLong(placeFrag.context, "保存成功");
			placeFrag.getFragmentManager().popBackStack();
			// Unlike the other save callbacks, this one is not handed the saved value; savePlace
			// has already written it into the shared data before sending.
			placeFrag.activity.fetchPersonalCenter();
		} else {
			T.showLong(placeFrag.context, resp.msg);
		}
		placeFrag.activity.hideLoading();
	}

}
