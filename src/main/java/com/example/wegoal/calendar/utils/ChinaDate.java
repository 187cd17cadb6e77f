package com.example.wegoal.calendar.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 公历转农历，用 LunarCalendar 的表（1900-01-31 至 2101-01-28）
 */
public class ChinaDate {

    /**
     * 公历 year 年 month (1..12) 月 day 日的农历日期。
     * [0] 农历年，[1] 农历月 1..12，[2] 农历日 1..30，[6] 闰月为 1，否则为 0（[3]..[5] 不用）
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
        // 按月减去天数，闰月紧跟在同号的正常月之后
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
