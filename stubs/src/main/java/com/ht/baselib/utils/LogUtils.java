// Stand-in for the maker's in-house library com.ht.baselib (not served by any registry): logging.
package com.ht.baselib.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "wegoal";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
