/*
 * Shows or hides a network warning on the given Titlebar based on the state int extra. A state of
 * 0, or a missing extra, shows the tip; any other value hides it.
 */
package com.norrevan.pengqiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrevan.pengqiao.utils.L;
import com.norrevan.pengqiao.widget.Titlebar;

public class NetworkReceiver extends BroadcastReceiver {

    private Titlebar titlebar;

    public NetworkReceiver(Titlebar titlebar) {
        this.titlebar = titlebar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        L.i("这他妈到底有没有收到网络不好的广播呢");
        int state = intent.getIntExtra("state", 0);
        if (state == 0) {
            titlebar.showTip("当前网络不稳定，请检查网络连接");
        } else {
            titlebar.hideTip();
        }
    }
}
