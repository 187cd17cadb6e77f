package com.example.wegoal.calendar.utils;

/**
 * Chinese names of lunar months and days
 */
public class Util {
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    /**
     * The name of lunar month 1..12, without "月" (callers add it)
     */
    public static String getLunarNameOfMonth(int month) {
        return MONTH_NAMES[month - 1];
    }

    /**
     * Lunar day 1..30: 初一..初十, 十一..十九, 二十, 廿一..廿九, 三十
     */
    public static String getLunarNameOfDay(int day) {
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[(day - 1) / 10] + NUMBERS[(day - 1) % 10];
    }
}
