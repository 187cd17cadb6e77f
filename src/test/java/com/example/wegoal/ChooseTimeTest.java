/*
 * Robolectric tests of ChooseTimeActivity's time rules. open sends extras the way ActionsxActivity
 * does, the tests work the date-time, duration, reminder and repeat dialogs, and save clicks
 * finish and returns the result intent for the asserts. Times come from at, which counts from a
 * Tuesday at least a week ahead, so picked times stay in the future. setUp sets the
 * default-duration preference each test relies on.
 */
package com.example.wegoal;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of ChooseTimeActivity that an action's times rest on: start, due, duration,
 * reminder and repeat end, each as the screen returns them to its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTimeTest {
    private long start;

    @Before
    public void setUp() {
        // With this stored value, a start picked with no due gets a 3600-second duration.
        UserSharedPreferences.saveString("ACTIONDURATIONTIME", "4");
        start = at(0, 10, 0);
    }

    /** The day so many days after a Tuesday about two weeks ahead, so that every time stays in the future. */
    private static Calendar day(int days, int h, int min) {
        // Adding 14 days and then setting DAY_OF_WEEK lands on the Tuesday of that calendar week,
        // still at least a week ahead; days then counts on from it, so at(6, ...) is the following
        // Monday.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 14);
        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, h);
        c.set(Calendar.MINUTE, min);
        // Milliseconds are not reset; at drops them by integer division, so results compare in
        // whole seconds.
        c.set(Calendar.SECOND, 0);
        return c;
    }

    /** That day's time in seconds. */
    static long at(int days, int h, int min) {
        return day(days, h, min).getTimeInMillis() / 1000;
    }

    /** Opens the screen as ActionsxActivity does: times in ms, the rest as text. */
    private ChooseTimeActivity open(long s, long due, long duration, String sfnls, String cycle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseTimeActivity.class);
        // Start and due go as millisecond strings; the reminder is "0" without a start and "600"
        // with one, and repeatnum "-1" means no count.
        intent.putExtra("starttime", s * 1000 + "");
        intent.putExtra("duetime", due * 1000 + "");
        intent.putExtra("durationtime", duration + "");
        intent.putExtra("sfnls", sfnls);
        intent.putExtra("remindtime", s == 0 ? "0" : "600");
        intent.putExtra("cycle", cycle);
        intent.putExtra("repeatevery", "0");
        intent.putExtra("repeatweek", "");
        intent.putExtra("repeatduetime", "0");
        intent.putExtra("repeatnum", "-1");
        return Robolectric.buildActivity(ChooseTimeActivity.class, intent).setup().get();
    }

    /** Picks a day and a time (minute as a 5-minute slot) in the date-time dialog and confirms. */
    private static void pick(int days, int h, int slot) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        date(dialog, days);
        TimePicker time = dialog.findViewById(R.id.tpPicker);
        time.setCurrentHour(h);
        time.setCurrentMinute(slot);
        dialog.findViewById(R.id.positiveButton).performClick();
    }

    /** Sets the dialog's date picker to that day. */
    private static void date(Dialog dialog, int days) {
        // updateDate takes only year, month and day from this calendar.
        Calendar c = day(days, 0, 0);
        ((DatePicker) dialog.findViewById(R.id.dpPicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    }

    private static Intent save(ChooseTimeActivity a) {
        a.findViewById(R.id.finish).performClick();
        // Result code 1 is what ActionsxActivity is given back on a save.
        assertEquals(1, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void startTakesTheDefaultDurationAndAReminder() {
        ChooseTimeActivity a = open(0, 0, 0, "0", "");
        a.findViewById(R.id.createaction_time_kaishi).performClick();
        // Day 0 at 10:00 with slot 6 gives 10:30; the due follows one default hour later at 11:30,
        // and the reminder defaults to 600 seconds.
        pick(0, 10, 6);
        Intent r = save(a);
        assertEquals(at(0, 10, 30), r.getLongExtra("starttime", 0));
        assertEquals(at(0, 11, 30), r.getLongExtra("duetime", 0));
        assertEquals(3600, r.getLongExtra("durationtime", 0));
        assertEquals("600", r.getStringExtra("remindtime"));
    }

    @Test
    public void dueSetsTheDurationOrTheStart() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        a.findViewById(R.id.createaction_time_jiezhi).performClick();
        // With start 10:00, a due of 12:00 gives duration 7200.
        pick(0, 12, 0);
        assertEquals(7200, save(a).getLongExtra("durationtime", 0));

        // Without a start, the 12:00 due minus the 1800-second duration gives start 11:30.
        a = open(0, 0, 1800, "0", "");
        a.findViewById(R.id.createaction_time_jiezhi).performClick();
        pick(0, 12, 0);
        assertEquals(at(0, 11, 30), save(a).getLongExtra("starttime", 0));
    }

    @Test
    public void durationStepsMoveTheDue() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        a.findViewById(R.id.createaction_repeat_cxsj).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // From 3600, addhalf adds 1800 and removeminute takes 300, giving 5100, and the due moves
        // to start + 5100.
        dialog.findViewById(R.id.addhalf).performClick();
        dialog.findViewById(R.id.removeminute).performClick();
        dialog.findViewById(R.id.wancheng).performClick();
        Intent r = save(a);
        assertEquals(5100, r.getLongExtra("durationtime", 0));
        assertEquals(start + 5100, r.getLongExtra("duetime", 0));
    }

    @Test
    public void reminderStepsBeforeTheStart() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        a.findViewById(R.id.tixing).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // From the opening 600, addhour adds 3600 and addfiveminute adds 300, giving "4500".
        dialog.findViewById(R.id.addhour).performClick();
        dialog.findViewById(R.id.addfiveminute).performClick();
        dialog.findViewById(R.id.wancheng).performClick();
        assertEquals("4500", save(a).getStringExtra("remindtime"));
    }

    @Test
    public void repeatEndsOnAChosenDayOrAfterACount() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "d");
        a.findViewById(R.id.createaction_repeat_jzsj).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_list)).performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Dialog day = ShadowDialog.getLatestDialog();
        date(day, 40);
        day.findViewById(R.id.positiveButton).performClick();
        assertEquals(at(40, 23, 59) + 59, save(a).getLongExtra("repeatduetime", 0));

        a = open(start, start + 3600, 3600, "0", "d");
        a.findViewById(R.id.createaction_repeat_jzsj).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_list)).performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.ed)).setText("5");
        count.findViewById(R.id.wancheng).performClick();
        Intent r = save(a);
        assertEquals("5", r.getStringExtra("repeatnum"));
        assertEquals(0, r.getLongExtra("repeatduetime", -1));
    }

    @Test
    public void customWeeklyRepeatMovesTheStartToTheFirstChosenDay() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        a.findViewById(R.id.createaction_repeat_chongfu).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_list)).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();
        Dialog custom = ShadowDialog.getLatestDialog();
        Spinner unit = custom.findViewById(R.id.sp1);
        unit.getOnItemSelectedListener().onItemSelected(unit, null, 1, 1);
        Spinner every = custom.findViewById(R.id.num);
        every.getOnItemSelectedListener().onItemSelected(every, null, 1, 1);
        custom.findViewById(R.id.l_week_1).performClick();
        custom.findViewById(R.id.wancheng).performClick();
        Intent r = save(a);
        assertEquals("w", r.getStringExtra("cycle"));
        assertEquals("2", r.getStringExtra("repeatevery"));
        assertEquals("1|", r.getStringExtra("repeatweek"));
        // Start moves from Tuesday 10:00 to the Monday six days on, and due keeps its one-hour
        // gap.
        assertEquals(at(6, 10, 0), r.getLongExtra("starttime", 0));
        assertEquals(at(6, 11, 0), r.getLongExtra("duetime", 0));
    }

    @Test
    public void keepsTheLunarFlag() {
        // An sfnls of "1" comes back unchanged as int 1.
        assertEquals(1, save(open(start, start + 3600, 3600, "1", "")).getIntExtra("sfnls", 0));
    }

    @Test
    public void refusesADueBeforeTheStart() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        a.findViewById(R.id.createaction_time_jiezhi).performClick();
        // A due of 9:00, before the 10:00 start, blocks the save, so the screen stays open.
        pick(0, 9, 0);
        a.findViewById(R.id.finish).performClick();
        assertFalse(a.isFinishing());
    }

    @Test
    public void timesLateInTheHourKeepTheirHour() {
        // Start 10:57 shows as 10:55, rounded down to its 5-minute slot within the same hour;
        // confirming the due dialog unchanged likewise turns 11:58 into 11:55.
        ChooseTimeActivity a = open(at(0, 10, 57), at(0, 11, 58), 3660, "0", "");
        String label = ((TextView) a.findViewById(R.id.createaction_time_tv_kaishi)).getText().toString();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(at(0, 10, 55) * 1000)), label.substring(0, 16));
        a.findViewById(R.id.createaction_time_jiezhi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(at(0, 11, 55), save(a).getLongExtra("duetime", 0));
    }

    @Test
    public void allDayWithoutAChosenDayIsToday() {
        ChooseTimeActivity a = open(start, start + 3600, 3600, "0", "");
        // With the all-day switch on and no day picked, start becomes today's midnight in seconds
        // rather than the passed day, and duration is -1.
        a.findViewById(R.id.collectbox_switch).performClick();
        Intent r = save(a);
        Calendar today = Calendar.getInstance();
        // set leaves the milliseconds, which the division by 1000 drops.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
        assertEquals(today.getTimeInMillis() / 1000, r.getLongExtra("starttime", 0));
        assertEquals(-1, r.getLongExtra("durationtime", 0));
    }
}
