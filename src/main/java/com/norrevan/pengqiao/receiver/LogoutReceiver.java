/*
 * Reacts to the broadcast that the log message calls a login from elsewhere. It starts a fresh
 * MainActivity, then calls logout and finish on the held instance, then starts NaviActivity. The
 * context and intent passed to onReceive are not used; every step goes through the MainActivity
 * given at construction.
 */
package com.norrevan.pengqiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrevan.pengqiao.activity.MainActivity;
import com.norrevan.pengqiao.activity.NaviActivity;
import com.norrevan.pengqiao.utils.L;

public class LogoutReceiver extends BroadcastReceiver {

    private MainActivity mainActivity;

    public LogoutReceiver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent receivedIntent) {
        L.e("接收到了异地登录的广播，这个时候就应该退出了！");
        Intent intent = new Intent(mainActivity, MainActivity.class);
        mainActivity.startActivity(intent);
        mainActivity.logout();
        mainActivity.finish();
        intent = new Intent(mainActivity, NaviActivity.class);
        mainActivity.startActivity(intent);
    }
}
