/*
 * Forwards a successful friend-list response to FriendPage.handleResponse. A failure is only
 * logged, with the message and the exception text joined, and the page keeps showing what it had.
 */
package com.norrevan.pengqiao.page;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FriendListCallback extends RequestCallBack<String> {
    FriendPage friendPage;
    FriendListCallback(FriendPage friendPage) {
        this.friendPage = friendPage;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        L.e(msg + error.getMessage());
    }

    @Override
    public void onSuccess(ResponseInfo<String> obj) {
        friendPage.handleResponse(obj);
    }

}
