// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry): a place of
// the small list the stand-in ships in place of Baidu's servers,
// stubs/src/main/resources/com/baidu/mapapi/places.txt (name, city, latitude, longitude, tab
// separated). The reverse geocoding, the place search and the location's city look it up.
package com.baidu.mapapi.search.core;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiInfo {
    private static List<PoiInfo> places;
    private final String name;
    private final String city;
    private final LatLng location;

    private PoiInfo(String[] line) {
        name = line[0];
        city = line[1];
        location = new LatLng(Double.parseDouble(line[2]), Double.parseDouble(line[3]));
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public LatLng getLocation() {
        return location;
    }

    private static synchronized List<PoiInfo> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(PoiInfo.class.getResourceAsStream("/com/baidu/mapapi/places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    places.add(new PoiInfo(line.split("\t")));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }

    private float metresTo(LatLng point) {
        float[] metres = new float[1];
        Location.distanceBetween(point.latitude, point.longitude, location.latitude, location.longitude, metres);
        return metres[0];
    }

    /** The places within the given metres of the point, nearest first. */
    public static List<PoiInfo> near(LatLng point, float metres) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : places()) {
            if (place.metresTo(point) <= metres) near.add(place);
        }
        near.sort((a, b) -> Float.compare(a.metresTo(point), b.metresTo(point)));
        return near;
    }

    /** The places whose name holds the keyword, in the city (any city when it is null). */
    public static List<PoiInfo> find(String city, String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : places()) {
            if ((city == null || place.city.startsWith(city)) && place.name.contains(keyword)) found.add(place);
        }
        return found;
    }
}
