/*
 * Receives the tag-list GET result for SetUserTagFrag. On success it passes the body to
 * handleTagResponse; on failure it only logs the message. Both paths hide the loading indicator
 * that loadTags showed.
 */
package com.norrevan.pengqiao.fragment.profile.usertag;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoadCallback extends RequestCallBack<String>{
	final SetUserTagFrag owner ;
	LoadCallback(SetUserTagFrag owner) {
		this.owner = owner ;
	}
	@Override
	public void onFailure(HttpException e, String s) {
		L.e(s);
		owner.activity.hideLoading();
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The adapter is built before the indicator is hidden.
		owner.handleTagResponse(responseInfo);
		owner.activity.hideLoading();
	}
}
