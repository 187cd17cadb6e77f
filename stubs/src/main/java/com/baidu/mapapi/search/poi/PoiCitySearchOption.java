// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    boolean cityLimit = true;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
