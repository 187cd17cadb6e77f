/*
 * Checks the lunar calendar conversions both ways: ChinaDate.calElement turns a solar date into an
 * array whose slots 0, 1, 2 and 6 are read as lunar year, month, day and leap flag, and
 * LunarCalendar.lunarToSolar must map those back to the same solar date. Known dates, leap months,
 * a leap flag on a regular month, day 30 of a short month, every day through 2100 and the day and
 * month names are covered.
 */
package com.example.wegoal.calendar.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class LunarCalendarTest {

    /**
     * The fields are compared as one string so a failure shows all of them together, labelled with
     * the solar date.
     */
    private static void assertLunar(int y, int m, int d, long lunarYear, long lunarMonth, long lunarDay, long leap) {
        long[] t = ChinaDate.calElement(y, m, d);
        assertEquals(y + "-" + m + "-" + d, lunarYear + "/" + lunarMonth + "/" + lunarDay + " leap " + leap,
                t[0] + "/" + t[1] + "/" + t[2] + " leap " + t[6]);
        assertArrayEquals(new int[]{y, m, d}, LunarCalendar.lunarToSolar((int) lunarYear, (int) lunarMonth, (int) lunarDay, leap == 1));
    }

    @Test
    public void knownDatesBothWays() {
        assertLunar(2024, 2, 10, 2024, 1, 1, 0);
        assertLunar(2025, 1, 29, 2025, 1, 1, 0);
        // The day before the 2024 new year is day 30 of month 12 of lunar 2023.
        assertLunar(2024, 2, 9, 2023, 12, 30, 0);
        // 2023 闰二月, 2020 闰四月: the leap month follows the regular one
        assertLunar(2023, 2, 20, 2023, 2, 1, 0);
        assertLunar(2023, 3, 22, 2023, 2, 1, 1);
        assertLunar(2023, 4, 20, 2023, 3, 1, 0);
        assertLunar(2020, 5, 23, 2020, 4, 1, 1);
        assertEquals(2, LunarCalendar.leapMonth(2023));
        assertEquals(4, LunarCalendar.leapMonth(2020));
        assertEquals(0, LunarCalendar.leapMonth(2024));
    }

    @Test
    public void leapFlagOnARegularMonthIsIgnored() {
        assertArrayEquals(new int[]{2024, 2, 10}, LunarCalendar.lunarToSolar(2024, 1, 1, true));
    }

    @Test
    public void dayThirtyOfA29DayMonthIsItsLastDay() {
        // 2024 正月 has 29 days: 正月三十 falls on 正月廿九, the day before 二月初一 (2024-03-10)
        assertArrayEquals(new int[]{2024, 3, 9}, LunarCalendar.lunarToSolar(2024, 1, 30, false));
        assertLunar(2024, 3, 9, 2024, 1, 29, 0);
    }

    @Test
    public void everyDayOfTheTableRoundTrips() {
        // UTC keeps each added day a whole calendar day, with no daylight-saving shift; the loop
        // starts at 1900-01-31 and runs through 2100-12-31.
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(1900, Calendar.JANUARY, 31);
        while (c.get(Calendar.YEAR) <= 2100) {
            int[] solar = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
            long[] t = ChinaDate.calElement(solar[0], solar[1], solar[2]);
            // Slot 6 equal to 1 is passed back as the leap flag.
            assertArrayEquals(solar, LunarCalendar.lunarToSolar((int) t[0], (int) t[1], (int) t[2], t[6] == 1));
            c.add(Calendar.DATE, 1);
        }
    }

    @Test
    public void lunarNames() {
        assertEquals("初一", Util.getLunarNameOfDay(1));
        assertEquals("初十", Util.getLunarNameOfDay(10));
        assertEquals("十一", Util.getLunarNameOfDay(11));
        assertEquals("二十", Util.getLunarNameOfDay(20));
        assertEquals("廿九", Util.getLunarNameOfDay(29));
        assertEquals("三十", Util.getLunarNameOfDay(30));
        assertEquals("正", Util.getLunarNameOfMonth(1));
        assertEquals("冬", Util.getLunarNameOfMonth(11));
        assertEquals("腊", Util.getLunarNameOfMonth(12));
    }
}
