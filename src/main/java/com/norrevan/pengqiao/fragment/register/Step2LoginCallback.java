/*
 * HTTP callback for registration step two: a successful reply goes whole to handleLoginResponse,
 * which does the parsing and any further steps, while a failure ends the loading state.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Callback for the request whose reply goes to handleLoginResponse.
 */
class Step2LoginCallback extends RequestCallBack<String> {
  final RegisterStep2Fragment fragment;

  Step2LoginCallback(RegisterStep2Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    // Failure only logs and hides the loading indicator; no message is shown.
    L.e(msg);
    fragment.activity.hideLoading();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    // Unlike onFailure, this path does not call hideLoading itself.
    fragment.handleLoginResponse(responseInfo);
  }
}
