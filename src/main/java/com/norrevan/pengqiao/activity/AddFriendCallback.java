/*
 * Handles the HTTP reply to a friend request sent from the chat screen. On success it logs the
 * body, shows a toast and hides the activity's friend request bar. On failure it logs and shows a
 * toast but leaves the bar visible.
 */
package com.norrevan.pengqiao.activity;

import android.view.View;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AddFriendCallback extends RequestCallBack<String> {
    final ChatActivity activity;

    AddFriendCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d(objectResponseInfo.result);
        T.showLong(activity, "添加好友发送成功");
        activity.friendRequestBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        L.e(s);
        T.showLong(activity, "添加好友发送失败");
    }
}
