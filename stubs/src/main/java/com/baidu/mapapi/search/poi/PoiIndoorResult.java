// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry): a result
// kind that the app never asks for.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
