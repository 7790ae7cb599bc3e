package com.norrevan.pengqiao.fragment.usersetting;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Result of the black or unblack request.
 */
class BlacklistRequestCallback extends RequestCallBack<String>{
  final UserSettingFragment fragment;

  BlacklistRequestCallback( UserSettingFragment f) {
    this.fragment = f;
  }
  /** The flag and the switch go back to their state before the confirm. */
  private void putBack() {
    fragment.blacklisted = !fragment.blacklisted;
    if (fragment.blacklisted) fragment.switchButton.switchOn(); else fragment.switchButton.switchOff();
  }
  @Override
  public void onFailure(HttpException error, String msg) {
    fragment.activity.hideLoading();
    T.showShort(fragment.context, "服务器繁忙");
    // On failure the flag and the switch go back to their state before the confirm.
    putBack();
  }
  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    ApiResponse apiResponse =
        fragment.gson.fromJson(responseInfo.result, ApiResponse.class);
    // Code 200 is success; any other code shows the server's msg and, as on failure, puts the flag
    // and the switch back. Loading is hidden in both cases.
    if (apiResponse.code == 200) {
      T.showShort(fragment.context, "操作成功");
    } else {
      T.showLong(fragment.context, apiResponse.msg);
      putBack();
    }
    fragment.activity.hideLoading();
  }
}
