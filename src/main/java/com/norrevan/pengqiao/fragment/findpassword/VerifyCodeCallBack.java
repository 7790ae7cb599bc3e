/*
 * Handles the reply to the code-verification POST. A failure gives a retry toast, code 200 opens
 * the change-password step through openChangePassword, and any other code shows the server's msg.
 * Both paths hide the loading overlay that FindPasswordFrag.next showed.
 */
package com.norrevan.pengqiao.fragment.findpassword;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class VerifyCodeCallBack extends RequestCallBack<String> {
    final FindPasswordFrag fragment;

    VerifyCodeCallBack(FindPasswordFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        T.showShort(fragment.context, "服务器繁忙，稍后重试!");
        fragment.activity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        L.d(responseInfo.result);
        ApiResponse response = fragment.gson.fromJson(responseInfo.result, ApiResponse.class);
        switch (response.code) {
            case 200:
                fragment.openChangePassword();
                break;
            default:
                T.showLong(fragment.context, response.msg);
                break;
        }
        // Runs after openChangePassword, so the overlay is cleared only once the next fragment has
        // been added.
        fragment.activity.hideLoading();
    }
}
