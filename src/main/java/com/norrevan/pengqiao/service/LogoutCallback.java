/*
 * Receives the result of PQApplication's logout. Errors and progress are only logged, while
 * success clears the stored personal-center config and stops XmppService.
 */
package com.norrevan.pengqiao.service;

import com.easemob.EMCallBack;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.norrevan.pengqiao.utils.L;

class LogoutCallback implements EMCallBack {

    final XmppService service;

    LogoutCallback(XmppService service) {
        this.service = service;
    }

    @Override
    public void onError(int code, String message) {
        L.e("退出失败!");
    }

    @Override
    public void onProgress(int progress, String status) {
        L.e("正在退出!");
    }

    @Override
    public void onSuccess() {

        L.d("退出成功!");
        // Cleared before stopSelf, so the data is already gone when onDestroy runs.
        ConfigUtil.setPersoncenter(service, null);

        // the receivers and the connection listener go in onDestroy, once the service stops
        service.stopSelf();
    }
}
