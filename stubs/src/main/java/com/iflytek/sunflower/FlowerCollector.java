package com.iflytek.sunflower;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for iFlytek's usage statistics: the event is written to the log and sent nowhere.
 */
public class FlowerCollector {
    public static void onEvent(Context context, String eventId) {
        Log.i("FlowerCollector", eventId);
    }
}
