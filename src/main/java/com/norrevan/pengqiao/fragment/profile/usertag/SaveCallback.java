/*
 * Handles the result of the tag-save POST and holds the comma-joined tag names for local storage.
 * A transport failure or a non-200 code shows a message and leaves the user on the page. Success
 * stores the names, replaces the cached profile's tags and fetches the profile again, then pops
 * the fragment.
 */
package com.norrevan.pengqiao.fragment.profile.usertag;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SaveCallback extends RequestCallBack<String> {
	final SetUserTagFrag owner ;
	final String tags ;
	SaveCallback(SetUserTagFrag owner, String tags) {
		this.owner = owner ;
		this.tags = tags ;
	}
	@Override
	public void onFailure(HttpException e, String s) {
		T.showLong(owner.context,"保存失败");
		L.d("save error:"+ s);
		owner.activity.hideLoading();
	}
	@Override
	public void onSuccess(ResponseInfo<String> rsp) {
		L.d("保存成功:"+ rsp.result);
		ApiResponse resp = owner.gson.fromJson(rsp.result, ApiResponse.class);
		// Only code 200 counts as success. The "tags" preference then gets names such as "a,b",
		// never the ids sent to the server.
		if (resp.code != 200) {
			T.showLong(owner.context, resp.msg);
			owner.activity.hideLoading();
			return ;
		}
		// 保存到本地
		PreferenceUtils.setPrefString(owner.context, "tags", tags);
		// 更新个人信息中的标签
		owner.activity.getPersonalCenter().data.setTags(owner.tagAdapter.getSelectedTags());
		// Runs after the cached profile's tags have already been replaced with the adapter's
		// selection.
		owner.activity.fetchPersonalCenter();				
		owner.activity.hideLoading();
		owner.getFragmentManager().popBackStack();
	}
}
