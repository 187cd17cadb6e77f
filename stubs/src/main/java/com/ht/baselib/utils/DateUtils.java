// Stand-in for the maker's in-house library com.ht.baselib (not served by any registry):
// date helpers in the default time zone.
package com.ht.baselib.utils;

import java.util.Calendar;

public class DateUtils {

    /** The current hour of the day, 0..23. */
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** The weekday of the time, 0 = Sunday .. 6 = Saturday. */
    public static int getWeek(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** The local midnight (ms) that starts the day the time falls on. */
    public static long timeToNowTime(long timeMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMs);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
