/*
 * Checks HomeActivity.getFreeTime against two busy schedule items today: from a given second it
 * returns the first gap, one long enough for the duration when one is given.
 */
package com.example.wegoal.ui.home.activity;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.example.wegoal.utils.FreeTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void freeTimeIsTheFirstGapBetweenScheduledActions() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // nine is 09:00 today in seconds; day stays in milliseconds as the items' stamp.
        long nine = day.getTimeInMillis() / 1000 + 9 * 3600;
        // busy 9:00-10:00 and 10:30-11:00
        SQL.getInstance().insertScheduleItemBeanList(Arrays.asList(
                item(day.getTimeInMillis(), nine, nine + 3600), item(day.getTimeInMillis(), nine + 5400, nine + 7200)));
        HomeActivity home = new HomeActivity();

        // 30 minutes fit the gap from 10:00 to 10:30; an hour does not, so the next start is
        // 11:00.
        assertEquals(nine + 3600, home.getFreeTime(nine, 1800).getStartTime());
        assertEquals(nine + 7200, home.getFreeTime(nine, 3600).getStartTime());
        // From 09:10 the gap runs from 10:00 to 10:30.
        FreeTime gap = home.getFreeTime(nine + 600);
        assertEquals(nine + 3600, gap.getStartTime());
        assertEquals(nine + 5400, gap.getDueTime());
        // From 10:40, inside the second item, the gap comes back with due time 0.
        assertEquals(0, home.getFreeTime(nine + 6000).getDueTime());
    }

    private static ScheduleItemBean item(long dayMs, long start, long end) {
        ScheduleItemBean item = new ScheduleItemBean();
        item.setTimeStamp(dayMs);
        item.setIsClass(2);
        item.setIsAction(true);
        item.setIsShow(true);
        item.setStartTime(start);
        item.setEndTime(end);
        return item;
    }
}
