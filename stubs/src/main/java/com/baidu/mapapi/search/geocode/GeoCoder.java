// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry): reverse
// geocoding answers, on the main thread, with the listed places within 1 km, nearest first.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> near = PoiInfo.near(option.location, 1000);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(near));
        });
        return true;
    }

    /** Drops the listener; an answer still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
