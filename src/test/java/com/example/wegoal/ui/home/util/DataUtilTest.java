/*
 * Robolectric tests of how DataUtil turns stored actions and their per-occurrence changes into
 * schedule items, read back through rows as "date time #count" strings. They cover daily, weekly,
 * monthly and solar and lunar yearly repeats, and changes to one occurrence or to all later ones.
 * They also check that a built range is recorded, cross-day seqs, and times stored in another
 * zone. setUp pins the zone and user 7 as HomeViewsTest does; tearDown restores the zone.
 */
package com.example.wegoal.ui.home.util;

import android.app.Application;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionCrossdayseqBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {
    private Application app;
    private TimeZone machineZone;

    @Before
    public void setUp() {
        // the builders step whole 24-hour days, as in the app's home zone, which has no summer time
        machineZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = RuntimeEnvironment.getApplication();
        SQL.init(app);
        UserSharedPreferences.init(app);
        UserSharedPreferences.saveString("UserId", "7");
        Config.timeZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(machineZone);
    }

    /** Local time in seconds, as actions keep it. */
    private static long at(int y, int m, int d, int h) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current seconds and milliseconds so values are whole hours; m - 1
        // because Calendar counts months from 0.
        c.clear();
        c.set(y, m - 1, d, h, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static ActionBean action(long id, String cycle, int every, long start, int lunar) {
        ActionBean a = new ActionBean();
        a.setId(id);
        a.setName("a" + id);
        a.setCycle(cycle);
        a.setRepeat_every(every);
        // Weekly actions get a repeat_week of "1|", the others an empty one.
        a.setRepeat_week("w".equals(cycle) ? "1|" : "");
        a.setStartTime(start);
        a.setDueTime(start + 3600);
        a.setLunarFlag(lunar);
        a.setTimezone(TimeZone.getDefault().getID());
        SQL.getInstance().insertAction(a);
        return a;
    }

    /**
     * Every change targets action 2; status and start come from the caller, and the due time is an
     * hour after the start.
     */
    private static ActionRepeatBean change(int repeatNo, String status, long start) {
        ActionRepeatBean r = new ActionRepeatBean();
        r.setActionId("2");
        r.setRepeatNo(repeatNo);
        r.setStatus(status);
        r.setStartTime(String.valueOf(start));
        r.setDueTime(String.valueOf(start + 3600));
        r.setDescription("");
        return r;
    }

    private static List<String> rows(List<ScheduleItemBean> items, int n) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        List<String> list = new ArrayList<>();
        for (ScheduleItemBean s : items.subList(0, Math.min(n, items.size()))) {
            // The date comes from the item's millisecond stamp, the hour from its start in
            // seconds, then its occurrence count; only the first n items are read.
            list.add(day.format(new Date(s.getTimeStamp())) + " " + time.format(new Date(s.getStartTime() * 1000)) + " #" + s.getCount());
        }
        return list;
    }

    private static List<String> rows(long actionId, int n) {
        // All items of one action, from time 0.
        return rows(SQL.getInstance().getScheduleListByActionIdAndTime(actionId, 0), n);
    }

    @Test
    public void repeatsBecomeRowsForARange() {
        // Every 2 days from 1 January: #45 falls 88 days on, on 30 March.
        action(1, "d", 2, at(2025, 1, 1, 9), 0);
        // Every 2 weeks from Monday 13 January: #7 is 7 April; #8 would be 21 April but is moved
        // to 22 April 14:00; #9 on 5 May has status "4" and is missing; #10 lands on 19 May.
        action(2, "w", 2, at(2025, 1, 13, 9), 0);
        action(3, "m", 1, at(2025, 1, 31, 9), 0);
        // Yearly from 29 February 2024; inside the range only #3 falls, on 28 February 2026.
        action(4, "y", 1, at(2024, 2, 29, 9), 0);
        action(5, "y", 0, at(2024, 2, 9, 9), 1);
        // the 8th weekly occurrence moved to Tuesday afternoon, the 9th deleted
        SQL.getInstance().insertactionrepeatlist(Arrays.asList(
                change(8, "0", at(2025, 4, 22, 14)), change(9, "4", at(2025, 5, 5, 9))));

        // the week of Wednesday 2 April 2025 and the 50 weeks after it
        long ts = at(2025, 4, 2, 12) * 1000;
        // The range opens on Sunday 30 March, as the daily rows show.
        DataUtil.createActionData(ts);

        assertEquals(Arrays.asList("2025-03-30 09:00 #45", "2025-04-01 09:00 #46", "2025-04-03 09:00 #47"), rows(1, 3));
        assertEquals(Arrays.asList("2025-04-07 09:00 #7", "2025-04-22 14:00 #8", "2025-05-19 09:00 #10", "2025-06-02 09:00 #11"), rows(2, 4));
        // a day that a month or year lacks falls on its last day, and the next date keeps the first day
        assertEquals(Arrays.asList("2025-03-31 09:00 #3", "2025-04-30 09:00 #4", "2025-05-31 09:00 #5"), rows(3, 3));
        assertEquals(Arrays.asList("2026-02-28 09:00 #3"), rows(4, 9));
        // 腊月三十: lunar 2025 has a 29-day 腊月, so it falls on 廿九
        assertEquals(Arrays.asList("2026-02-16 09:00 #3"), rows(5, 9));
        // the range is recorded as built, so a second call builds nothing
        assertEquals(0, DataUtil.createActionData(ts));
    }

    @Test
    public void aChangeToAllLaterOccurrencesBeforeTheWindowShapesIt() {
        // Daily from 1 January 09:00, so occurrence n falls n - 1 days on: #60 is 1 March, #90 is
        // 31 March.
        action(2, "d", 1, at(2025, 1, 1, 9), 0);
        // from the 60th occurrence (1 March) on at 15:00, from the 90th (31 March) on at 16:00, the 93rd at 18:00
        for (ActionRepeatBean r : Arrays.asList(change(60, "0", at(2025, 3, 1, 15)), change(90, "0", at(2025, 3, 31, 16)), change(93, "0", at(2025, 4, 3, 18)))) {
            // 60 and 90 get modifyAll "1", which changes every later occurrence; 93 gets "0",
            // which changes only itself.
            r.setModifyAll(r.getRepeatNo() < 93 ? "1" : "0");
            r.setCycle("d");
            r.setRepeat_every("1");
            r.setRepeat_num("0");
            SQL.getInstance().insertOrReplaceActionRepeat(r);
        }

        DataUtil.createActionData(at(2025, 4, 2, 12) * 1000);

        // The range starts at #89 with the 15:00 from the #60 change; #90 to #92 take 16:00, #93
        // alone 18:00, and #94 goes back to 16:00.
        assertEquals(Arrays.asList("2025-03-30 15:00 #89", "2025-03-31 16:00 #90", "2025-04-01 16:00 #91",
                "2025-04-02 16:00 #92", "2025-04-03 18:00 #93", "2025-04-04 16:00 #94"), rows(2, 6));
    }

    @Test
    public void lunarYearlyRepeatKeepsItsDay() {
        // 正月十五 and 腊月三十 (the last day of 腊月 in years where it has 29 days)
        assertEquals(Arrays.asList("2024-02-24 09:00 #1", "2025-02-12 09:00 #2", "2026-03-03 09:00 #3"),
                rows(DataUtil.initAction(action(6, "y", 0, at(2024, 2, 24, 9), 1)), 3));
        // initAction returns the action's id, which rows then reads.
        assertEquals(Arrays.asList("2024-02-09 09:00 #1", "2025-01-28 09:00 #2", "2026-02-16 09:00 #3"),
                rows(DataUtil.initAction(action(7, "y", 0, at(2024, 2, 9, 9), 1)), 3));
    }

    @Test
    public void fullRebuildReadsEachDaysSeqAndMovesTimesIntoTheDeviceZone() {
        // In milliseconds here, unlike HomeViewsTest.
        long today = DataUtil.timeToNowTime(System.currentTimeMillis());
        ActionBean a = action(8, "", 0, today / 1000 + 9 * 3600, 0);
        // Due a day after start, so the action spans two days; inserted again with the new due
        // time.
        a.setDueTime(a.getStartTime() + 86400);
        SQL.getInstance().insertAction(a);
        SQL.getInstance().insertActionCrossdayseqList(Arrays.asList(
                new ActionCrossdayseqBean(null, 8, 0, 0, 5, "", 7), new ActionCrossdayseqBean(null, 8, 0, 1, 6, "", 7)));
        // stored in a zone 3 hours east of the device's
        int east = Config.timeZone.getRawOffset() / 60000 + 180;
        ActionBean b = action(9, "", 0, today / 1000 + 30 * 3600, 0);
        // For Shanghai 480 + 180 gives 660 minutes, so the stored zone is GMT+11:00.
        b.setTimezone(String.format("GMT%s%02d:%02d", east < 0 ? "-" : "+", Math.abs(east) / 60, Math.abs(east) % 60));
        SQL.getInstance().insertAction(b);

        DataUtil.createInitialData(4, app);

        // The first day's item has seq start + 5 and the second day's due + 6, from the two stored
        // seq rows.
        assertEquals(a.getStartTime() + 5, SQL.getInstance().getScheduleItemListByTimeStampMonth(today).get(0).getSeq());
        assertEquals(a.getDueTime() + 6, SQL.getInstance().getScheduleItemListByTimeStampMonth(today + DataUtil.DAY_MS).get(0).getSeq());
        // After the rebuild b's start is 3 hours later and its zone is the device's.
        assertEquals(b.getStartTime() + 3 * 3600, SQL.getInstance().getAction(9).getStartTime());
        assertEquals(Config.timeZone.getID(), SQL.getInstance().getAction(9).getTimezone());
    }
}
