/*
 * Receives the reply to the step 1 registration request. A failure shows a long toast with the
 * error text appended and hides the loading view; a reply goes whole to handleRegisterResponse.
 */
package com.norrevan.pengqiao.fragment.register;

import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class Step1ResponseCallback extends RequestCallBack<String> {

  final RegisterStep1Fragment fragment;

  Step1ResponseCallback(RegisterStep1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException error, String s) {
    T.showLong(fragment.context, "服务器异常" + s);
    fragment.activity.hideLoading();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    fragment.handleRegisterResponse(responseInfo);
  }
}
