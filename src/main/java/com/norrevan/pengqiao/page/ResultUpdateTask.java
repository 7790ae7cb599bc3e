/*
 * Runnable that, for a NearUserCallback's user list page, hands the response body to
 * handleResponse, then ends the list's refresh and resets the pull labels, in that order.
 */
package com.norrevan.pengqiao.page;

import com.lidroid.xutils.http.ResponseInfo;

class ResultUpdateTask implements Runnable {
    final NearUserCallback owner;
    final ResponseInfo<String> response;

    ResultUpdateTask(NearUserCallback nearusercallback, ResponseInfo<String> responseinfo)
    {
        owner = nearusercallback;
        response = responseinfo;
    }

    @Override
    public void run()
    {
        owner.userListPage.handleResponse(response.result);
        owner.userListPage.listView.onRefreshComplete();
        owner.userListPage.resetPullLabels();
    }
}
