/*
 * Robolectric tests that build HomeActivity over the local SQL store and check what its home views
 * show and save. They cover the rows of the week, three-day, single-day and month views, the
 * editor a row opens, and time changes made through a row's time dialog and its presets. They also
 * cover drag reordering of perspectives and contexts, and adding an action from a project dialog.
 * setUp pins the JVM zone, signs in user 7 and points Config.toptime at today; each test then
 * inserts rows, builds the activity through home and reads the lists back with texts. Tests that
 * change data with no network, or with the server at an unreachable address, also check the sync
 * queue that SQL keeps.
 */
package com.example.wegoal.ui.home;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.example.wegoal.ProjectsTest;
import com.example.wegoal.R;
import com.example.wegoal.WelcomeTest;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    /**
     * One day in seconds (86400), the unit of action times; it is multiplied by 1000 wherever a
     * value is in milliseconds, as Config.toptime and the month cells' tags are.
     */
    private static final long DAY = 24 * 3600;
    private Application app;
    /**
     * The JVM's zone before setUp changes it; TimeZone.setDefault is global to the JVM, so
     * tearDown must put this back or later test classes would run in the changed zone.
     */
    private TimeZone machineZone;
    /**
     * The day stamp for now, in seconds, that every test adds hours and days to.
     */
    private long today;

    @Before
    public void setUp() {
        // the schedule steps whole 24-hour days, as in the app's home zone
        machineZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.init(app);
        SQL.init(app);
        BaseNetService.init(app);
        // The user id the app reads from preferences; the projects made below carry the same user
        // id 7.
        UserSharedPreferences.saveString("UserId", "7");
        // Assigned after the default changes, so Config.timeZone and the JVM agree on the zone.
        Config.timeZone = TimeZone.getDefault();
        // timeToNowTime works in milliseconds; dividing by 1000 gives the seconds that action
        // start and due times use, and the next line turns it back into milliseconds for
        // Config.toptime.
        today = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;
        // Config.toptime is the day the views open on; tests that move it after the activity
        // exists call listViewNotifyDataSetChanged so the shown list follows.
        Config.toptime = today * 1000;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(machineZone);
    }

    /**
     * Stores an action lasting one hour from start (seconds) in the given project, with empty
     * repeat week, context and contact, and returns it so a test can change fields and call
     * updateAction; in these tests an empty cycle makes a one-off action and "d" with repeat_every
     * 1 a daily one.
     */
    private static ActionBean action(long id, String name, String cycle, long start, int projectId) {
        ActionBean a = new ActionBean();
        a.setId(id);
        a.setName(name);
        a.setCycle(cycle);
        a.setRepeat_week("");
        a.setContextId("");
        a.setContactId("");
        a.setStartTime(start);
        a.setDueTime(start + 3600);
        a.setProjectId(projectId);
        // The device's own zone, so the stored times need no shift; DataUtilTest shows an action
        // stored under another zone having its times moved.
        a.setTimezone(TimeZone.getDefault().getID());
        SQL.getInstance().insertAction(a);
        return a;
    }

    /**
     * Saves the view choice before the activity starts so it opens on that view: in these tests 3
     * shows three days, 4 a week under its header, 5 the month grid and 2 a single day's list.
     */
    private static HomeActivity home(String indexflag) {
        UserSharedPreferences.saveString("INDEXFLAG", indexflag);
        new HomeFragment().listViewNotifyDataSetChanged3();
        // setup() takes the activity through create, start and resume, so its lists are filled
        // before a test reads them.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Reads one TextView from each row the list has laid out. The explicit measure and layout make
     * the RecyclerView create its rows, and the 10000-pixel height lets a list of ordinary length
     * lay out every row at once, since getChildCount counts only the rows laid out. Several
     * callers ignore the result and call it only for that layout. Every row must hold a TextView
     * with textId, or the cast or the getText call fails.
     */
    private static List<String> texts(HomeActivity activity, int listId, int textId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * A null active network makes the app see no connection; the tests that call this then check
     * what the app stored in SQL.
     */
    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void weekViewStartsWithItsWeekHeader() {
        // The week view's data is built here before the activity starts; the same 4 goes to home
        // below.
        DataUtil.createInitialWeekData(4, app);
        action(1, "写周报", "", today + 10 * 3600, 0);
        List<String> days = texts(home("4"), R.id.list, R.id.day);
        // The first row reads 第, a week number and 周; the assert message shows the text when it
        // does not.
        assertTrue(days.get(0), days.get(0).matches("第\\d+周"));
        // Eight rows: the week header and seven more.
        assertEquals(8, days.size());
    }

    @Test
    public void threeDayViewShowsEachDaysActionsAnEmptyDayAndOpensTheEditor() {
        action(1, "写周报", "", today + 10 * 3600, 0);
        action(2, "开会", "", today + 2 * DAY + 9 * 3600, 0);
        HomeActivity activity = home("3");

        // One row per day over three days from today: the action at 10:00 today, an empty name for
        // tomorrow, which has no action, and the action two days on at 09:00.
        assertEquals(Arrays.asList("写周报", "", "开会"), texts(activity, R.id.list, R.id.name));

        // a change made on another screen reaches the list that shows, through a new HomeFragment
        action(3, "买菜", "", today + DAY + 8 * 3600, 0);
        // The new action was written straight to SQL, so the shown list learns of it only through
        // these two calls; afterwards tomorrow's row holds 买菜 at 08:00.
        new HomeFragment().syncChangeItem(3L);
        new HomeFragment().listViewNotifyDataSetChanged();
        assertEquals(Arrays.asList("写周报", "买菜", "开会"), texts(activity, R.id.list, R.id.name));

        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.name).performClick();
        // Row 1 is now tomorrow's 买菜; tapping its name starts ActionsxActivity with the action's
        // id passed as a String extra, "3".
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionsxActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("actionid"));
    }

    @Test
    public void postponedActionIsSavedQueuedAndShowsOnItsNewDay() {
        // Offline before the activity is built, so the postponement below is checked in SQL and in
        // the sync queue.
        offline();
        action(1, "写周报", "", today + 10 * 3600, 0);
        HomeActivity activity = home("3");

        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.time).performClick();
        // Tapping the first row's time opened the time dialog; addday and then wancheng are tapped
        // in that order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.addday).performClick();
        dialog.findViewById(R.id.wancheng).performClick();

        // Both times move one day and keep the one-hour length: 10:00 and 11:00 today become 10:00
        // and 11:00 tomorrow.
        assertEquals(today + DAY + 10 * 3600, SQL.getInstance().getAction(1).getStartTime());
        assertEquals(today + DAY + 11 * 3600, SQL.getInstance().getAction(1).getDueTime());
        // One change waits in the sync queue, and the three-day list now shows the action in its
        // middle row, tomorrow.
        assertEquals(1, SQL.getInstance().getSyncBeanList().size());
        assertEquals(Arrays.asList("", "写周报", ""), texts(activity, R.id.list, R.id.name));
    }

    @Test
    public void repeatingOccurrenceIsDroppedAloneThroughItsPreset() {
        // A daily action from 07:00 today; repeat_every is set after insertion, so updateAction
        // stores it.
        ActionBean daily = action(1, "跑步", "d", today + 7 * 3600, 0);
        daily.setRepeat_every(1);
        SQL.getInstance().updateAction(daily);
        HomeActivity activity = home("2");
        // Moves the view to tomorrow after the activity exists, so the first row is tomorrow's
        // occurrence and the preset acts on it.
        Config.toptime = (today + DAY) * 1000;
        new HomeFragment().listViewNotifyDataSetChanged();

        preset(activity, "删除");

        // tomorrow's run is gone, the series stays
        assertEquals(Arrays.asList(""), texts(activity, R.id.list, R.id.name));
        // The series keeps its start, today at 07:00, and one schedule item remains under today's
        // stamp, so only the occurrence on the shown day was removed.
        assertEquals(today + 7 * 3600, SQL.getInstance().getAction(1).getStartTime());
        assertEquals(1, SQL.getInstance().getScheduleItemListByTimeStampMonth(today * 1000).size());
    }

    @Test
    public void tappedDayOfTheMonthShowsThatDay() {
        // The action sits three days on at 10:00; day is that date's stamp in milliseconds, the
        // form the month cells keep in their tags.
        action(1, "写周报", "", today + 3 * DAY + 10 * 3600, 0);
        long day = (today + 3 * DAY) * 1000;
        Config.toptime = day;
        HomeActivity activity = home("5");
        // the month grid: the day's entries in its cell; a tap on the cell shows that day
        RecyclerView month = activity.findViewById(R.id.list);
        // Called only for layout, so the grid's cells exist before the loop reads them.
        texts(activity, R.id.list, R.id.day);
        for (int i = 0; i < month.getChildCount(); i++) {
            View cell = month.getChildAt(i).findViewById(R.id.days);
            // Grid cells carry their day in milliseconds as the plain tag; the cell for the
            // action's day must show its name in text1, and its tap switches the screen to that
            // day, so the loop stops there.
            if (Long.valueOf(day).equals(cell.getTag())) {
                assertEquals("写周报", ((TextView) month.getChildAt(i).findViewById(R.id.text1)).getText().toString());
                cell.performClick();
                break;
            }
        }
        // After the tap the title is that date as getYearMouthDay formats it, and R.id.list now
        // holds the day's rows with name fields.
        assertEquals(DataUtil.getYearMouthDay(day), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("写周报"), texts(activity, R.id.list, R.id.name));

        // the month calendar above the day: the next day's cell
        for (int i = 1; i <= 42; i++) {
            // The 42 calendar cells (six weeks of seven days) have ids days, then days2 to days42,
            // found by name; each keeps its day under a tag keyed by its own id, unlike the grid
            // above. A missing name would give id 0 and a null view here.
            int id = activity.getResources().getIdentifier(i == 1 ? "days" : "days" + i, "id", activity.getPackageName());
            View cell = activity.findViewById(id);
            if (Long.valueOf(day + DAY * 1000).equals(cell.getTag(id))) {
                // There is no break, so every cell tagged with the next day is tapped; that day
                // has no action, so the list then shows only its empty row.
                cell.performClick();
            }
        }
        assertEquals(DataUtil.getYearMouthDay(day + DAY * 1000), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList(""), texts(activity, R.id.list, R.id.name));
    }

    @Test
    public void homeIsRebuiltWhenTheScreenIsRecreated() {
        // the month calendar is restored by the system before the home view replaces it
        action(1, "写周报", "", today + 10 * 3600, 0);
        home("3");
        // recreate() destroys and rebuilds the activity; the rebuilt one reads the INDEXFLAG 3
        // that home saved and shows three days again: the action today and two empty days.
        HomeActivity rebuilt = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get();
        assertEquals(Arrays.asList("写周报", "", ""), texts(rebuilt, R.id.list, R.id.name));
    }

    @Test
    public void reorderedPerspectivesAndContextsKeepTheirOrderAfterARestart() {
        perspectivesAndContexts();
        HomeActivity activity = home("2");
        // Offline only after the activity has started, so only the two reorders run without a
        // network.
        offline();
        drag(activity, R.id.perspectivelist);
        drag(activity, R.id.contextlist);

        // Initialising SQL again and building a new activity plays a restart: the new order has to
        // come back from storage.
        SQL.init(app);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // After the first row was dragged below the second, each list reads 2, 1, 3, and the sync
        // queue holds two changes, one for each reordered list.
        assertEquals(Arrays.asList("透视2", "透视1", "透视3"), texts(activity, R.id.perspectivelist, R.id.check_text));
        assertEquals(Arrays.asList("标签2", "标签1", "标签3"), texts(activity, R.id.contextlist, R.id.scenario));
        assertEquals(2, SQL.getInstance().getSyncBeanList().size());
    }

    /** perspectives 透视1 to 透视3 and contexts 标签1 to 标签3, in that order */
    private static void perspectivesAndContexts() {
        for (int i = 1; i <= 3; i++) {
            PerspectiveBean p = new PerspectiveBean();
            p.setId((long) i);
            p.setName("透视" + i);
            p.setIcon("1");
            // Seq follows i, so both lists start in the order 1, 2, 3 that the drags then change.
            p.setSeq(i);
            SQL.getInstance().updatePerspectiveList(Arrays.asList(p));
            ContextBean c = new ContextBean();
            c.setId((long) i);
            c.setContextName("标签" + i);
            c.setSeq(i);
            SQL.getInstance().insertContext(c);
        }
    }

    /** waits until n changes are queued */
    private static void queued(int n) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // callbacks posted to it run. If the count is still short the loop just ends, and the
        // caller's asserts report it.
        for (int i = 0; i < 500 && SQL.getInstance().getSyncBeanList().size() < n; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** the first row dragged below the second and dropped */
    private static void drag(HomeActivity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Layout only; each row must hold an R.id.num view.
        texts(activity, listId, R.id.num);
        // The long press and then onItemMove(0, 1) move the adapter's first item to position 1, as
        // during a drag.
        list.getChildAt(0).performLongClick();
        ((IItemTouchHelperAdapter) list.getAdapter()).onItemMove(0, 1);
        // The ACTION_UP at (0, 0) ends the touch, and the UI tasks, delayed ones included, run
        // before the test goes on.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void projectOfAnActionListsItsActionsAndAddsOne() {
        offline();
        ProjectBean project = new ProjectBean();
        project.setId(5L);
        project.setName("装修");
        project.setUserId(7);
        project.setContactId("");
        SQL.getInstance().insertProject(project);
        // The second action has start 0, so only 买瓷砖 shows on today's list and takes row 0, while
        // the project holds both.
        action(1, "买瓷砖", "", today + 10 * 3600, 5);
        action(2, "找工人", "", 0, 5);
        HomeActivity activity = home("2");

        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.name).performLongClick();
        // Long-pressing the name opened the project's dialog; the name typed in its edit field is
        // added when ok is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText("买油漆");
        dialog.findViewById(R.id.ok).performClick();

        RecyclerView list = dialog.findViewById(R.id.general_list);
        // Three in the dialog's list and in SQL: the two actions set up plus 买油漆.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, SQL.getInstance().getActionByProjectId(5).size());
    }

    @Test
    public void occurrenceWithOnlyADueTimeIsMovedByAPresetAtItsOwnHour() {
        offline();
        ActionBean daily = action(1, "吃药", "d", today + 9 * 3600, 0);
        daily.setRepeat_every(1);
        SQL.getInstance().updateAction(daily);
        HomeActivity activity = home("2");
        // tomorrow's occurrence changed alone to a due time of 10:00 without a start
        ActionRepeatBean dueOnly = new ActionRepeatBean();
        dueOnly.setActionId("1");
        dueOnly.setRepeatNo(2);
        dueOnly.setModifyAll("0");
        dueOnly.setStartTime("0");
        dueOnly.setDueTime(String.valueOf(today + DAY + 10 * 3600));
        dueOnly.setStatus("0");
        SQL.getInstance().insertOrReplaceActionRepeat(dueOnly);
        // syncChangeItem lets the shown data pick up the changed occurrence before the view moves
        // to tomorrow.
        new HomeFragment().syncChangeItem(1L);
        Config.toptime = (today + DAY) * 1000;
        new HomeFragment().listViewNotifyDataSetChanged();

        // 明天 counts from today, not from the row's day: the occurrence already due tomorrow stays
        // at today + 86400 + 36000, its own 10:00 rather than the series' 09:00.
        preset(activity, "明天");

        // tomorrow at the occurrence's own hour
        assertEquals(String.valueOf(today + DAY + 10 * 3600), SQL.getInstance().getActionRepeatByCount(daily, 2).getDueTime());
    }

    @Test
    public void dueOnlyActionIsMovedByAPresetAtItsOwnHour() {
        offline();
        // Start 0 and a due time set after insertion make a due-only action at 10:00 today.
        ActionBean once = action(1, "交房租", "", 0, 0);
        once.setDueTime(today + 10 * 3600);
        SQL.getInstance().updateAction(once);
        // The preset moves only the day and keeps the hour: today + 36000 becomes today + 86400 +
        // 36000.
        preset(home("2"), "明天");
        assertEquals(today + DAY + 10 * 3600, (long) SQL.getInstance().getAction(1L).getDueTime());
    }

    /** Taps the named preset in the time dialog of the home list's first row. */
    private static void preset(HomeActivity activity, String name) {
        // Layout first, so row 0 exists for the tap below.
        texts(activity, R.id.list, R.id.name);
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.time).performClick();
        RecyclerView presets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The dialog's preset list is laid out 1000 by 2000 so its rows exist; every row whose
        // tx_date reads the name is tapped, and a name with no row taps nothing without failing.
        presets.measure(0, 0);
        presets.layout(0, 0, 1000, 2000);
        for (int i = 0; i < presets.getChildCount(); i++) {
            View row = presets.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tx_date)).getText().toString())) {
                row.performClick();
            }
        }
    }

    @Test
    public void namesWithQuotesShowOnHome() {
        // Double quotes go into the context name and below into the location and sub-action names;
        // the rows must still show.
        ContextBean context = new ContextBean();
        context.setId(1L);
        context.setContextName("\"家\"");
        SQL.getInstance().insertContext(context);
        ActionBean once = action(1, "写周报", "", today + 10 * 3600, 0);
        ActionBean daily = action(2, "跑步", "d", today + 7 * 3600, 0);
        daily.setRepeat_every(1);
        // A monthly cycle with the lunar flag set.
        ActionBean lunar = action(3, "拜年", "m", today + 8 * 3600, 0);
        lunar.setLunarFlag(1);
        for (ActionBean a : Arrays.asList(once, daily, lunar)) {
            a.setContextId("1");
            a.setLocationName("\"人民公园\"东门");
            SQL.getInstance().updateAction(a);
            ActionSubBean sub = new ActionSubBean();
            sub.setActionId(String.valueOf(a.getId()));
            sub.setName("买\"有机\"菜");
            SQL.getInstance().insertActionSub(sub);
        }
        // Ordered by start time: 跑步 at 07:00, 拜年 at 08:00, 写周报 at 10:00.
        assertEquals(Arrays.asList("跑步", "拜年", "写周报"), texts(home("2"), R.id.list, R.id.name));
    }

    @Test
    public void postponedActionIsQueuedWhenTheServerIsUnreachable() throws Exception {
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        action(1, "写周报", "", today + 10 * 3600, 0);
        HomeActivity activity = home("3");

        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.addday).performClick();
        dialog.findViewById(R.id.wancheng).performClick();
        // queued waits for the entry to reach the queue; BaseNetService.init then runs again as in
        // setUp before the asserts.
        queued(1);
        BaseNetService.init(app);

        assertEquals(1, SQL.getInstance().getSyncBeanList().size());
        // The queued entry's type is 4, the same as for the action added to a project below.
        assertEquals(4, SQL.getInstance().getSyncBeanList().get(0).getType());
    }

    @Test
    public void perspectivesAndContextsReorderedWhileTheServerIsUnreachableKeepTheirOrder() throws Exception {
        perspectivesAndContexts();
        HomeActivity activity = home("2");
        // Set after the activity has started, so only the drags meet the unreachable server.
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        drag(activity, R.id.perspectivelist);
        drag(activity, R.id.contextlist);
        // Two entries, one for each list.
        queued(2);
        BaseNetService.init(app);

        // Rebuilt without SQL.init, unlike the offline test; the order must still read 2, 1, 3.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Arrays.asList("透视2", "透视1", "透视3"), texts(activity, R.id.perspectivelist, R.id.check_text));
        assertEquals(Arrays.asList("标签2", "标签1", "标签3"), texts(activity, R.id.contextlist, R.id.scenario));
    }

    /** The project's action dialog, long-pressed from its one action on home, with a name typed. */
    private Dialog projectActionNamed(String name) {
        ProjectBean project = new ProjectBean();
        project.setId(5L);
        project.setName("装修");
        project.setUserId(7);
        project.setContactId("");
        SQL.getInstance().insertProject(project);
        action(1, "买瓷砖", "", today + 10 * 3600, 5);
        HomeActivity activity = home("2");
        ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.name).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit)).setText(name);
        // Returned before ok is tapped, so each caller sets up the server first.
        return dialog;
    }

    @Test
    public void actionAddedToTheProjectWhileTheServerIsUnreachableIsKeptListedAndQueued() throws Exception {
        Dialog dialog = projectActionNamed("买油漆");
        // Set after the dialog opened and before ok, so only the new action's request meets the
        // unreachable server.
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        dialog.findViewById(R.id.ok).performClick();
        queued(1);
        BaseNetService.init(app);

        assertEquals(1, SQL.getInstance().getSyncBeanList().size());
        assertEquals(4, SQL.getInstance().getSyncBeanList().get(0).getType());
        // The new action is kept in SQL and in the dialog's list, two in each, while its change
        // waits in the queue.
        assertEquals(2, SQL.getInstance().getActionByProjectId(5).size());
        assertEquals(2, ((RecyclerView) dialog.findViewById(R.id.general_list)).getAdapter().getItemCount());
    }

    @Test
    public void actionRefusedByTheServerIsNotAddedToTheProjectList() throws Exception {
        Dialog dialog = projectActionNamed("买油漆");
        // ProjectsTest.refused is given the ok button; afterwards the latest toast reads 服务器繁忙 and
        // the dialog's list keeps only 买瓷砖.
        ProjectsTest.refused(dialog.findViewById(R.id.ok));
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.general_list)).getAdapter().getItemCount());
    }
}
