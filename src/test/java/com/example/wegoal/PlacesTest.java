/*
 * Covers two flows reached from the home screen: importing calendars, and the place picker.
 * Calendars come either from the device calendar provider, served here by DeviceCalendar, or from
 * an .ics subscription fetched from the app server. setUp starts AppServer, sets user "7", grants
 * the location permissions and keeps the shadow LocationManager so tests can switch providers and
 * feed positions. The calendar tests open the import screen from home, wait with await until rows
 * land in SQL, then resume home and read its row names through names. The place tests feed a
 * position, read list rows through row, and check the result code 4 with the address and
 * coordinate extras.
 */
package com.example.wegoal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.AddCalendarListActivity;
import com.example.wegoal.ui.activity.CalendarProjectActivity;
import com.example.wegoal.ui.activity.SearchAddActivity;
import com.example.wegoal.ui.activity.SelectAddressActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * The Robolectric application, used for resources, system services and the shadow that records
     * started activities.
     */
    private Application app;
    /**
     * Shadow of the app's LocationManager; tests turn providers on and off and push positions
     * through it.
     */
    private ShadowLocationManager location;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppServer.start(app.getString(R.string.server_url));
        UserSharedPreferences.saveString("UserId", "7");
        // Granted up front so SelectAddressActivity can read the location without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /** Runs the main looper, where replies and results arrive, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart, idling the main looper each time; unlike
        // ProjectsTest's await it does not assert, so callers check the outcome themselves.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Builds a GPS Location at the given coordinates, stamped with the current time.
     */
    private static Location at(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /** The name that a row of the list shows. */
    private static String row(ListView list, int position) {
        // getView with a null convertView inflates a fresh row, so rows that are not laid out can
        // be read too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.name)).getText().toString();
    }

    /** Home in its three-day view from the day of time (ms), as a user who chose that view sees it. */
    private static ActivityController<HomeActivity> home(long time) {
        // INDEXFLAG "3" chooses the three-day view; Config.toptime gets the day of time, and the
        // three-day refresh runs once on a detached HomeFragment before HomeActivity is built.
        UserSharedPreferences.saveString("INDEXFLAG", "3");
        Config.toptime = DataUtil.timeToNowTime(time);
        new HomeFragment().listViewNotifyDataSetChanged3();
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The names in the rows of the home list. */
    static List<String> names(Activity home) {
        RecyclerView list = home.findViewById(R.id.list);
        // Without measure and layout the RecyclerView has no children; the 1080 by 10000 box is
        // tall enough to lay out every row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        List<String> names = new ArrayList<>();
        // Reads only the laid-out children; rows whose name view is blank come back as empty
        // strings, which the home assertions expect.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** The device's calendars: two, two events of the first and one of the second, in the columns that are asked for. */
    public static class DeviceCalendar extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor uses whatever projection the app asks for, so each row's values must
            // follow that projection's order.
            MatrixCursor rows = new MatrixCursor(columns);
            // Paths under "/calendars" answer the calendar list (id, name); any other path answers
            // events.
            if (uri.getPath().startsWith("/calendars")) {
                rows.addRow(new Object[]{1, "工作"});
                rows.addRow(new Object[]{2, "生日"});
            } else {
                // Event values in the order the import reads them: id, calendar id, title,
                // description, location, start ms, end ms; the assertions below show the due time
                // coming from the end, or from the start when the end is null.
                rows.addRow(new Object[]{11, 1, "周会", null, "会议室", 1798765200000L, 1798768800000L});
                rows.addRow(new Object[]{12, 1, "复盘", "每月一次", null, 1798851600000L, null});
                rows.addRow(new Object[]{13, 2, "生日会", null, null, 1798767000000L, 1798770600000L});
            }
            return rows;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void homeOpensTheDevicesCalendarsReadIntoProjectsWhoseScheduleSwitchIsSaved() throws Exception {
        // Registered under CalendarContract.AUTHORITY so the app's calendar queries reach
        // DeviceCalendar.
        Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
        // Home shown from 1798765200000 ms, the start of event 11, so all three events fall in its
        // three days.
        ActivityController<HomeActivity> home = home(1798765200000L);
        home.get().findViewById(R.id.phonecalendar).performClick();
        // Paused while the import screen is in front; the later resume makes home reload.
        home.pause();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CalendarProjectActivity.class.getName(), intent.getComponent().getClassName());
        CalendarProjectActivity asking = Robolectric.buildActivity(CalendarProjectActivity.class, intent).setup().get();
        // The screen asks for permissions on start; the first one requested must be READ_CALENDAR.
        String[] calendar = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_CALENDAR, calendar[0]);
        shadowOf(app).grantPermissions(calendar);
        // Request code 1 with results 0, which is PackageManager.PERMISSION_GRANTED, lets the
        // import go ahead.
        asking.onRequestPermissionsResult(1, calendar, new int[]{0, 0});
        SQL sql = SQL.getInstance();
        // Waits for two type-88 projects, one per calendar, and both events of the first.
        await(() -> sql.getProjectByType(88).size() == 2 && sql.getAllActionByProjectId(sql.getProjectByType(88).get(0).getId()).size() == 2);
        ProjectBean work = sql.getProjectByType(88).get(0);
        assertEquals("工作", work.getName());
        List<ActionBean> events = sql.getAllActionByProjectId(work.getId());
        assertEquals("周会", events.get(0).getName());
        // Due time is the end in seconds: 1798768800000 ms / 1000 = 1798768800.
        assertEquals(1798768800L, events.get(0).getDueTime());
        assertEquals("每月一次", events.get(1).getDescription());
        // Event 12 has no end, so its due time is its start: 1798851600000 ms / 1000.
        assertEquals(1798851600L, events.get(1).getDueTime());
        // back on home, the three days from the first event show the events of both calendars
        home.resume();
        // Ordered by start: 周会 at 1798765200000, 生日会 at 1798767000000, 复盘 at 1798851600000, then
        // an empty row.
        assertEquals(Arrays.asList("周会", "生日会", "复盘", ""), names(home.get()));
        home.pause();

        // listed on the next visit, which reads the calendars again
        CalendarProjectActivity screen = Robolectric.buildActivity(CalendarProjectActivity.class, intent).setup().get();
        await(() -> {
            List<ActionBean> again = sql.getAllActionByProjectId(work.getId());
            return again.size() == 2 && again.get(1).getId() > events.get(1).getId();
        });
        // Laid out so that getChildAt(0) returns the row of the first calendar.
        RecyclerView list = screen.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Toggling the first calendar's switch stores its display flag on the project.
        list.getChildAt(0).findViewById(R.id.checkR).performClick();
        // "1": its actions are left out of the schedule
        assertEquals("1", sql.getProjectById(work.getId()).getDisplay());
        home.resume();
        // Only the second calendar's event is left on home, with the other rows blank.
        assertEquals(Arrays.asList("生日会", "", ""), names(home.get()));
    }

    @Test
    public void homeOpensSubscriptionsWhereAnIcsBringsItsEventsHomeAndRemovingDropsThem() throws Exception {
        // a calendar the server stand-in serves, with an event today and one tomorrow
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // Written under the server's www folder so it is served at server_url plus the file name,
        // the address typed below.
        File ics = new File("stubs/server/www/places-test.ics");
        Files.write(ics.toPath(), ("BEGIN:VCALENDAR\nX-WR-CALNAME:节假日\nBEGIN:VEVENT\nSUMMARY:团队会议\nLOCATION:会议室\nDTSTART:" + today
                + "T100000\nDTEND:" + today + "T110000\nEND:VEVENT\nBEGIN:VEVENT\nSUMMARY:复盘\nDTSTART:" + tomorrow + "T090000\nDTEND:"
                + tomorrow + "T100000\nEND:VEVENT\nEND:VCALENDAR\n").getBytes(StandardCharsets.UTF_8));
        // The finally block deletes the file even when an assertion fails.
        try {
            // Home shown from now, so today's and tomorrow's events fall in its three days.
            ActivityController<HomeActivity> home = home(System.currentTimeMillis());
            home.get().findViewById(R.id.webcal).performClick();
            home.pause();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(AddCalendarListActivity.class.getName(), intent.getComponent().getClassName());
            AddCalendarListActivity screen = Robolectric.buildActivity(AddCalendarListActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.ics)).setText(app.getString(R.string.server_url) + ics.getName());
            screen.findViewById(R.id.add).performClick();
            RecyclerView list = screen.findViewById(R.id.list);
            // A row appears once the subscription has been fetched and stored.
            await(() -> list.getAdapter().getItemCount() > 0);
            // The subscription is stored as a type-89 project named after X-WR-CALNAME, with
            // LOCATION kept as each event's location name.
            ProjectBean project = SQL.getInstance().getProjectByType(89).get(0);
            assertEquals("节假日", project.getName());
            List<ActionBean> events = SQL.getInstance().getAllActionByProjectId(project.getId());
            assertEquals("会议室", events.get(0).getLocationName());
            home.resume();
            // Today's event, tomorrow's event, then a blank third day.
            assertEquals(Arrays.asList("团队会议", "复盘", ""), names(home.get()));
            home.pause();

            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            // Switching the subscription off removes it; the waits and checks below show the
            // project and its actions deleted and home emptied.
            list.getChildAt(0).findViewById(R.id.checkR).performClick();
            await(() -> list.getAdapter().getItemCount() == 0);
            assertTrue(SQL.getInstance().getProjectByType(89).isEmpty());
            assertTrue(SQL.getInstance().getAllActionByProjectId(project.getId()).isEmpty());
            home.resume();
            assertEquals(Arrays.asList("", "", ""), names(home.get()));
        } finally {
            ics.delete();
        }
    }

    @Test
    public void onceGpsIsOnAPlaceNearTheDeviceIsReturned() throws Exception {
        // With both providers off, opening the screen shows a toast asking for GPS.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SelectAddressActivity screen = Robolectric.setupActivity(SelectAddressActivity.class);
        assertEquals("请打开GPS开关", ShadowToast.getTextOfLatestToast());
        // Turning GPS on and idling the looper delivers the provider change before the position is
        // pushed.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowLooper.idleMainLooper();
        location.simulateLocation(at(39.9087, 116.3975));
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        // none, then the places around the device
        assertEquals("无", row(list, 0));
        assertEquals("天安门广场", row(list, 1));
        assertEquals("中国国家博物馆", row(list, 2));

        // Choosing position 2 returns that place; locationX carries its longitude and locationY
        // its latitude, each as a string with four decimals.
        list.performItemClick(null, 2, 0);
        screen.findViewById(R.id.finish).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(4, shadow.getResultCode());
        assertEquals("中国国家博物馆", shadow.getResultIntent().getStringExtra("address"));
        assertEquals("116.4013", shadow.getResultIntent().getStringExtra("locationX"));
        assertEquals("39.9045", shadow.getResultIntent().getStringExtra("locationY"));
    }

    @Test
    public void aPlaceSearchedForInTheDevicesCityIsReturned() throws Exception {
        // With a last known GPS position the screen can find its city without waiting for a new
        // one.
        location.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(31.2304, 121.4737));
        SelectAddressActivity screen = Robolectric.setupActivity(SelectAddressActivity.class);
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null);
        screen.findViewById(R.id.search).performClick();
        // The search screen is started for a result and given the device's city in the "city"
        // extra.
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("上海市", intent.getStringExtra("city"));
        SearchAddActivity search = Robolectric.buildActivity(SearchAddActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.searchname)).setText("博物馆");
        ListView found = search.findViewById(R.id.search_list);
        await(() -> found.getAdapter() != null);
        assertEquals("上海博物馆", row(found, 0));
        found.performItemClick(null, 0, 0);
        // Hands the search screen's result code and intent back to the picker, as Android would on
        // return.
        shadowOf(screen).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        screen.findViewById(R.id.finish).performClick();
        // Finishing the picker returns result code 4 with the searched place and its coordinates.
        assertEquals(4, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("上海博物馆", result.getStringExtra("address"));
        assertEquals("121.4753", result.getStringExtra("locationX"));
        assertEquals("31.2286", result.getStringExtra("locationY"));
    }
}
