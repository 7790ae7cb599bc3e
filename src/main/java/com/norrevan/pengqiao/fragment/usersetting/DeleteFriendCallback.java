/*
 * Receives the reply to the delete friend request started from UserSettingFragment. A failed
 * request shows a long toast with the error, logs it, hides loading and closes the delete dialog;
 * a reply is parsed from JSON into ApiResponse and judged by its code.
 */
package com.norrevan.pengqiao.fragment.usersetting;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class DeleteFriendCallback extends RequestCallBack<String>{

  final UserSettingFragment fragment;

  DeleteFriendCallback(UserSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFailure(HttpException error, String msg) {
    T.showLong(fragment.context, "删除失败(服务器端异常):" + msg);
    L.e(msg);
    fragment.activity.hideLoading();
    fragment.deleteDialog.getDialog().dismiss();
  }

  @Override
  public void onSuccess(ResponseInfo<String> responseInfo) {
    ApiResponse apiResponse =
        fragment.gson.fromJson(responseInfo.result, ApiResponse.class);
    // Code 200 toasts success; any other code toasts the server's msg after 删除失败, and both paths
    // hide loading.
    switch (apiResponse.code) {
      case 200:
        T.showLong(fragment.context, "好友删除成功");
        fragment.activity.hideLoading();
        fragment.activity.finish();
        break;

      default:
        // 错误提示
        T.showLong(fragment.context, "删除失败:" + apiResponse.msg);
        fragment.activity.hideLoading();
        break;
    }
    // Only a 200 finishes the activity; the dialog is dismissed whatever the code.
    fragment.deleteDialog.getDialog().dismiss();
  }
}
