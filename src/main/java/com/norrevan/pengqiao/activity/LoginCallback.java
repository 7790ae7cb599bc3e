/*
 * Callback for the login request. A reply goes to LoginActivity.handleLoginResponse. A failure
 * logs the error message, shows it inside a busy-server toast and dismisses the loading dialog.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCallback extends RequestCallBack<String> {
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        activity.handleLoginResponse(result);
    }

    @Override
    public void onFailure(HttpException error, String errorMsg) {
        L.e(errorMsg);
        T.showLong(activity, "服务器繁忙,请稍后再试(" + errorMsg + ")");
        activity.dismissLoadingDialog();
    }
}
