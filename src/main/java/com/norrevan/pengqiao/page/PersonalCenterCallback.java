/*
 * Receives the reply to the personal-center GET sent by MineFragment.loadPersonalCenter. On
 * success it stores the raw JSON under the personcenter preference and parses it with the
 * fragment's Gson into personalCenter. It then binds the result only when it carries data. On
 * failure it logs the message and shows it as a toast through the fragment's mainActivity.
 */
package com.norrevan.pengqiao.page;

import com.norrevan.pengqiao.domain.bean.PersonalCenter;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PersonalCenterCallback extends RequestCallBack<String> {

    final MineFragment fragment;

    PersonalCenterCallback(MineFragment mineFragment) {
        super();
        fragment = mineFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        L.i(msg);
        T.showShort(fragment.mainActivity, msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        L.d(responseInfo.result);
        // The raw body is saved before parsing, so it is kept even if parsing yields nothing
        // usable.
        PreferenceUtils.setPrefString(fragment.context,
                "personcenter", responseInfo.result);
        fragment.personalCenter = fragment.gson.fromJson(
                responseInfo.result, PersonalCenter.class);
        if (fragment.personalCenter != null
                && fragment.personalCenter.data != null) {
            fragment.bindPersonalCenter(fragment.personalCenter);
        }
    }
}
