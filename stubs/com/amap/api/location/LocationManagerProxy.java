// Stand-in for AMap location SDK's LocationManagerProxy (com.amap.api.location): a device that hands on
// to android.location.LocationManager and reports its last known location as an AMapLocation.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationManagerProxy {

    /** The provider name for network ("location based service") positioning. */
    private static final String LBS = "lbs";

    private final LocationManager locationManager;

    private LocationManagerProxy(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Accepted and ignored: the fix is always the device's last known location. */
    public void setGpsEnable(boolean enable) {
    }

    /**
     * Reports one fix: the last known location of the requested provider ("lbs" = network), else
     * of gps, else of any provider that has one. It is posted to the main looper, so the listener
     * is called after this method has returned. Without a known location nothing is reported.
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        Location last = lastKnown(LBS.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider);
        if (last == null) {
            last = lastKnown(LocationManager.GPS_PROVIDER);
        }
        if (last == null) {
            for (String name : locationManager.getAllProviders()) {
                last = lastKnown(name);
                if (last != null) {
                    break;
                }
            }
        }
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

    private Location lastKnown(String provider) {
        if (provider == null || !locationManager.getAllProviders().contains(provider)) {
            return null;
        }
        return locationManager.getLastKnownLocation(provider);
    }
}
