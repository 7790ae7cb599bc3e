/*
 * Handles the server reply to a nickname save started by SetNicknameFrag.saveNickname. The raw
 * body is logged through L.i and then parsed into ApiResponse. Only code 200 writes the sent
 * nickname into the activity's shared personal-center data and pops the editor off the back stack.
 * Any other code passes resp.msg to T.showLong and leaves the editor open so the user can retry.
 */
package com.norrevan.pengqiao.fragment.profile.myprofile;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NicknameSaveCallback extends RequestCallBack<String> {
	final SetNicknameFrag nicknameFrag;
	/**
	 * Captured at send time, so later edits in the input field do not change what gets stored on
	 * success.
	 */
	final String nickname;

	NicknameSaveCallback(SetNicknameFrag frag, String nickname) {
		nicknameFrag = frag;
		this.nickname = nickname;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		T.showShort(nicknameFrag.context, "服务器繁忙，请稍后再试");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		L.i("pq", responseInfo.result);
		ApiResponse resp = nicknameFrag.gson.fromJson(responseInfo.result,
				ApiResponse.class);
		if (resp.code == 200) {
			nicknameFrag.activity.getPersonalCenter().data.nickname = nickname;
			nicknameFrag.getFragmentManager().popBackStack();
		} else {
			T.showLong(nicknameFrag.context, resp.msg);
		}
	}

}
