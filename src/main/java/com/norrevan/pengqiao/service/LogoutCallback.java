package com.norrevan.pengqiao.service;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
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

        service.unregisterReceiver(service.newMessageReceiver);
        service.unregisterReceiver(service.ackReceiver);
        service.unregisterReceiver(service.offlineMessageReceiver);
        service.unregisterReceiver(service.cmdReceiver);
        EMChatManager.getInstance().removeConnectionListener(service.connectionListener);
        L.d("退出成功!");
        ConfigUtil.setPersoncenter(service, null);

        service.stopSelf();
    }
}
