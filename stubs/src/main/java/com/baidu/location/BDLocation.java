// Stand-in for Baidu's location SDK (com.baidu.location, not served by any registry): a fix from
// Android's location service; its city is that of the nearest place in the stand-in's place list.
package com.baidu.location;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class BDLocation {
    private final Location location;

    BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** The city of the nearest listed place within 50 km, or null. */
    public String getCity() {
        List<PoiInfo> near = PoiInfo.near(new LatLng(getLatitude(), getLongitude()), 50000);
        return near.isEmpty() ? null : near.get(0).getCity();
    }
}
