// Stand-in for Baidu's search SDK (com.baidu.mapapi.search, not served by any registry): the place
// search answers, on the main thread, with the listed places whose name holds the keyword, in the
// city when cityLimit is set.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = PoiInfo.find(option.cityLimit ? option.city : null, option.keyword);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetPoiResult(new PoiResult(found));
        });
        return true;
    }

    /** Drops the listener; an answer still on its way is not delivered. */
    public void destroy() {
        listener = null;
    }
}
