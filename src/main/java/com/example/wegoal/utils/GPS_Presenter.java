/*
 * Registers a receiver for location provider changes in the constructor, so each broadcast
 * re-reads the switch through GpsUtil and hands the result to the callback. onDestroy must be
 * called once to unregister it.
 */
package com.example.wegoal.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Watches the location switch: on every change tells GPS_Interface GpsUtil.isOPen; call onDestroy when the page is destroyed
 */
public class GPS_Presenter {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // The intent is ignored; the state is read again from the stored context.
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
        // A second call throws, since Android's unregisterReceiver rejects a receiver that is no
        // longer registered.
        context.unregisterReceiver(receiver);
    }
}
