// Stand-in for Baidu's location SDK (com.baidu.location, not served by any registry): the fix comes
// from Android's LocationManager (the newest last known one, else the next update of an enabled
// provider), delivered on the main thread; with a scan span of 0 there is one fix a start.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener update = this::deliver;

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last != null) {
            final Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> deliver(fix));
            if (option.scanSpan == 0) return;
        }
        for (String provider : manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, update, Looper.getMainLooper());
        }
    }

    public void stop() {
        manager.removeUpdates(update);
    }

    private void deliver(Location location) {
        if (option.scanSpan == 0) stop();
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
