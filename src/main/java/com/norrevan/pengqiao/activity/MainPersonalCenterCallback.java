/*
 * Refreshes the personal center from MainActivity. The raw JSON reply is saved through ConfigUtil,
 * and the parsed PersonalCenter, when not null, goes to saveProfile. Unlike
 * LoginPersonalCenterCallback, it leaves the "tags" preference alone.
 */
package com.norrevan.pengqiao.activity;

import com.google.gson.Gson;
import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class MainPersonalCenterCallback extends RequestCallBack<String> {
    final MainActivity activity;
    final Gson gson;

    MainPersonalCenterCallback(MainActivity activity, Gson gson) {
        this.activity = activity;
        this.gson = gson;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d(objectResponseInfo.result);

        ConfigUtil.setPersoncenter(activity, objectResponseInfo.result);
        PersonalCenter center = gson.fromJson(objectResponseInfo.result, PersonalCenter.class);

        if (center != null) {
            activity.saveProfile(center);
        }
    }

    /**
     * Failures are ignored, so the previously saved JSON stays in place.
     */
    @Override
    public void onFailure(HttpException e, String s) {

    }
}
