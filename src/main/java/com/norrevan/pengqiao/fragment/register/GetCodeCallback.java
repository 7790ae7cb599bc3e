/*
 * Receives the reply to the verification-code request of registration step 1; a reply body is
 * parsed from JSON into RegisterInfo and judged by handleCodeResponse.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GetCodeCallback extends RequestCallBack<String> {

  final RegisterStep1Fragment fragment;

  GetCodeCallback(RegisterStep1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    L.e(fragment.logTag, msg);
    // On failure the busy notice, the stopped countdown and the restored button label return step
    // 1 to its state before the request.
    fragment.showServerBusy();
    fragment.stopCountdown();
    fragment.codeButton.setText("获取验证码");
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    RegisterInfo registerInfo = fragment.gson.fromJson(responseInfo.result, RegisterInfo.class);
    fragment.handleCodeResponse(registerInfo);
  }

}
