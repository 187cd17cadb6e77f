/*
 * Expands lunar-calendar recurring actions into schedule records for one time window. Each public
 * method walks candidate solar dates from startTime_Date toward endTime, stepping by lunar month
 * or lunar year through ChinaDate.calElement and LunarCalendar.lunarToSolar, and stops at endTime,
 * at Repeat_Duetime or at the Repeat_num limit. Occurrences go to one of the private Add helpers.
 * These append one JSON object string per covered day to Config.repeatActions and its millisecond
 * timestamp to Config.dayTime. The running count numbers occurrences and keys ActionRepeatBean
 * overrides, which can replace times, suppress an occurrence (status "4") or, with modifyAll "1",
 * hand the remainder to DataUtil.
 */
package com.example.wegoal.ui.home.util;

import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.LunarCalendar;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.preferences.SQLSharePreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 各种重复事件生成的核心方法
 */
public class RepeatClassChinaDate {
    //重复事件一个月一次
    public static void repeatByMonth(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String location, boolean isPic, boolean isFJ) {
        // Tests one candidate per pass and emits the occurrence numbered count on each lunar-day
        // match at or after startTime. Before startTime the candidate moves forward one day at a
        // time and count is left as the caller passed it, so the first occurrence emitted carries
        // that number. The method returns when startTime_Date reaches endTime, when Repeat_Duetime
        // is positive and startTime_Date / 1000 exceeds it, or when count reaches Repeat_num + 1.
        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            // An action inside a project takes isShow from that project's display value. "0" or
            // "2" give true, and any other value, null included, gives false, because equals is
            // called on the literals. The fragment built here has no trailing comma because every
            // Add helper appends it as the last member, right before the closing brace of the
            // record.
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            // Without a project (projectId zero or negative) the app-wide status from
            // SQLSharePreferences decides instead: "0" means isShow true and anything else false.
            // The same parameters string is reused for every record this call emits.
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        // The lunar date of the series' first date is read once, before the loop. Every later
        // candidate targets its day, d[2], while the lunar year and month come from the candidate
        // itself. The day therefore never drifts, even after a month in which a shorter month
        // moved the occurrence.
        long[] d = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        // The loop ends only through a return. Each pass either moves the candidate forward and
        // continues, or falls through to the final return once startTime_Date is at or past
        // endTime or past Repeat_Duetime.
        while (true) {
            if (startTime_Date < endTime) {
                // Repeat_Duetime is in seconds, so the millisecond candidate is divided by 1000.
                // Zero or a negative value means the series has no end date, and a candidate equal
                // to it in seconds is still accepted.
                if (actionBean.getRepeat_Duetime() <= 0 || (actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 <= actionBean.getRepeat_Duetime())) {
                    // Only candidates at or after startTime are tested and numbered. Earlier ones
                    // skip straight to the one-day step at the bottom of the loop.
                    if (startTime_Date >= startTime) {
                        tempCal.setTimeInMillis(startTime_Date);
                        long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));

                        // d is the lunar date of startTime_Date. An occurrence is emitted only when the
                        // candidate is lunar day d[2] of its month, or the month's last day when
                        // the month is shorter. A candidate that lands on another lunar day
                        // produces nothing but is still advanced by a month.
                        int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) d[2], tempDate[6] == 1);
                        if (day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                            // Looks up a stored override for this occurrence number. When one
                            // exists, the occurrence is rendered from it through Add2 instead of
                            // from actionBean. count is raised first, so count - 1 is the number
                            // just used.
                            ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean, count);
                            if (actionRepeatBean != null) {
                                count = count + 1;
                                // Status "4" suppresses the record entirely. The occurrence still
                                // uses up its number, so later occurrences keep theirs.
                                if (!"4".equals(actionRepeatBean.getStatus())) {
                                    Add2(actionBean, actionRepeatBean, count - 1, parameters, location, isPic, isFJ);
                                } else {
                                    //通用性需删除
                                    if (actionBean.getMid() == 999) {
                                        // When mid is 999, deleteScheduleItemListBycount is also
                                        // called with the action id and this occurrence number.
                                        // For any other mid, a suppressed occurrence simply
                                        // produces no record.
                                        SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(), count - 1);
                                    }
                                }
                                // With modifyAll "1" the override changes the rest of the series.
                                // A copy of actionBean receives the override's times, cycle,
                                // repeat settings and description, and generation restarts from
                                // that copy. The string fields go through Long.parseLong and
                                // Integer.parseInt, so a non-numeric value throws
                                // NumberFormatException out of this method.
                                if ("1".equals(actionRepeatBean.getModifyAll())) {
                                    ActionBean actionBean1 = new ActionBean(actionBean);
                                    actionBean1.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                    actionBean1.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                    actionBean1.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                    actionBean1.setCycle(actionRepeatBean.getCycle());
                                    actionBean1.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                    actionBean1.setRepeat_week(actionRepeatBean.getRepeat_week());
                                    actionBean1.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                    actionBean1.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                    actionBean1.setDescription(actionRepeatBean.getDescription());
                                    //操作全部任务
                                    DataUtil.createRepeatActionListChinaDate(actionBean1, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count, location, isPic, isFJ);
                                    return;
                                }

                            } else {
                                // No override exists, so the occurrence is built from actionBean
                                // at the candidate date. Add receives count before the increment,
                                // so the record carries this occurrence's own number.
                                Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                                count = count + 1;
                            }
                        }
                        // This limit is checked after every tested candidate. With Repeat_num 3
                        // and a first occurrence numbered 1, the third emission raises count to 4
                        // and the method returns. Repeat_num zero or negative leaves the series
                        // unbounded.
                        if (actionBean.getRepeat_num() > 0 && count == actionBean.getRepeat_num() + 1) {
                            return;
                        }
                        // Steps to the next lunar month in the order the lunar year holds them,
                        // leap copy included. If leapMonth(y) is 6, regular 6 goes to leap 6 and
                        // leap 6 goes to regular 7. Regular 12 goes to leap 12 only when 12 is the
                        // leap month; otherwise it goes to month 1 of year y + 1.
                        boolean leap = tempDate[6] == 1;
                        int y = (int) tempDate[0];
                        int m = (int) tempDate[1];
                        if (leap) {
                            // 如果是闰月，则下一个月是正常月
                            m += 1;
                            if (m > 12) {
                                m = 1;
                                y += 1;
                            }
                        } else { // 如果是正常月
                            if (m == LunarCalendar.leapMonth(y)) {
                                // 是否有闰月，如果有，则下一个月为闰月
                                leap = true;
                            } else {
                                m += 1;
                                if (m > 12) {
                                    m = 1;
                                    y += 1;
                                }
                            }
                        }
                        // The target is day d[2] of that month, not the candidate's own lunar day.
                        // A candidate that was reached by single-day steps and did not match is
                        // therefore pulled onto the series' day in the following month.
                        int[] solar = LunarCalendar.lunarToSolar(y, m, (int) d[2], leap);
                        // calendar was set from startTime_Date and only its year, month and day
                        // are replaced. Every later candidate therefore keeps the time of day of
                        // startTime_Date. Calendar months are zero-based, hence solar[1] - 1.
                        calendar.set(Calendar.YEAR, solar[0]);
                        calendar.set(Calendar.MONTH, solar[1] - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, solar[2]);
                        startTime_Date = calendar.getTimeInMillis();
                        continue;
                    }

                    // Before startTime the candidate advances by exactly 86,400,000 ms, an int
                    // product that fits without overflow. These steps never number an occurrence.
                    startTime_Date = startTime_Date + 1000 * 60 * 60 * 24;
                    continue;
                }

            }

            // Reached once startTime_Date is no earlier than endTime, or lies past a positive
            // Repeat_Duetime.
            return;
        }

    }

    //重复事件一个月一次 包括选择具体某一天
    public static void repeatByMonth2(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String location, boolean isPic, boolean isFJ) {
        // Monthly lunar series without overrides. When startTime is later than the series' first
        // date, the method first jumps to the first matching day in the window and raises count by
        // the number of lunar months skipped. Every candidate the main loop then sees is emitted
        // through Add, until endTime, Repeat_Duetime or Repeat_num stops it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        // now holds the lunar year, month and day of the series' first date. Its day, now[2], is
        // the day every occurrence targets, and its year and month are the origin for counting
        // skipped months.
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // Only a window that starts after the first date needs the jump. Otherwise startTime_Date
        // is used unchanged and count stays as passed.
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算月数
            Calendar tempCal = Calendar.getInstance();
            // Searches day by day from startTime for the first day whose lunar day equals now[2],
            // the lunar day of the series' first date (the month's last day when it is shorter).
            // If no such day comes before endTime, the
            // window holds no occurrence and the method returns with nothing emitted.
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            // No day in [startTime, endTime) lands on the series' lunar day, so this window holds
            // nothing and no database lookup is made.
            if (!isHave) {
                return;
            }
            // tempCal still holds the day the search stopped on, so this is the lunar date of the
            // first occurrence in the window. Its distance in lunar months from now becomes the
            // count increase. MarkEndTime and MarkStartTime are the leap-month numbers of the two
            // lunar years, 0 when a year has none.
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            long MarkEndTime = LunarCalendar.leapMonth((int) endTime_Date_Chinese[0]);
            long MarkStartTime = LunarCalendar.leapMonth((int) now[0]);
            // 判断年份是否相同
            if (endTime_Date_Chinese[0] == now[0]) {
                // 判断是否有闰月
                if ((MarkEndTime == now[1] && now[6] == 0) || (MarkEndTime == endTime_Date_Chinese[1] && endTime_Date_Chinese[6] == 1) || (MarkEndTime > now[1] && MarkEndTime < endTime_Date_Chinese[1])) {
                    // Same lunar year: one extra month is counted when the leap copy lies on the
                    // path. That happens when it follows a regular start month, is itself the
                    // found month, or sits strictly between the two. With leap month 4, a regular
                    // 3 start and a regular 6 match, count grows by 6 - 3 + 1 = 4, for the steps
                    // to 4, leap 4, 5 and 6.
                    count = count + endTime_Date_Chinese[1] - now[1] + 1;
                } else {
                    // No leap copy is crossed, so the plain month difference is added: regular 3
                    // to regular 6 adds 3.
                    count = count + endTime_Date_Chinese[1] - now[1];
                }
            } else {
                if (endTime_Date_Chinese[0] - now[0] >= 1) {
                    //同一年月份除去
                    // 判断是否有闰月
                    if (now[6] == 0 && MarkStartTime >= now[1]) {
                        // Counts the months from the start month to the end of its year. One more
                        // is added when the start is a regular month at or before that year's leap
                        // month, whose leap copy is still ahead. A regular 10 start in a year
                        // whose leap month is 11 adds 12 - 10 + 1 = 3. The step into month 1 of
                        // the next year is counted in the last part.
                        count = count + 12 - now[1] + 1;
                    } else {
                        count = count + 12 - now[1];
                    }
                    //判断是否有跨多年
                    if (endTime_Date_Chinese[0] - now[0] > 1) {
                        //中间年月份去掉闰月
                        for (long i = now[0] + 1; i < endTime_Date_Chinese[0]; i++) {
                            // Each whole lunar year strictly between the two adds 12 months, or 13
                            // when leapMonth reports a leap month for it.
                            long weekend = LunarCalendar.leapMonth((int) i);
                            //判断是否有闰月
                            if (weekend > 0) {
                                count = count + 13;
                            } else {
                                count = count + 12;
                            }
                        }
                    }
                    // 判断是否有闰月
                    if (endTime_Date_Chinese[6] == 1 || (MarkEndTime != 0 && MarkEndTime < endTime_Date_Chinese[1])) {
                        // Months into the found year: its month number covers the step from month
                        // 12 into month 1. One more is added when the found day is in the leap
                        // copy or the leap month lies before it. A regular 11 start in a year
                        // without a leap month, with a regular 2 match in the next such year, adds
                        // (12 - 11) + 2 = 3.
                        count = count + endTime_Date_Chinese[1] + 1;
                    } else {
                        count = count + endTime_Date_Chinese[1];
                    }
                }
            }
        }

        // Same isShow rule as in repeatByMonth. It is computed after the jump, so an empty window
        // returns before the project lookup.
        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        // calendar1 is seeded from startTime, not from the series' first date, and only its year,
        // month and day are replaced below. Every occurrence after the first therefore takes
        // startTime's time of day.
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        // The loop is left through a return when the candidate reaches endTime, passes
        // Repeat_Duetime or hits the Repeat_num limit. A candidate of 0 also ends it.
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                if (actionBean.getRepeat_Duetime() <= 0 || (actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 <= actionBean.getRepeat_Duetime())) {
                    tempCal.setTimeInMillis(startTime_Date);
                    long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                    // There is no lunar-day test here. Candidates come either from the jump search
                    // or from lunarToSolar on day now[2], so each one is emitted directly with the
                    // current count.
                    Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                    count = count + 1;
                    // Returns as soon as the increment makes count equal Repeat_num + 1, so the
                    // occurrence numbered Repeat_num is the last one produced.
                    if (actionBean.getRepeat_num() > 0 && count == actionBean.getRepeat_num() + 1) {
                        return;
                    }
                    // Same month step as in repeatByMonth. The next date is day now[2] of the
                    // following lunar month, leap copies included.
                    boolean leap = tempDate[6] == 1;
                    int y = (int) tempDate[0];
                    int m = (int) tempDate[1];
                    if (leap) {
                        // 如果是闰月，则下一个月是正常月
                        m += 1;
                        if (m > 12) {
                            m = 1;
                            y += 1;
                        }
                    } else { // 如果是正常月
                        if (m == LunarCalendar.leapMonth(y)) {
                            // 是否有闰月，如果有，则下一个月为闰月
                            leap = true;
                        } else {
                            m += 1;
                            if (m > 12) {
                                m = 1;
                                y += 1;
                            }
                        }
                    }
                    int[] solar = LunarCalendar.lunarToSolar(y, m, (int) now[2], leap);
                    calendar1.set(Calendar.YEAR, solar[0]);
                    calendar1.set(Calendar.MONTH, solar[1] - 1);
                    calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                    startTime_Date = calendar1.getTimeInMillis();
                    continue;
                }
            }
            return;
        }

    }

    //重复事件一个月一次 包括变更重复日期
    public static void repeatByMonth3(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, List<ActionRepeatBean> item, String location, boolean isPic, boolean isFJ) {
        // Monthly lunar series whose overrides are supplied by the caller instead of being looked
        // up per occurrence. After the same jump as in repeatByMonth2, each candidate is first
        // checked against the limits. It is then rendered from the head of item when that entry's
        // repeatNo equals count, or otherwise from actionBean. item is modified: each applied
        // entry is removed from it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The jump search and the count adjustment that follow work exactly as in repeatByMonth2.
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算月数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            long MarkEndTime = LunarCalendar.leapMonth((int) endTime_Date_Chinese[0]);
            long MarkStartTime = LunarCalendar.leapMonth((int) now[0]);
            // 判断年份是否相同
            if (endTime_Date_Chinese[0] == now[0]) {
                // 判断是否有闰月
                if ((MarkEndTime == now[1] && now[6] == 0) || (MarkEndTime == endTime_Date_Chinese[1] && endTime_Date_Chinese[6] == 1) || (MarkEndTime > now[1] && MarkEndTime < endTime_Date_Chinese[1])) {
                    count = count + endTime_Date_Chinese[1] - now[1] + 1;
                } else {
                    count = count + endTime_Date_Chinese[1] - now[1];
                }
            } else {
                if (endTime_Date_Chinese[0] - now[0] >= 1) {
                    //同一年月份除去
                    // 判断是否有闰月
                    if (now[6] == 0 && MarkStartTime >= now[1]) {
                        count = count + 12 - now[1] + 1;
                    } else {
                        count = count + 12 - now[1];
                    }
                    //判断是否有跨多年
                    if (endTime_Date_Chinese[0] - now[0] > 1) {
                        //中间年月份去掉闰月
                        for (long i = now[0] + 1; i < endTime_Date_Chinese[0]; i++) {
                            long weekend = LunarCalendar.leapMonth((int) i);
                            //判断是否有闰月
                            if (weekend > 0) {
                                count = count + 13;
                            } else {
                                count = count + 12;
                            }
                        }
                    }
                    // 判断是否有闰月
                    if (endTime_Date_Chinese[6] == 1 || (MarkEndTime != 0 && MarkEndTime < endTime_Date_Chinese[1])) {
                        count = count + endTime_Date_Chinese[1] + 1;
                    } else {
                        count = count + endTime_Date_Chinese[1];
                    }
                }
            }
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                // Unlike in repeatByMonth2, both limits are tested before emitting, using count >
                // Repeat_num. The occurrence numbered Repeat_num is still produced, and the
                // following pass returns.
                if ((actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 > actionBean.getRepeat_Duetime()) || (actionBean.getRepeat_num() > 0 && count > actionBean.getRepeat_num())) {
                    return;
                }
                // Only the head of item is compared, so entries are used strictly in list order.
                // An entry stays at the head, and those behind it wait, until count equals its
                // repeatNo. An empty list makes every occurrence a plain one.
                if (item.size() > 0 && count == item.get(0).getRepeatNo()) {
                    ActionRepeatBean actionRepeatBean = item.get(0);
                    // The entry is removed from the caller's list before rendering. The list
                    // passed on below, and the caller's own reference to it, no longer hold that
                    // entry.
                    item.remove(actionRepeatBean);
                    count = count + 1;
                    // Status "4" skips the record but keeps the number used. Unlike in
                    // repeatByMonth, no stored schedule items are deleted here.
                    if (!"4".equals(actionRepeatBean.getStatus())) {
                        Add2(actionBean, actionRepeatBean, count - 1, parameters, location, isPic, isFJ);
                    }
                    // modifyAll "1" hands the rest of the series to
                    // createRepeatActionListChinaDate3. It starts one day after the override's
                    // start ((seconds + 86400) * 1000) and passes count - 1, the number of the
                    // override just applied, along with the remaining item entries. The action's
                    // name, flag, type, context name, project, mid and location name are passed as
                    // separate arguments alongside the override.
                    if ("1".equals(actionRepeatBean.getModifyAll())) {
                        //操作全部任务
                        DataUtil.createRepeatActionListChinaDate3(actionRepeatBean, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count - 1, new Date(), new Date(), item, actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), location, isPic, isFJ);
                        return;
                    }
                } else {
                    // No override matches this number, so the plain occurrence is rendered from
                    // actionBean at the candidate date.
                    Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                    count = count + 1;
                }
                // Same month step as in repeatByMonth. The target day is now[2], the day of the
                // series' first date.
                boolean leap = tempDate[6] == 1;
                int y = (int) tempDate[0];
                int m = (int) tempDate[1];
                if (leap) {
                    // 如果是闰月，则下一个月是正常月
                    m += 1;
                    if (m > 12) {
                        m = 1;
                        y += 1;
                    }
                } else { // 如果是正常月
                    if (m == LunarCalendar.leapMonth(y)) {
                        // 是否有闰月，如果有，则下一个月为闰月
                        leap = true;
                    } else {
                        m += 1;
                        if (m > 12) {
                            m = 1;
                            y += 1;
                        }
                    }
                }
                int[] solar = LunarCalendar.lunarToSolar(y, m, (int) now[2], leap);
                calendar1.set(Calendar.YEAR, solar[0]);
                calendar1.set(Calendar.MONTH, solar[1] - 1);
                calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                startTime_Date = calendar1.getTimeInMillis();
                continue;
            }
            return;
        }
    }

    //重复事件一个月一次 包括变更重复日期
    public static void repeatByMonth4(ActionRepeatBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        // Monthly lunar series without overrides whose settings come from an ActionRepeatBean. Its
        // Repeat_Duetime and Repeat_num are strings, parsed on every pass, and the display fields
        // arrive as parameters. The jump, the count adjustment and the month step match
        // repeatByMonth2, and each occurrence is rendered by Add3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算月数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            long MarkEndTime = LunarCalendar.leapMonth((int) endTime_Date_Chinese[0]);
            long MarkStartTime = LunarCalendar.leapMonth((int) now[0]);
            // 判断年份是否相同
            if (endTime_Date_Chinese[0] == now[0]) {
                // 判断是否有闰月
                if ((MarkEndTime == now[1] && now[6] == 0) || (MarkEndTime == endTime_Date_Chinese[1] && endTime_Date_Chinese[6] == 1) || (MarkEndTime > now[1] && MarkEndTime < endTime_Date_Chinese[1])) {
                    count = count + endTime_Date_Chinese[1] - now[1] + 1;
                } else {
                    count = count + endTime_Date_Chinese[1] - now[1];
                }
            } else {
                if (endTime_Date_Chinese[0] - now[0] >= 1) {
                    //同一年月份除去
                    // 判断是否有闰月
                    if (now[6] == 0 && MarkStartTime >= now[1]) {
                        count = count + 12 - now[1] + 1;
                    } else {
                        count = count + 12 - now[1];
                    }
                    //判断是否有跨多年
                    if (endTime_Date_Chinese[0] - now[0] > 1) {
                        //中间年月份去掉闰月
                        for (long i = now[0] + 1; i < endTime_Date_Chinese[0]; i++) {
                            long weekend = LunarCalendar.leapMonth((int) i);
                            //判断是否有闰月
                            if (weekend > 0) {
                                count = count + 13;
                            } else {
                                count = count + 12;
                            }
                        }
                    }
                    // 判断是否有闰月
                    if (endTime_Date_Chinese[6] == 1 || (MarkEndTime != 0 && MarkEndTime < endTime_Date_Chinese[1])) {
                        count = count + endTime_Date_Chinese[1] + 1;
                    } else {
                        count = count + endTime_Date_Chinese[1];
                    }
                }
            }
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (projectId > 0) {
            // Same isShow rule as in repeatByMonth, keyed on the projectId argument rather than on
            // a field of actionBean.
            String pronic = SQL.getInstance().getProjectById(projectId).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                // Both limits are parsed from strings with Long.parseLong, so a non-numeric value
                // throws NumberFormatException, and "0" or a negative value disables a limit. As
                // in repeatByMonth3, the occurrence numbered Repeat_num is still emitted and the
                // next pass returns.
                if ((Long.parseLong(actionBean.getRepeat_Duetime()) > 0 && startTime_Date / 1000 > Long.parseLong(actionBean.getRepeat_Duetime())) || (Long.parseLong(actionBean.getRepeat_num()) > 0 && count > Long.parseLong(actionBean.getRepeat_num()))) {
                    return;
                }
                // Add3 takes the name, flag, type, context, project and mid from the arguments,
                // and the times and sequence from actionBean.
                Add3(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                count = count + 1;
                boolean leap = tempDate[6] == 1;
                int y = (int) tempDate[0];
                int m = (int) tempDate[1];
                if (leap) {
                    // 如果是闰月，则下一个月是正常月
                    m += 1;
                    if (m > 12) {
                        m = 1;
                        y += 1;
                    }
                } else { // 如果是正常月
                    if (m == LunarCalendar.leapMonth(y)) {
                        // 是否有闰月，如果有，则下一个月为闰月
                        leap = true;
                    } else {
                        m += 1;
                        if (m > 12) {
                            m = 1;
                            y += 1;
                        }
                    }
                }
                int[] solar = LunarCalendar.lunarToSolar(y, m, (int) now[2], leap);
                calendar1.set(Calendar.YEAR, solar[0]);
                calendar1.set(Calendar.MONTH, solar[1] - 1);
                calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                startTime_Date = calendar1.getTimeInMillis();
                continue;
            }
            return;
        }
    }

    //重复事件一个月一次 包括变更重复时间
    public static void repeatByMonth5(ActionRepeatBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, List<ActionRepeatBean> item, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        // Combines repeatByMonth4's ActionRepeatBean source with repeatByMonth3's caller-supplied
        // override list. Entries taken from the head of item are rendered with Add4, and all other
        // occurrences with Add3.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算月数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            long MarkEndTime = LunarCalendar.leapMonth((int) endTime_Date_Chinese[0]);
            long MarkStartTime = LunarCalendar.leapMonth((int) now[0]);
            // 判断年份是否相同
            if (endTime_Date_Chinese[0] == now[0]) {
                // 判断是否有闰月
                if ((MarkEndTime == now[1] && now[6] == 0) || (MarkEndTime == endTime_Date_Chinese[1] && endTime_Date_Chinese[6] == 1) || (MarkEndTime > now[1] && MarkEndTime < endTime_Date_Chinese[1])) {
                    count = count + endTime_Date_Chinese[1] - now[1] + 1;
                } else {
                    count = count + endTime_Date_Chinese[1] - now[1];
                }
            } else {
                if (endTime_Date_Chinese[0] - now[0] >= 1) {
                    //同一年月份除去
                    // 判断是否有闰月
                    if (now[6] == 0 && MarkStartTime >= now[1]) {
                        count = count + 12 - now[1] + 1;
                    } else {
                        count = count + 12 - now[1];
                    }
                    //判断是否有跨多年
                    if (endTime_Date_Chinese[0] - now[0] > 1) {
                        //中间年月份去掉闰月
                        for (long i = now[0] + 1; i < endTime_Date_Chinese[0]; i++) {
                            long weekend = LunarCalendar.leapMonth((int) i);
                            //判断是否有闰月
                            if (weekend > 0) {
                                count = count + 13;
                            } else {
                                count = count + 12;
                            }
                        }
                    }
                    // 判断是否有闰月
                    if (endTime_Date_Chinese[6] == 1 || (MarkEndTime != 0 && MarkEndTime < endTime_Date_Chinese[1])) {
                        count = count + endTime_Date_Chinese[1] + 1;
                    } else {
                        count = count + endTime_Date_Chinese[1];
                    }
                }
            }
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (projectId > 0) {
            String pronic = SQL.getInstance().getProjectById(projectId).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                // Limits as in repeatByMonth4, checked before any override is consumed. An
                // override numbered beyond Repeat_num therefore stays in item.
                if ((Long.parseLong(actionBean.getRepeat_Duetime()) > 0 && startTime_Date / 1000 > Long.parseLong(actionBean.getRepeat_Duetime())) || (Long.parseLong(actionBean.getRepeat_num()) > 0 && count > Long.parseLong(actionBean.getRepeat_num()))) {
                    return;
                }
                // Same head-of-list matching as in repeatByMonth3. The applied entry is removed
                // from item before anything is rendered.
                if (item.size() > 0 && count == item.get(0).getRepeatNo()) {
                    ActionRepeatBean actionRepeatBean = item.get(0);
                    item.remove(actionRepeatBean);
                    count = count + 1;
                    if (!"4".equals(actionRepeatBean.getStatus())) {
                        // Add4 uses the override's own start and due times and status. It falls
                        // back to actionBean's description when the override's description is the
                        // empty string.
                        Add4(actionBean, actionRepeatBean, count - 1, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                    }
                    if ("1".equals(actionRepeatBean.getModifyAll())) {
                        //操作全部任务
                        DataUtil.createRepeatActionListChinaDate3(actionRepeatBean, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count - 1, new Date(), new Date(), item, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                        return;
                    }
                } else {
                    Add3(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                    count = count + 1;
                }
                boolean leap = tempDate[6] == 1;
                int y = (int) tempDate[0];
                int m = (int) tempDate[1];
                if (leap) {
                    // 如果是闰月，则下一个月是正常月
                    m += 1;
                    if (m > 12) {
                        m = 1;
                        y += 1;
                    }
                } else { // 如果是正常月
                    if (m == LunarCalendar.leapMonth(y)) {
                        // 是否有闰月，如果有，则下一个月为闰月
                        leap = true;
                    } else {
                        m += 1;
                        if (m > 12) {
                            m = 1;
                            y += 1;
                        }
                    }
                }
                int[] solar = LunarCalendar.lunarToSolar(y, m, (int) now[2], leap);
                calendar1.set(Calendar.YEAR, solar[0]);
                calendar1.set(Calendar.MONTH, solar[1] - 1);
                calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                startTime_Date = calendar1.getTimeInMillis();
                continue;
            }
            return;
        }
    }

    //重复事件一年一次
    public static void repeatByYear(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String location, boolean isPic, boolean isFJ) {
        // Yearly lunar series. Emits the dates in [startTime, endTime) whose lunar month and day
        // equal those of startTime_Date, applying the stored overrides that getActionRepeatByCount
        // finds for each occurrence number. Other rules are as in repeatByMonth.
        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        // d fixes both the lunar month and the lunar day of the series. Only the lunar year
        // advances from one occurrence to the next.
        long[] d = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        while (true) {
            if (startTime_Date < endTime) {
                if (actionBean.getRepeat_Duetime() <= 0 || (actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 <= actionBean.getRepeat_Duetime())) {
                    if (startTime_Date >= startTime) {
                        tempCal.setTimeInMillis(startTime_Date);
                        long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                        // Both the lunar month and the lunar day must match d (the month's last
                        // day when it is shorter than d[2]). The leap flag at index 6 is not
                        // compared.
                        int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) d[2], tempDate[6] == 1);
                        if (d[1] == tempDate[1] && day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                            // Override lookup, the status "4" case, the mid 999 deletion and the
                            // modifyAll hand-over all work as in repeatByMonth, with the same
                            // count bookkeeping.
                            ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(actionBean, count);
                            if (actionRepeatBean != null) {
                                count = count + 1;
                                if (!"4".equals(actionRepeatBean.getStatus())) {
                                    Add2(actionBean, actionRepeatBean, count - 1, parameters, location, isPic, isFJ);
                                } else {
                                    //通用性需删除
                                    if (actionBean.getMid() == 999) {
                                        SQL.getInstance().deleteScheduleItemListBycount(actionBean.getId(), count - 1);
                                    }
                                }
                                if ("1".equals(actionRepeatBean.getModifyAll())) {
                                    ActionBean actionBean1 = new ActionBean(actionBean);
                                    actionBean1.setStartTime(Long.parseLong(actionRepeatBean.getStartTime()));
                                    actionBean1.setDueTime(Long.parseLong(actionRepeatBean.getDueTime()));
                                    actionBean1.setDurationTime(Long.parseLong(actionRepeatBean.getDurationTime()));
                                    actionBean1.setCycle(actionRepeatBean.getCycle());
                                    actionBean1.setRepeat_every(Integer.parseInt(actionRepeatBean.getRepeat_every()));
                                    actionBean1.setRepeat_week(actionRepeatBean.getRepeat_week());
                                    actionBean1.setRepeat_Duetime(Long.parseLong(actionRepeatBean.getRepeat_Duetime()));
                                    actionBean1.setRepeat_num(Integer.parseInt(actionRepeatBean.getRepeat_num()));
                                    actionBean1.setDescription(actionRepeatBean.getDescription());
                                    //操作全部任务
                                    DataUtil.createRepeatActionListChinaDate(actionBean1, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count, location, isPic, isFJ);
                                    return;
                                }

                            } else {
                                Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                                count = count + 1;
                            }
                        }
                        // Same Repeat_num limit as in repeatByMonth: the method returns once count
                        // equals Repeat_num + 1.
                        if (actionBean.getRepeat_num() > 0 && count == actionBean.getRepeat_num() + 1) {
                            return;
                        }
                        // The next candidate is the same lunar month and day in the following
                        // lunar year, always taken as the regular month (leap false). Lunar 8/15
                        // leads to 8/15 of the next lunar year. The time of day comes from
                        // startTime_Date, because calendar was set from it.
                        int[] solar = LunarCalendar.lunarToSolar((int) tempDate[0] + 1, (int) tempDate[1], (int) d[2], false);
                        calendar.set(Calendar.YEAR, solar[0]);
                        calendar.set(Calendar.MONTH, solar[1] - 1);
                        calendar.set(Calendar.DAY_OF_MONTH, solar[2]);
                        startTime_Date = calendar.getTimeInMillis();
                        continue;
                    }

                    // Until startTime is reached, the candidate advances one day at a time without
                    // numbering anything. After that it moves a lunar year per pass.
                    startTime_Date = startTime_Date + 1000 * 60 * 60 * 24;
                    continue;
                }

            }

            return;
        }

    }

    //重复事件一年一次 包括选择具体某一天
    public static void repeatByYear2(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String location, boolean isPic, boolean isFJ) {
        // Yearly lunar series without overrides. When the window starts after the first date, the
        // method searches day by day for a day whose lunar month and day match the first date, and
        // adds the lunar-year difference to count. It then emits one occurrence per lunar year
        // through Add, until endTime, Repeat_Duetime or Repeat_num stops it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算年数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                // The month must match as well as the day, and, as in repeatByYear, the leap flag
                // is not part of the test. For a first date on lunar 8/15, only 8/15 in a later
                // year qualifies.
                if (now[1] == tempDate[1] && day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            // There is one occurrence per lunar year, so the number skipped equals the lunar-year
            // difference. A first date in lunar year Y and a match in Y + 3 add 3 to count.
            count = count + endTime_Date_Chinese[0] - now[0];
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        // Later candidates keep startTime's time of day, as in repeatByMonth2, because only year,
        // month and day of calendar1 are replaced.
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                if (actionBean.getRepeat_Duetime() <= 0 || (actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 <= actionBean.getRepeat_Duetime())) {
                    // Both limits are tested before emitting. Repeat_num also stops the loop right
                    // after the emission that makes count equal Repeat_num + 1.
                    if (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && count <= actionBean.getRepeat_num())) {
                        tempCal.setTimeInMillis(startTime_Date);
                        long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                        {
                            Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                            count = count + 1;
                            if (actionBean.getRepeat_num() > 0 && count == actionBean.getRepeat_num() + 1) {
                                return;
                            }
                            // The next candidate is the same lunar month in the following lunar
                            // year, on day now[2], always taken as the regular month.
                            int[] solar = LunarCalendar.lunarToSolar((int) tempDate[0] + 1, (int) tempDate[1], (int) now[2], false);
                            calendar1.set(Calendar.YEAR, solar[0]);
                            calendar1.set(Calendar.MONTH, solar[1] - 1);
                            calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                            startTime_Date = calendar1.getTimeInMillis();
                            continue;
                        }

                    }
                }
            }
            return;
        }

    }

    //重复事件一年一次 包括变更重复日期
    public static void repeatByYear3(ActionBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, List<ActionRepeatBean> item, String location, boolean isPic, boolean isFJ) {
        // Yearly counterpart of repeatByMonth3. It uses the same jump and limits as repeatByYear2,
        // and takes overrides from the head of item when that entry's repeatNo equals count.
        // Applied entries are removed from the caller's list.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算年数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (now[1] == tempDate[1] && day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            count = count + endTime_Date_Chinese[0] - now[0];
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (actionBean.getProjectId() > 0) {
            String pronic = SQL.getInstance().getProjectById(actionBean.getProjectId()).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                if (actionBean.getRepeat_Duetime() <= 0 || (actionBean.getRepeat_Duetime() > 0 && startTime_Date / 1000 <= actionBean.getRepeat_Duetime())) {
                    if (actionBean.getRepeat_num() <= 0 || (actionBean.getRepeat_num() > 0 && count <= actionBean.getRepeat_num())) {
                        tempCal.setTimeInMillis(startTime_Date);
                        long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                        // Head-of-list match as in repeatByMonth3. Status "4" skips the record,
                        // and modifyAll "1" passes the rest of the series, with count - 1 and the
                        // remaining entries, to createRepeatActionListChinaDate3.
                        if (item.size() > 0 && count == item.get(0).getRepeatNo()) {
                            ActionRepeatBean actionRepeatBean = item.get(0);
                            item.remove(actionRepeatBean);
                            count = count + 1;
                            if (!"4".equals(actionRepeatBean.getStatus())) {
                                Add2(actionBean, actionRepeatBean, count - 1, parameters, location, isPic, isFJ);
                            }
                            if ("1".equals(actionRepeatBean.getModifyAll())) {
                                //操作全部任务
                                DataUtil.createRepeatActionListChinaDate3(actionRepeatBean, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count - 1, new Date(), new Date(), item, actionBean.getName(), actionBean.getFlag(), actionBean.getType(), SQL.getInstance().getContextName(actionBean.getContextId()), actionBean.getProjectId(), actionBean.getMid(), actionBean.getLocationName(), location, isPic, isFJ);
                                return;
                            }
                        } else {
                            Add(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, location, isPic, isFJ);
                            count = count + 1;
                        }
                        // Unless modifyAll handed the series over, the next date is computed from
                        // the candidate's lunar year and month, not from the override's times. An
                        // override therefore moves only its own record.
                        int[] solar = LunarCalendar.lunarToSolar((int) tempDate[0] + 1, (int) tempDate[1], (int) now[2], false);
                        calendar1.set(Calendar.YEAR, solar[0]);
                        calendar1.set(Calendar.MONTH, solar[1] - 1);
                        calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                        startTime_Date = calendar1.getTimeInMillis();
                        continue;
                    }
                }
            }
            return;
        }

    }

    /**
     * Yearly lunar series without overrides, read from an ActionRepeatBean whose Repeat_Duetime
     * and Repeat_num are strings. The jump and year counting work as in repeatByYear2, the limit
     * checks as in repeatByMonth4, and Add3 renders each occurrence with the display fields passed
     * in.
     */
    public static void repeatByYear4(ActionRepeatBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算年数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (now[1] == tempDate[1] && day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            count = count + endTime_Date_Chinese[0] - now[0];
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (projectId > 0) {
            String pronic = SQL.getInstance().getProjectById(projectId).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                // Both limits are parsed again on every pass. count > Repeat_num lets the
                // occurrence numbered Repeat_num through and stops on the pass after it.
                if ((Long.parseLong(actionBean.getRepeat_Duetime()) > 0 && startTime_Date / 1000 > Long.parseLong(actionBean.getRepeat_Duetime())) || (Long.parseLong(actionBean.getRepeat_num()) > 0 && count > Long.parseLong(actionBean.getRepeat_num()))) {
                    return;
                }
                Add3(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                count = count + 1;
                // Moves to the same lunar month in the next lunar year, on day now[2], as the
                // regular month. The time of day comes from startTime via calendar1.
                int[] solar = LunarCalendar.lunarToSolar((int) tempDate[0] + 1, (int) tempDate[1], (int) now[2], false);
                calendar1.set(Calendar.YEAR, solar[0]);
                calendar1.set(Calendar.MONTH, solar[1] - 1);
                calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                startTime_Date = calendar1.getTimeInMillis();
                continue;
            }
            return;
        }

    }

    /**
     * Yearly counterpart of repeatByMonth5: an ActionRepeatBean source plus a caller-supplied
     * override list. Entries matched at the head of item are rendered with Add4, and the rest with
     * Add3.
     */
    public static void repeatByYear5(ActionRepeatBean actionBean, long startTime, long endTime, long startScrollTime, long endScrollTime, long startTime_Date, long count, List<ActionRepeatBean> item, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime_Date);
        long[] now = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        if (startTime > startTime_Date) {
            boolean isHave = false;
            //计算年数
            Calendar tempCal = Calendar.getInstance();
            for (startTime_Date = startTime; startTime_Date < endTime; startTime_Date += 24 * 60 * 60 * 1000) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                int[] day = LunarCalendar.lunarToSolar((int) tempDate[0], (int) tempDate[1], (int) now[2], tempDate[6] == 1);
                if (now[1] == tempDate[1] && day[1] == tempCal.get(Calendar.MONTH) + 1 && day[2] == tempCal.get(Calendar.DAY_OF_MONTH)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                return;
            }
            long[] endTime_Date_Chinese = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
            count = count + endTime_Date_Chinese[0] - now[0];
        }

        String parameters;
        String isSynchron;
        //判断是否显示在日程里
        if (projectId > 0) {
            String pronic = SQL.getInstance().getProjectById(projectId).getDisplay();
            try {
                if ("0".equals(pronic) || "2".equals(pronic)) {
                    isSynchron = "true";
                } else {
                    isSynchron = "false";
                }
                parameters = "\"isShow\":" + isSynchron;
            } catch (Exception e) {
                isSynchron = "false";
                parameters = "\"isShow\":" + isSynchron;
            }
        } else {
            String temp = SQLSharePreferences.getActionOtherStatus();
            if ("0".equals(temp)) {
                isSynchron = "true";
            } else {
                isSynchron = "false";
            }
            parameters = "\"isShow\":" + isSynchron;
        }
        //获取农历日期
        Calendar calendar1 = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        calendar1.setTimeInMillis(startTime);
        while (startTime_Date != 0) {
            if (startTime_Date < endTime) {
                tempCal.setTimeInMillis(startTime_Date);
                long[] tempDate = ChinaDate.calElement(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH) + 1, tempCal.get(Calendar.DAY_OF_MONTH));
                // Limits are checked before the head of item is examined, so an override numbered
                // past Repeat_num is never consumed.
                if ((Long.parseLong(actionBean.getRepeat_Duetime()) > 0 && startTime_Date / 1000 > Long.parseLong(actionBean.getRepeat_Duetime())) || (Long.parseLong(actionBean.getRepeat_num()) > 0 && count > Long.parseLong(actionBean.getRepeat_num()))) {
                    return;
                }
                // Head-of-list override match. The entry is removed from item before it is
                // rendered.
                if (item.size() > 0 && count == item.get(0).getRepeatNo()) {
                    ActionRepeatBean actionRepeatBean = item.get(0);
                    item.remove(actionRepeatBean);
                    count = count + 1;
                    if (!"4".equals(actionRepeatBean.getStatus())) {
                        Add4(actionBean, actionRepeatBean, count - 1, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                    }
                    if ("1".equals(actionRepeatBean.getModifyAll())) {
                        //操作全部任务
                        DataUtil.createRepeatActionListChinaDate3(actionRepeatBean, (Long.parseLong(actionRepeatBean.getStartTime()) + 24 * 60 * 60) * 1000, endTime, count - 1, new Date(), new Date(), item, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                        return;
                    }
                } else {
                    Add3(actionBean, startScrollTime, endScrollTime, startTime_Date, count, parameters, name, flag, type, contextName, projectId, mid, projectName, location, isPic, isFJ);
                    count = count + 1;
                }
                int[] solar = LunarCalendar.lunarToSolar((int) tempDate[0] + 1, (int) tempDate[1], (int) now[2], false);
                calendar1.set(Calendar.YEAR, solar[0]);
                calendar1.set(Calendar.MONTH, solar[1] - 1);
                calendar1.set(Calendar.DAY_OF_MONTH, solar[2]);
                startTime_Date = calendar1.getTimeInMillis();
                continue;
            }
            return;
        }

    }

    /**
     * Renders one occurrence of actionBean at startTime_Date into JSON object strings. A same-day
     * action gives one record. An action whose start and due times fall on different timeToNowTime
     * values gives one record per day, each with its own timeStamp and seq but the same startTime,
     * endTime and count. Each record is appended to Config.repeatActions and paired with one entry
     * in Config.dayTime. startScrollTime and endScrollTime are millisecond offsets added to
     * startTime_Date and written in seconds.
     */
    private static void Add(ActionBean actionBean, long startScrollTime, long endScrollTime, long startTime_Date, long count, String parameters, String location, boolean isPic, boolean isFJ) {
        boolean isMoreDay;
        long startDay_seq = 0;
        long endDay_seq = 0;
        // The multi-day path needs both start and due times to be positive. They are in seconds
        // and multiplied by 1000 for timeToNowTime. If either is 0 or less, the action is handled
        // as a single-day one.
        if (actionBean.getStartTime() > 0 && actionBean.getDueTime() > 0) {
            startDay_seq = DataUtil.timeToNowTime(actionBean.getStartTime() * 1000);
            endDay_seq = DataUtil.timeToNowTime(actionBean.getDueTime() * 1000);
            if (startDay_seq == endDay_seq) {
                isMoreDay = false;
            } else {
                isMoreDay = true;
            }
        } else {
            isMoreDay = false;
        }
        String str;
        if (isMoreDay) {
            int i = 0;
            // Steps one day at a time from startDay_seq through endDay_seq inclusive, with i as
            // the day index, starting at 0. With the two values exactly 2 days apart, the loop
            // runs three times, adding offsets of 0, 86,400,000 and 172,800,000 ms to
            // startTime_Date.
            for (long temp = startDay_seq; temp <= endDay_seq; temp = temp + 24 * 60 * 60 * 1000) {
                Config.dayTime.add(temp - startDay_seq + startTime_Date);
                // content escapes only double quotes, unlike the fields passed through escapeJava
                // below. startTime is the occurrence's start in seconds and is the same on every
                // day record. endTime shifts it by the action's own length, due minus start. For a
                // start of 1,000 s and an action running from 500 s to 8,000 s, endTime is 1,000 -
                // 500 + 8,000 = 8,500.
                String temp_Str = "{" +
                        //活动id
                        "\"actionid\":" + actionBean.getId() + "," +
                        //本地活动id
                        "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                        //活动开始时间戳
                        "\"timeStamp\":" + (temp - startDay_seq + startTime_Date) + "," +
                        //开始时间
                        "\"startTime\":" + (startTime_Date + startScrollTime) / 1000 + "," +
                        //动作内容
                        "\"content\":\"" + actionBean.getName().replace("\"", "\\\"") + "\"," +
                        //结束时间
                        "\"endTime\":" + ((startTime_Date + startScrollTime) / 1000 - actionBean.getStartTime() + actionBean.getDueTime()) + "," +
                        //任务优先级
                        "\"flag\":" + actionBean.getFlag() + "," +
                        //任务类型
                        "\"type\":" + actionBean.getType() + ",";
                // A stored cross-day sequence for this action, day index i and occurrence count,
                // when present, is used instead of the action's own Seq_Schedule.
                ActionCrossdayseqBean crossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(actionBean.getId(), i, count);
                i = i + 1;
                if (crossdayseqBean == null) {
                    //排序
                    if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                        // A rank in [0, 100000) is added to an instant in seconds: the end instant
                        // on the last day and the start instant on the other days. With a start of
                        // 1,000,000 s and a rank of 5, seq is 1,000,005. Values outside that range
                        // are written as they are.
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (((startTime_Date + endScrollTime) / 1000) + actionBean.getSeq_Schedule()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + ((startTime_Date + startScrollTime) / 1000 + actionBean.getSeq_Schedule()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + actionBean.getSeq_Schedule() + ",";
                    }
                } else {
                    //排序
                    if (crossdayseqBean.getSeq() >= 0 && crossdayseqBean.getSeq() < 100000) {
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (((startTime_Date + endScrollTime) / 1000) + crossdayseqBean.getSeq()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + ((startTime_Date + startScrollTime) / 1000 + crossdayseqBean.getSeq()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + crossdayseqBean.getSeq() + ",";
                    }
                }
                // status, projectId and userId are written without quotes, so the record stays
                // valid JSON only while they are plain numbers. locationName, the context name and
                // the description go through escapeJava, which escapes quotes, backslashes and
                // control characters; location arrives escaped by DataUtil.
                str = str +
                        //活动状态
                        "\"status\":" + actionBean.getStatus() + "," +
                        //活动周期
                        "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                        "\"subname\":\"" + location + "\"," +
                        //位置
                        "\"locationName\":\"" + StringEscapeUtils.escapeJava(actionBean.getLocationName()) + "\"," +
                        //所属情景
                        "\"contextId\":\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId())) + "\"," +
                        //所属项目id
                        "\"projectId\":" + actionBean.getProjectId() + "," +
                        //备注详情
                        "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\"," +
                        //是否是活动
                        "\"isAction\":" + true + ",";
                // isDay is true only for a negative duration. Zero and positive durations both
                // give false.
                if (actionBean.getDurationTime() < 0) {
                    str += "\"isDay\":" + true + ",";
                } else {
                    str += "\"isDay\":" + false + ",";
                }
                // picbool and fjbool are copied from the caller's isPic and isFJ. Every day record
                // of a multi-day occurrence gets the same values.
                if (isPic) {
                    str = str + "\"picbool\":true,";
                } else {
                    str = str + "\"picbool\":false,";
                }
                if (isFJ) {
                    str = str + "\"fjbool\":true,";
                } else {
                    str = str + "\"fjbool\":false,";
                }
                //重复次序
                str = str + "\"count\":" + count + "," +
                        //活动分类
                        "\"isClass\":2," +
                        "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                        "\"mid\":\"" + actionBean.getMid() + "\"," +
                        parameters +
                        "}";
                // Records are appended in loop order, so a multi-day occurrence's records follow
                // one another in Config.repeatActions, first day first.
                Config.repeatActions.add(str);
            }
        } else {
            // Single-day case: one dayTime entry at startTime_Date, and one record whose endTime
            // is startTime_Date plus endScrollTime in seconds, rather than a shift by the action's
            // duration.
            Config.dayTime.add(startTime_Date);
            String temp_Str = "{" +
                    //活动id
                    "\"actionid\":" + actionBean.getId() + "," +
                    //本地活动id
                    "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                    //活动开始时间戳
                    "\"timeStamp\":" + startTime_Date + "," +
                    //开始时间
                    "\"startTime\":" + (startTime_Date + startScrollTime) / 1000 + "," +
                    //动作内容
                    "\"content\":\"" + actionBean.getName().replace("\"", "\\\"") + "\"," +
                    //结束时间
                    "\"endTime\":" + (startTime_Date + endScrollTime) / 1000 + "," +
                    //任务优先级
                    "\"flag\":" + actionBean.getFlag() + "," +
                    //任务类型
                    "\"type\":" + actionBean.getType() + ",";

            // With no cross-day lookup, seq is the start instant in seconds plus the rank when the
            // rank is in [0, 100000), and otherwise the raw Seq_Schedule.
            if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                str = temp_Str + "\"seq\":" + (((startTime_Date + startScrollTime) / 1000) + actionBean.getSeq_Schedule()) + ",";
            } else {
                str = temp_Str + "\"seq\":" + actionBean.getSeq_Schedule() + ",";
            }
            str = str +
                    //活动状态
                    "\"status\":" + actionBean.getStatus() + "," +
                    //活动周期
                    "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                    "\"subname\":\"" + location + "\"," +
                    //位置
                    "\"locationName\":\"" + StringEscapeUtils.escapeJava(actionBean.getLocationName()) + "\"," +
                    //所属情景
                    "\"contextId\":\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId())) + "\"," +
                    //所属项目id
                    "\"projectId\":" + actionBean.getProjectId() + "," +
                    //备注详情
                    "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\"," +
                    //是否是活动
                    "\"isAction\":" + true + ",";
            if (actionBean.getDurationTime() < 0) {
                str += "\"isDay\":" + true + ",";
            } else {
                str += "\"isDay\":" + false + ",";
            }
            if (isPic) {
                str = str + "\"picbool\":true,";
            } else {
                str = str + "\"picbool\":false,";
            }
            if (isFJ) {
                str = str + "\"fjbool\":true,";
            } else {
                str = str + "\"fjbool\":false,";
            }
            //重复次序
            str = str + "\"count\":" + count + "," +
                    //活动分类
                    "\"isClass\":2," +
                    "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                    "\"mid\":\"" + actionBean.getMid() + "\"," +
                    parameters +
                    "}";
            Config.repeatActions.add(str);
        }
    }

    /**
     * Renders one occurrence from a stored override. The override supplies the start and due times
     * (written as stored, in seconds), status, duration and, when not empty, the description. Id,
     * name, flag, type, cycle, location and context still come from actionBean. The loop's
     * candidate date is not passed in, so each timeStamp comes from the override's own start time,
     * or its due time when start is "0". A multi-day override yields one record per day, as in
     * Add.
     */
    private static void Add2(ActionBean actionBean, ActionRepeatBean item, long count, String parameters, String location, boolean isPic, boolean isFJ) {
        String str;
        boolean isMoreDay;
        long startDay_seq = 0;
        long endDay_seq = 0;
        // Parsed without a guard, so a non-numeric start or due time throws NumberFormatException
        // out of the calling loop.
        if (Long.parseLong(item.getStartTime()) > 0 && Long.parseLong(item.getDueTime()) > 0) {
            startDay_seq = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
            endDay_seq = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
            if (startDay_seq == endDay_seq) {
                isMoreDay = false;
            } else {
                isMoreDay = true;
            }
        } else {
            isMoreDay = false;
        }
        if (isMoreDay) {
            int i = 0;
            for (long temp = startDay_seq; temp <= endDay_seq; temp = temp + 24 * 60 * 60 * 1000) {
                String temp_Str = "{" +
                        //活动id
                        "\"actionid\":" + actionBean.getId() + "," +
                        //本地活动id
                        "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                        //开始时间
                        "\"startTime\":" + item.getStartTime() + "," +
                        //动作内容
                        "\"content\":\"" + actionBean.getName().replace("\"", "\\\"") + "\"," +
                        //结束时间
                        "\"endTime\":" + item.getDueTime() + "," +
                        //任务优先级
                        "\"flag\":" + actionBean.getFlag() + "," +
                        //任务类型
                        "\"type\":" + actionBean.getType() + ",";
                ActionCrossdayseqBean crossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(actionBean.getId(), i, count);
                i = i + 1;
                if (crossdayseqBean == null) {
                    //排序
                    if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                        if (temp == endDay_seq) {
                            // seq adds actionBean's rank to the override's due time on the last
                            // day, or its start time on the other days, both in seconds. When
                            // actionBean's rank is outside [0, 100000), the override's own
                            // Seq_Schedule is written instead.
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getDueTime()) + actionBean.getSeq_Schedule()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + actionBean.getSeq_Schedule()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + item.getSeq_Schedule() + ",";
                    }
                } else {
                    //排序
                    if (crossdayseqBean.getSeq() >= 0 && crossdayseqBean.getSeq() < 100000) {
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getDueTime()) + crossdayseqBean.getSeq()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + crossdayseqBean.getSeq()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + crossdayseqBean.getSeq() + ",";
                    }
                }
                str = str +
                        //活动状态
                        "\"status\":" + item.getStatus() + "," +
                        //活动周期
                        "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                        "\"subname\":\"" + location + "\"," +
                        //位置
                        "\"locationName\":\"" + StringEscapeUtils.escapeJava(actionBean.getLocationName()) + "\"," +
                        //所属情景
                        "\"contextId\":\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId())) + "\"," +
                        //所属项目id
                        "\"projectId\":" + actionBean.getProjectId() + ",";
                // Only an exact empty string falls back to actionBean's description. Any other
                // value, whitespace included, is used as it is.
                if ("".equals(item.getDescription())) {
                    str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\",";
                } else {
                    str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(item.getDescription()) + "\",";
                }
                // A duration that does not parse leaves 0, which gives isDay false.
                long Duration = 0;
                try {
                    Duration = Long.parseLong(item.getDurationTime());
                } catch (Exception e) {
                }
                if (Duration < 0) {
                    str += "\"isDay\":" + true + ",";
                } else {
                    str += "\"isDay\":" + false + ",";
                }
                if (isPic) {
                    str = str + "\"picbool\":true,";
                } else {
                    str = str + "\"picbool\":false,";
                }
                if (isFJ) {
                    str = str + "\"fjbool\":true,";
                } else {
                    str = str + "\"fjbool\":false,";
                }
                //重复次序
                str = str + "\"isAction\":" + true + ",\"count\":" + count + "," +
                        //活动分类
                        "\"isClass\":2," +
                        "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                        "\"mid\":\"" + actionBean.getMid() + "\",";
                long startTimeTemp;
                // timeStamp is timeToNowTime of the override's start, or of its due time when
                // start is exactly "0", plus the day offset. Day k of a multi-day override gets
                // that base plus k days.
                if (!"0".equals(item.getStartTime())) {
                    startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
                } else {
                    startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
                }
                startTimeTemp = startTimeTemp + (temp - startDay_seq);
                //活动开始时间戳
                str = str + "\"timeStamp\":" + startTimeTemp + ",";
                Config.dayTime.add(startTimeTemp);
                str = str + parameters +
                        "}";
                Config.repeatActions.add(str);
            }
        } else {
            String temp_Str = "{" +
                    //活动id
                    "\"actionid\":" + actionBean.getId() + "," +
                    //本地活动id
                    "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                    //开始时间
                    "\"startTime\":" + item.getStartTime() + "," +
                    //动作内容
                    "\"content\":\"" + actionBean.getName().replace("\"", "\\\"") + "\"," +
                    //结束时间
                    "\"endTime\":" + item.getDueTime() + "," +
                    //任务优先级
                    "\"flag\":" + actionBean.getFlag() + "," +
                    //任务类型
                    "\"type\":" + actionBean.getType() + ",";
            // The single-day seq uses the override's own rank for both the range test and the sum,
            // added to the override's start in seconds.
            if (item.getSeq_Schedule() >= 0 && item.getSeq_Schedule() < 100000) {
                str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + item.getSeq_Schedule()) + ",";
            } else {
                str = temp_Str + "\"seq\":" + item.getSeq_Schedule() + ",";
            }
            str = str +
                    //活动状态
                    "\"status\":" + item.getStatus() + "," +
                    //活动周期
                    "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                    "\"subname\":\"" + location + "\"," +
                    //位置
                    "\"locationName\":\"" + StringEscapeUtils.escapeJava(actionBean.getLocationName()) + "\"," +
                    //所属情景
                    "\"contextId\":\"" + StringEscapeUtils.escapeJava(SQL.getInstance().getContextName(actionBean.getContextId())) + "\"," +
                    //所属项目id
                    "\"projectId\":" + actionBean.getProjectId() + ",";
            if ("".equals(item.getDescription())) {
                str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\",";
            } else {
                str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(item.getDescription()) + "\",";
            }
            long Duration = 0;
            try {
                Duration = Long.parseLong(item.getDurationTime());
            } catch (Exception e) {
            }
            if (Duration < 0) {
                str += "\"isDay\":" + true + ",";
            } else {
                str += "\"isDay\":" + false + ",";
            }
            if (isPic) {
                str = str + "\"picbool\":true,";
            } else {
                str = str + "\"picbool\":false,";
            }
            if (isFJ) {
                str = str + "\"fjbool\":true,";
            } else {
                str = str + "\"fjbool\":false,";
            }
            //重复次序
            str = str + "\"isAction\":" + true + ",\"count\":" + count + "," +
                    //活动分类
                    "\"isClass\":2," +
                    "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                    "\"mid\":\"" + actionBean.getMid() + "\",";
            long startTimeTemp;
            if (!"0".equals(item.getStartTime())) {
                startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
            } else {
                startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
            }
            //活动开始时间戳
            str = str + "\"timeStamp\":" + startTimeTemp + ",";
            Config.dayTime.add(startTimeTemp);
            str = str + parameters +
                    "}";
            Config.repeatActions.add(str);
        }
    }

    /**
     * Counterpart of Add for a series read from an ActionRepeatBean. Times, cycle, status, rank
     * and description come from actionBean, with start, due and duration as numeric strings. Name,
     * flag, type, context name, project and mid come from the arguments, and the projectName
     * argument is what is written as locationName. actionid is written from getActionId without
     * quotes, and is parsed to a long for the cross-day lookup.
     */
    private static void Add3(ActionRepeatBean actionBean, long startScrollTime, long endScrollTime, long startTime_Date, long count, String parameters, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        String str;
        boolean isMoreDay = false;
        long startDay_seq = 0;
        long endDay_seq = 0;
        // Duration is parsed once, in a try that leaves 0 on failure, and decides isDay for every
        // record this call writes.
        long Duration = 0;
        try {
            Duration = Long.parseLong(actionBean.getDurationTime());
        } catch (Exception e) {
        }
        // Start and due are parsed without a guard, so a non-numeric value throws
        // NumberFormatException. Both must be positive for the multi-day path.
        if (Long.parseLong(actionBean.getStartTime()) > 0 && Long.parseLong(actionBean.getDueTime()) > 0) {
            startDay_seq = DataUtil.timeToNowTime(Long.parseLong(actionBean.getStartTime()) * 1000);
            endDay_seq = DataUtil.timeToNowTime(Long.parseLong(actionBean.getDueTime()) * 1000);
            if (startDay_seq == endDay_seq) {
                isMoreDay = false;
            } else {
                isMoreDay = true;
            }
        }
        if (isMoreDay) {
            int i = 0;
            for (long temp = startDay_seq; temp <= endDay_seq; temp = temp + 24 * 60 * 60 * 1000) {
                String temp_Str = "{" +
                        //活动id
                        "\"actionid\":" + actionBean.getActionId() + "," +
                        //本地活动id
                        "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                        //活动开始时间戳
                        "\"timeStamp\":" + (startTime_Date + (temp - startDay_seq)) + "," +
                        //开始时间
                        "\"startTime\":" + (startTime_Date + startScrollTime) / 1000 + "," +
                        //动作内容
                        "\"content\":\"" + name.replace("\"", "\\\"") + "\"," +
                        //结束时间
                        "\"endTime\":" + ((startTime_Date + startScrollTime) / 1000 - Long.parseLong(actionBean.getStartTime()) + Long.parseLong(actionBean.getDueTime())) + "," +
                        //任务优先级
                        "\"flag\":" + flag + "," +
                        //任务类型
                        "\"type\":" + type + ",";
                // Per-day sequence override, keyed as in Add by the parsed action id, day index i
                // and count.
                ActionCrossdayseqBean crossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(Long.parseLong(actionBean.getActionId()), i, count);
                i = i + 1;
                if (crossdayseqBean == null) {
                    //排序
                    if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (((startTime_Date + endScrollTime) / 1000) + actionBean.getSeq_Schedule()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + ((startTime_Date + startScrollTime) / 1000 + actionBean.getSeq_Schedule()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + actionBean.getSeq_Schedule() + ",";
                    }
                } else {
                    //排序
                    if (crossdayseqBean.getSeq() >= 0 && crossdayseqBean.getSeq() < 100000) {
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (((startTime_Date + endScrollTime) / 1000) + crossdayseqBean.getSeq()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + ((startTime_Date + startScrollTime) / 1000 + crossdayseqBean.getSeq()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + crossdayseqBean.getSeq() + ",";
                    }
                }
                str = str +
                        //活动状态
                        "\"status\":" + actionBean.getStatus() + "," +
                        //活动周期
                        "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                        "\"subname\":\"" + location + "\"," +
                        //位置
                        "\"locationName\":\"" + StringEscapeUtils.escapeJava(projectName) + "\"," +
                        //所属情景
                        "\"contextId\":\"" + StringEscapeUtils.escapeJava(contextName) + "\"," +
                        //所属项目id
                        "\"projectId\":" + projectId + "," +
                        //备注详情
                        "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\"," +
                        //是否是活动
                        "\"isAction\":" + true + ",";
                if (Duration < 0) {
                    str += "\"isDay\":" + true + ",";
                } else {
                    str += "\"isDay\":" + false + ",";
                }
                if (isPic) {
                    str = str + "\"picbool\":true,";
                } else {
                    str = str + "\"picbool\":false,";
                }
                if (isFJ) {
                    str = str + "\"fjbool\":true,";
                } else {
                    str = str + "\"fjbool\":false,";
                }
                //重复次序
                str = str + "\"count\":" + count + "," +
                        //活动分类
                        "\"isClass\":2," +
                        "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                        "\"mid\":\"" + mid + "\"," +
                        parameters +
                        "}";
                // The dayTime entry matches this record's timeStamp, startTime_Date plus the day
                // offset.
                Config.dayTime.add(startTime_Date + (temp - startDay_seq));
                Config.repeatActions.add(str);
            }
        } else {
            String temp_Str = "{" +
                    //活动id
                    "\"actionid\":" + actionBean.getActionId() + "," +
                    //本地活动id
                    "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                    //活动开始时间戳
                    "\"timeStamp\":" + startTime_Date + "," +
                    //开始时间
                    "\"startTime\":" + (startTime_Date + startScrollTime) / 1000 + "," +
                    //动作内容
                    "\"content\":\"" + name.replace("\"", "\\\"") + "\"," +
                    //结束时间
                    "\"endTime\":" + (startTime_Date + endScrollTime) / 1000 + "," +
                    //任务优先级
                    "\"flag\":" + flag + "," +
                    //任务类型
                    "\"type\":" + type + ",";
            if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                str = temp_Str + "\"seq\":" + (((startTime_Date + startScrollTime) / 1000) + actionBean.getSeq_Schedule()) + ",";
            } else {
                str = temp_Str + "\"seq\":" + actionBean.getSeq_Schedule() + ",";
            }
            str = str +
                    //活动状态
                    "\"status\":" + actionBean.getStatus() + "," +
                    //活动周期
                    "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                    "\"subname\":\"" + location + "\"," +
                    //位置
                    "\"locationName\":\"" + StringEscapeUtils.escapeJava(projectName) + "\"," +
                    //所属情景
                    "\"contextId\":\"" + StringEscapeUtils.escapeJava(contextName) + "\"," +
                    //所属项目id
                    "\"projectId\":" + projectId + "," +
                    //备注详情
                    "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\"," +
                    //是否是活动
                    "\"isAction\":" + true + ",";
            if (Duration < 0) {
                str += "\"isDay\":" + true + ",";
            } else {
                str += "\"isDay\":" + false + ",";
            }
            if (isPic) {
                str = str + "\"picbool\":true,";
            } else {
                str = str + "\"picbool\":false,";
            }
            if (isFJ) {
                str = str + "\"fjbool\":true,";
            } else {
                str = str + "\"fjbool\":false,";
            }
            //重复次序
            str = str + "\"count\":" + count + "," +
                    //活动分类
                    "\"isClass\":2," +
                    "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                    "\"mid\":\"" + mid + "\"," +
                    parameters +
                    "}";
            Config.dayTime.add(startTime_Date);
            Config.repeatActions.add(str);
        }
    }

    /**
     * Counterpart of Add2 for a series read from an ActionRepeatBean. The override item gives
     * times, status, rank, duration and description. actionBean gives the action id, id_Local,
     * cycle, fallback description and day rank. The remaining display fields come from the
     * arguments. isDay, picbool and fjbool follow mid here, an ordering that does not matter to a
     * JSON reader.
     */
    private static void Add4(ActionRepeatBean actionBean, ActionRepeatBean item, long count, String parameters, String name, int flag, int type, String contextName, int projectId, int mid, String projectName, String location, boolean isPic, boolean isFJ) {
        String str;
        boolean isMoreDay;
        long startDay_seq = 0;
        long endDay_seq = 0;
        if (Long.parseLong(item.getStartTime()) > 0 && Long.parseLong(item.getDueTime()) > 0) {
            startDay_seq = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
            endDay_seq = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
            if (startDay_seq == endDay_seq) {
                isMoreDay = false;
            } else {
                isMoreDay = true;
            }
        } else {
            isMoreDay = false;
        }
        if (isMoreDay) {
            int i = 0;
            for (long temp = startDay_seq; temp <= endDay_seq; temp = temp + 24 * 60 * 60 * 1000) {
                String temp_Str = "{" +
                        //活动id
                        "\"actionid\":" + actionBean.getActionId() + "," +
                        //本地活动id
                        "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                        //开始时间
                        "\"startTime\":" + item.getStartTime() + "," +
                        //动作内容
                        "\"content\":\"" + name.replace("\"", "\\\"") + "\"," +
                        //结束时间
                        "\"endTime\":" + item.getDueTime() + "," +
                        //任务优先级
                        "\"flag\":" + flag + "," +
                        //任务类型
                        "\"type\":" + type + ",";
                // Cross-day lookup keyed by the parsed series action id, day index i and count.
                ActionCrossdayseqBean crossdayseqBean = SQL.getInstance().getActionCrossdayseqByActionIdAndCount(Long.parseLong(actionBean.getActionId()), i, count);
                i = i + 1;
                if (crossdayseqBean == null) {
                    //排序
                    if (actionBean.getSeq_Schedule() >= 0 && actionBean.getSeq_Schedule() < 100000) {
                        if (temp == endDay_seq) {
                            // actionBean's rank is added to the override's due time on the last
                            // day, or its start time on the other days, in seconds. Out of range,
                            // the override's own Seq_Schedule is written.
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getDueTime()) + actionBean.getSeq_Schedule()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + actionBean.getSeq_Schedule()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + item.getSeq_Schedule() + ",";
                    }
                } else {
                    //排序
                    if (crossdayseqBean.getSeq() >= 0 && crossdayseqBean.getSeq() < 100000) {
                        if (temp == endDay_seq) {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getDueTime()) + crossdayseqBean.getSeq()) + ",";
                        } else {
                            str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + crossdayseqBean.getSeq()) + ",";
                        }
                    } else {
                        str = temp_Str + "\"seq\":" + crossdayseqBean.getSeq() + ",";
                    }
                }
                str = str +
                        //活动状态
                        "\"status\":" + item.getStatus() + "," +
                        //活动周期
                        "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                        "\"subname\":\"" + location + "\"," +
                        //位置
                        "\"locationName\":\"" + StringEscapeUtils.escapeJava(projectName) + "\"," +
                        //所属情景
                        "\"contextId\":\"" + StringEscapeUtils.escapeJava(contextName) + "\"," +
                        //所属项目id
                        "\"projectId\":" + projectId + ",";
                if ("".equals(item.getDescription())) {
                    str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\",";
                } else {
                    str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(item.getDescription()) + "\",";
                }
                // A non-numeric duration leaves 0, so isDay is false.
                long Duration = 0;
                try {
                    Duration = Long.parseLong(item.getDurationTime());
                } catch (Exception e) {
                }
                //重复次序
                str = str + "\"isAction\":" + true + ",\"count\":" + count + "," +
                        //活动分类
                        "\"isClass\":2," +
                        "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                        "\"mid\":\"" + mid + "\",";
                if (Duration < 0) {
                    str += "\"isDay\":" + true + ",";
                } else {
                    str += "\"isDay\":" + false + ",";
                }
                if (isPic) {
                    str = str + "\"picbool\":true,";
                } else {
                    str = str + "\"picbool\":false,";
                }
                if (isFJ) {
                    str = str + "\"fjbool\":true,";
                } else {
                    str = str + "\"fjbool\":false,";
                }
                long startTimeTemp;
                if (!"0".equals(item.getStartTime())) {
                    startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
                } else {
                    startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
                }
                startTimeTemp = startTimeTemp + (temp - startDay_seq);
                //活动开始时间戳
                str = str + "\"timeStamp\":" + startTimeTemp + ",";
                Config.dayTime.add(startTimeTemp);
                str = str + parameters +
                        "}";
                Config.repeatActions.add(str);
            }
        } else {
            String temp_Str = "{" +
                    //活动id
                    "\"actionid\":" + actionBean.getActionId() + "," +
                    //本地活动id
                    "\"actionidlocal\":" + actionBean.getId_Local() + "," +
                    //开始时间
                    "\"startTime\":" + item.getStartTime() + "," +
                    //动作内容
                    "\"content\":\"" + name.replace("\"", "\\\"") + "\"," +
                    //结束时间
                    "\"endTime\":" + item.getDueTime() + "," +
                    //任务优先级
                    "\"flag\":" + flag + "," +
                    //任务类型
                    "\"type\":" + type + ",";
            if (item.getSeq_Schedule() >= 0 && item.getSeq_Schedule() < 100000) {
                str = temp_Str + "\"seq\":" + (Long.parseLong(item.getStartTime()) + item.getSeq_Schedule()) + ",";
            } else {
                str = temp_Str + "\"seq\":" + item.getSeq_Schedule() + ",";
            }
            str = str +
                    //活动状态
                    "\"status\":" + item.getStatus() + "," +
                    //活动周期
                    "\"cycle\":\"" + actionBean.getCycle() + "\"," +
                    "\"subname\":\"" + location + "\"," +
                    //位置
                    "\"locationName\":\"" + StringEscapeUtils.escapeJava(projectName) + "\"," +
                    //所属情景
                    "\"contextId\":\"" + StringEscapeUtils.escapeJava(contextName) + "\"," +
                    //所属项目id
                    "\"projectId\":" + projectId + ",";
            if ("".equals(item.getDescription())) {
                str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(actionBean.getDescription()) + "\",";
            } else {
                str = str + "\"desc\":\"" + StringEscapeUtils.escapeJava(item.getDescription()) + "\",";
            }
            long Duration = 0;
            try {
                Duration = Long.parseLong(item.getDurationTime());
            } catch (Exception e) {
            }
            //重复次序
            str = str + "\"isAction\":" + true + ",\"count\":" + count + "," +
                    //活动分类
                    "\"isClass\":2," +
                    "\"userId\":" + UserSharedPreferences.getString("UserId") + "," +
                    "\"mid\":\"" + mid + "\",";
            if (Duration < 0) {
                str += "\"isDay\":" + true + ",";
            } else {
                str += "\"isDay\":" + false + ",";
            }
            if (isPic) {
                str = str + "\"picbool\":true,";
            } else {
                str = str + "\"picbool\":false,";
            }
            if (isFJ) {
                str = str + "\"fjbool\":true,";
            } else {
                str = str + "\"fjbool\":false,";
            }
            long startTimeTemp;
            // Single day: timeStamp comes from the override's start, or from its due time when
            // start is "0", with no day offset.
            if (!"0".equals(item.getStartTime())) {
                startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getStartTime()) * 1000);
            } else {
                startTimeTemp = DataUtil.timeToNowTime(Long.parseLong(item.getDueTime()) * 1000);
            }
            //活动开始时间戳
            str = str + "\"timeStamp\":" + startTimeTemp + ",";
            str = str + parameters +
                    "}";
            Config.dayTime.add(startTimeTemp);
            Config.repeatActions.add(str);
        }
    }
}
