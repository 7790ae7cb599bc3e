/*
 * Handles the set_hobby POST result for AddHobbyFrag and keeps the selection that was sent. A
 * non-200 code hides loading, shows the server's msg and stays on the page. A 200 code asks the
 * activity to fetch its PersonalCenter again, writes the sent list into the current
 * PersonalCenter, pops back and shows a toast.
 */
package com.norrevan.pengqiao.fragment.profile.hobby;

import com.norrevan.pengqiao.base.ApiResponse;
import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

class HobbySaveCallback extends RequestCallBack<String> {
    final AddHobbyFrag owner;
    final List hobbies;

    HobbySaveCallback(AddHobbyFrag owner, List hobbies) {
        this.owner = owner;
        this.hobbies = hobbies;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.profileActivity.hideLoading();
        L.e(msg);
        T.showLong(owner.context, "保存失败");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        L.d(responseInfo.result);
        ApiResponse resp = owner.gson.fromJson(responseInfo.result, ApiResponse.class);
        if (resp.code != 200) {
            owner.profileActivity.hideLoading();
            T.showLong(owner.context, resp.msg);
            return;
        }
        owner.profileActivity.fetchPersonalCenter();
        owner.profileActivity.hideLoading();
        // Assigns the same list object that saveHobbies got from the adapter's getSelected, not a
        // copy.
        owner.profileActivity.getPersonalCenter().data.hobbys = hobbies;
        owner.getFragmentManager().popBackStack();
        T.showLong(owner.context, "保存成功");
    }
}
