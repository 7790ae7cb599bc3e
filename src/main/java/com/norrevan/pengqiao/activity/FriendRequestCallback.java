/*
 * Handles the reply to a friend request sent from the user home page, parsing it with the
 * activity's Gson into FriendInfo. The success toast appears only when the parsed code equals 200.
 * Both the success and the failure path dismiss the activity's loading dialog.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.domain.json.friend.FriendInfo;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.net.HttpURLConnection;

class FriendRequestCallback extends RequestCallBack<String> {
    final UserHomePageActivity activity;

    FriendRequestCallback(UserHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d("请求成功" + objectResponseInfo.result);

        FriendInfo friendInfo = activity.gson.fromJson(objectResponseInfo.result, FriendInfo.class);
        // A null parse result, or any code other than 200, shows no toast.
        if (friendInfo != null && friendInfo.code == HttpURLConnection.HTTP_OK) {
            T.showLong(activity, "添加好友请求发送成功!");
        }

        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        T.showLong(activity, "请求失败");
        L.e("请求失败！");
        activity.loadingDialog.dismiss();
    }
}
