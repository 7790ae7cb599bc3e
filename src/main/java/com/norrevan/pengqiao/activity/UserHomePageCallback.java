/*
 * Logs the user home page reply and passes the whole ResponseInfo to
 * UserHomePageActivity.handleHomePageResponse for parsing.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UserHomePageCallback extends RequestCallBack<String> {
    final UserHomePageActivity activity;

    UserHomePageCallback(UserHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d(objectResponseInfo.result);
        activity.handleHomePageResponse(objectResponseInfo);
    }

    /**
     * Failures are ignored, leaving the page showing whatever it showed before.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
