/*
 * Relays the hobby-list GET response to AddHobbyFrag. Both outcomes hide the loading indicator,
 * and failures are only logged. On success the raw response goes to onHobbiesLoaded for parsing.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import com.norrevan.pengqiao.utils.L;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HobbyLoadCallback extends RequestCallBack<String> {
    final AddHobbyFrag owner;

    HobbyLoadCallback(AddHobbyFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.profileActivity.hideLoading();
        L.e(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        L.d(responseInfo.result);
        // The indicator is hidden before parsing, so it is cleared even when onHobbiesLoaded
        // ignores a non-200 code.
        owner.profileActivity.hideLoading();
        owner.onHobbiesLoaded(responseInfo);
    }
}
