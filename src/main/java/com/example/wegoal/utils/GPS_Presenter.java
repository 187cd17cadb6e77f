package com.example.wegoal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * 监听定位开关：每次开关变化都把 GpsUtil.isOPen 告诉 GPS_Interface；页面销毁时调用 onDestroy
 */
public class GPS_Presenter {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            gpsInterface.gpsSwitchState(GpsUtil.isOPen(context));
        }
    };
    private final GPS_Interface gpsInterface;

    public GPS_Presenter(Context context, GPS_Interface gpsInterface) {
        this.context = context;
        this.gpsInterface = gpsInterface;
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void onDestroy() {
        context.unregisterReceiver(receiver);
    }
}
