/*
 * Refreshes the profile screen: the raw reply is saved under the "personcenter" preference, and
 * then the activity reloads from that cache, so the write must come first. Failures are only
 * logged.
 */
package com.norrevan.pengqiao.activity;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.PreferenceUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class ProfileCallback extends RequestCallBack<String> {
    final ProfileActivity activity;

    ProfileCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
        L.d(objectResponseInfo.result);

        PreferenceUtils.setPrefString(activity, "personcenter", objectResponseInfo.result);

        activity.loadCachedPersonalCenter();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        L.e(s);
    }
}
