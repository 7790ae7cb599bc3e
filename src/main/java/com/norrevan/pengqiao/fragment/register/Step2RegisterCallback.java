/*
 * Receives the reply to the step 2 registration request. Failure logs the message and leaves the
 * reaction to onServerBusy; a reply is logged with its status code prefixed, parsed from JSON into
 * RegisterInfo and passed to handleRegisterResult.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.domain.bean.register.RegisterInfo;
import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class Step2RegisterCallback extends RequestCallBack<String> {

  final RegisterStep2Fragment fragment;

  Step2RegisterCallback(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    L.e(msg);
    fragment.onServerBusy();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    L.i(responseInfo.statusCode + responseInfo.result);
    RegisterInfo info = fragment.gson.fromJson(responseInfo.result, RegisterInfo.class);
    fragment.handleRegisterResult(info);
  }
}
