package com.example.wegoal.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch: on when GPS or network location is on
 */
public class GpsUtil {

    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
