/*
 * Stores the personal center reply after login. The raw JSON is saved through ConfigUtil, and the
 * "tags" preference is reset to an empty string. The parsed PersonalCenter is passed to
 * saveUserProfile when parsing yields an object.
 */
package com.norrevan.pengqiao.activity;

import com.google.gson.Gson;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginPersonalCenterCallback extends RequestCallBack<String> {
    final LoginActivity activity;
    final Gson gson;

    LoginPersonalCenterCallback(LoginActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d(objectResponseInfo.result);

        ConfigUtil.setPersoncenter(activity, objectResponseInfo.result);

        PreferenceUtils.setPrefString(activity, "tags", "");
        PersonalCenter center = gson.fromJson(objectResponseInfo.result, PersonalCenter.class);

        if (center != null) {
            activity.saveUserProfile(center);
        }
    }

    /**
     * Failures are ignored: nothing is stored, and the "tags" preference keeps its old value.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
