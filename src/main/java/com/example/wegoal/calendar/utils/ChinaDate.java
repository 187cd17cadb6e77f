package com.example.wegoal.calendar.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian to lunar, using LunarCalendar's table (1900-01-31 to 2101-01-28)
 */
public class ChinaDate {

    /**
     * The lunar date of Gregorian year/month (1..12)/day.
     * [0] lunar year, [1] lunar month 1..12, [2] lunar day 1..30, [6] 1 for a leap month, else 0 ([3]..[5] unused)
     */
    public static long[] calElement(int year, int month, int day) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, day);
        long offset = (calendar.getTimeInMillis() - LunarCalendar.baseDate().getTimeInMillis()) / (24 * 60 * 60 * 1000L);
        if (offset < 0) {
            throw new IllegalArgumentException("before 1900-01-31: " + year + "-" + month + "-" + day);
        }
        long[] nongDate = new long[7];
        int lunarYear = LunarCalendar.MIN_YEAR;
        while (offset >= LunarCalendar.yearDays(lunarYear)) {
            offset -= LunarCalendar.yearDays(lunarYear);
            lunarYear++;
        }
        int leapMonth = LunarCalendar.leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean leap = false;
        // Subtract the days month by month; a leap month comes right after the regular month of the same number
        while (true) {
            int days = leap ? LunarCalendar.leapDays(lunarYear) : LunarCalendar.monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!leap && lunarMonth == leapMonth) {
                leap = true;
            } else {
                leap = false;
                lunarMonth++;
            }
        }
        nongDate[0] = lunarYear;
        nongDate[1] = lunarMonth;
        nongDate[2] = offset + 1;
        nongDate[6] = leap ? 1 : 0;
        return nongDate;
    }
}
