package com.norrevan.pengqiao.page;

import android.os.Handler;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.utils.NetUtil;
import com.norrevan.pengqiao.utils.T;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The result is applied by ResultUpdateTask 2000 ms after success, on the looper of the thread
 * that ran onSuccess.
 */
class NearUserCallback extends RequestCallBack<String> {
    final UserListPage userListPage;

    NearUserCallback(UserListPage userListPage) {
        this.userListPage = userListPage;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        L.e(msg);
        // A failed load-more is asked for again by the next one, not skipped.
        if (userListPage.pageNumber > 1) {
            userListPage.pageNumber--;
        }
        // When offline, a notice via T.showLong comes first; onRefreshComplete() runs on every failure.
        if (!NetUtil.networkConnected(userListPage.context)) {
            T.showLong(userListPage.context, "网络不给力");
            userListPage.listView.onRefreshComplete();
        }
        userListPage.listView.onRefreshComplete();
    }

    @Override
    public void onSuccess(ResponseInfo<String> obj) {
        Handler handler = new Handler();
        handler.postDelayed(new ResultUpdateTask(this, obj), 2000);
    }
}
