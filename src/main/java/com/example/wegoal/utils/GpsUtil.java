package com.example.wegoal.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 定位开关：GPS 或网络定位开着即为开
 */
public class GpsUtil {

    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
