/*
 * Handles the set_pwd response for ChangePassword1Frag. On code 200 it rereads the new password
 * from the fragment's input, stores it in the application instance and through ConfigUtil, shows a
 * toast and finishes the activity. Any other code shows the server's msg and leaves the user on
 * the page.
 */
package com.norrevan.pengqiao.fragment.profile.chanagepassword;

import com.norrevan.pengqiao.PQApplication;
import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PasswordResetCallback extends RequestCallBack<String> {
    final ChangePassword1Frag owner;

    PasswordResetCallback(ChangePassword1Frag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        L.e("密码重置失败" + msg);
        // On failure the error is only logged and the loading indicator hidden; the user gets no
        // toast and the inputs keep their text.
        owner.profileActivity.hideLoading();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        L.d("密码重置结果" + result);
        ApiResponse response = owner.gson.fromJson(result, ApiResponse.class);
        if (response.code == 200) {
            PQApplication.getInstance().setPassword(owner.newPwdInput.getText().toString());
            ConfigUtil.setPassword(owner.context, owner.newPwdInput.getText().toString());
            T.showLong(owner.context, "修改密码成功");
            owner.profileActivity.finish();
        } else {
            T.showLong(owner.context, response.msg);
        }
        // Runs on both branches, including after finish on success, so the indicator is never left
        // showing.
        owner.profileActivity.hideLoading();
    }
}
