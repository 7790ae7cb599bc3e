/*
 * Handles a location fix requested by UpdateLocationReceiver. It saves longitude and latitude
 * locally through ConfigUtil, then, when a session exists, POSTs them with the session id to the
 * set_location endpoint. The local save happens even without a session. The POST passes no
 * callback, so its outcome is neither read nor reported.
 */
package com.norrevan.pengqiao.receiver;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.norrevan.pengqiao.domain.bean.NorrevanLocation;
import com.norrevan.pengqiao.utils.ConfigUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

class LocationReportListener extends LocationListenerBase {
    final UpdateLocationReceiver receiver;
    final Context context;

    LocationReportListener(UpdateLocationReceiver receiver,
            Context context) {
        super();
        this.receiver = receiver;
        this.context = context;

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 保存定位数据
        double longitude = aMapLocation.getLongitude();
        double latitude = aMapLocation.getLatitude();
        ConfigUtil.setLocation(new NorrevanLocation(longitude, latitude), context);
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        String session = ConfigUtil.getSession(context);
        if(session != null){
            requestParams.addBodyParameter("sessionid", session);
            // Coordinates are sent as Java's decimal text of the double, for example 121.47
            // becomes "121.47".
            requestParams.addBodyParameter("longitude", longitude+"");
            requestParams.addBodyParameter("latitude", latitude+"");
            // 向服务器传递定位信息
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.social.example/api/person/set_location",
                    requestParams, null);
        }
       
    }
}
