// Stand-in for AMap location SDK's LocationManagerProxy (com.amap.api.location): hands on to
// android.location.LocationManager and reports its last known location as an AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    private final LocationManager locationManager;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Accepted and ignored: the fix is always the network provider's. */
    public void setGpsEnable(boolean enable) {
    }

    /**
     * Reports one fix for the app's only provider, "lbs": the network provider's last known location,
     * posted to the main looper so the listener runs after this returns. Without one nothing is reported.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        // The provider, minTime and minDistance are ignored, and no further fixes follow, unlike
        // AMap, which keeps reporting at the requested interval until the request is removed.
        Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last == null) {
            return;
        }
        final AMapLocation fix = new AMapLocation(last);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(fix);
            }
        });
    }
}
