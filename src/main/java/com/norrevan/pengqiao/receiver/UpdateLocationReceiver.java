/*
 * On each broadcast, switches GPS off in the AMap location proxy. When the device is online, it
 * requests data from the lbs provider with time -1 and distance 1.0. The fix goes to a
 * LocationReportListener, which saves and uploads it.
 */
package com.norrevan.pengqiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amap.api.location.LocationManagerProxy;
import com.norrevan.pengqiao.utils.NetUtil;

public class UpdateLocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManagerProxy mlocationManager = LocationManagerProxy
                .getInstance(context);
        mlocationManager.setGpsEnable(false);
        if(NetUtil.networkConnected(context)){
            //从定位服务反馈
            mlocationManager.requestLocationData(
                    "lbs", -1L, 1.0F, new LocationReportListener(this, context));
        }
        
      
    }
}
