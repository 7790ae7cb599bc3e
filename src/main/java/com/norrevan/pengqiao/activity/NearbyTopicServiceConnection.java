/*
 * Same binding as MainServiceConnection, but for NearbyTopicActivity: the binder is cast to
 * XmppBinder, and its service is stored in activity.xmppService.
 */
package com.norrevan.pengqiao.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.norrevan.pengqiao.service.XmppBinder;

class NearbyTopicServiceConnection implements ServiceConnection {
    final NearbyTopicActivity activity;

    NearbyTopicServiceConnection(NearbyTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        XmppBinder lBinder = (XmppBinder) binder;
        activity.xmppService = lBinder.getService();
    }

    /**
     * Disconnect does nothing, so the field keeps the last service reference.
     */
    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }
}
