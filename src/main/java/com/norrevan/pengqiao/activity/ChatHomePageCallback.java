/*
 * Parses a user home page reply as JSON into UserHomePageInfo with the Gson instance given at
 * construction, then passes the result to the chat activity's updateFriendBar.
 */
package com.norrevan.pengqiao.activity;

import com.google.gson.Gson;
import com.norrevan.pengqiao.domain.json.user.UserHomePageInfo;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ChatHomePageCallback extends RequestCallBack<String> {
    final ChatActivity activity;
    final Gson gson;

    ChatHomePageCallback(ChatActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        UserHomePageInfo info = gson.fromJson(objectResponseInfo.result, UserHomePageInfo.class);
        activity.updateFriendBar(info);
    }

    /**
     * Failures are ignored, so the friend bar keeps whatever state it had before the request.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
