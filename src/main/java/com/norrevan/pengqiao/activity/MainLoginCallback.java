/*
 * Receives the result of the chat SDK login started from MainActivity. Success starts XmppService;
 * errors and progress are only logged, so a failed login starts no service.
 */
package com.norrevan.pengqiao.activity;

import android.content.Intent;

import com.easemob.EMCallBack;
import com.norrevan.pengqiao.service.XmppService;
import com.norrevan.pengqiao.utils.L;

class MainLoginCallback implements EMCallBack {
    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        L.d("---登录成功----");
        Intent intent = new Intent(activity, XmppService.class);
        activity.startService(intent);
    }

    @Override
    public void onError(int i, String s) {
        L.e("-------------登录失败-----------");
    }

    @Override
    public void onProgress(int i, String s) {
        L.d("-----------progress:" + i + s);
    }
}
