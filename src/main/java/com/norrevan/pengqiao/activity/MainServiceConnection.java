/*
 * Bound-service connection for MainActivity: on connect it casts the binder to XmppBinder and
 * stores the service it returns in activity.xmppService.
 */
package com.norrevan.pengqiao.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norrevan.pengqiao.service.XmppBinder;

class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        // The cast expects the bound service to return an XmppBinder; any other binder type throws
        // ClassCastException here.
        XmppBinder lBinder = (XmppBinder) binder;
        activity.xmppService = lBinder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
