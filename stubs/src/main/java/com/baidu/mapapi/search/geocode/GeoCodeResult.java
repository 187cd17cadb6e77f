// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry): the
// result of a forward geocoding, which the app never asks for.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
