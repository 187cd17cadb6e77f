/*
 * Drives the app's start-up end to end under Robolectric against the local server that
 * AppServer.start runs at the configured URL: StartApp.launch builds the launcher activity and
 * each activity it starts, and the tests then check the stored user, the shown screen, the local
 * database and the sync queue. The first test signs a new user in, names them and queues an
 * offline nickname change that a later start sends. The second seeds the server through
 * BaseNetService calls, then restarts repeatedly: online, offline, against a server refusing only
 * api/syncAction, and online again. The third expects a refused first sign-in to end the launcher
 * alone. Static Config fields keep their values between launches in one JVM, so they are reset
 * before each relaunch.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.CollectActivity;
import com.example.wegoal.ui.activity.GeneralActivity2;
import com.example.wegoal.ui.activity.NameActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.ui.activity.Welcome;
import com.example.wegoal.utils.Config;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.sun.net.httpserver.HttpServer;

import com.example.wegoal.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void firstStartSignsInAndShowsHomeLaterStartKeepsTheUser() throws Exception {
        // The server must be up first: the launcher signs in over the network, and launch waits at
        // most 200 × 50 ms (10 s) for the launcher to finish.
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        List<Activity> screens = StartApp.launch();
        // Sign-in has to leave a non-empty UserId and token; the refused case in the third test
        // expects the empty string instead.
        String userId = UserSharedPreferences.getString("UserId");
        assertNotEquals("", userId);
        assertNotEquals("", UserSharedPreferences.getString("token"));

        // a new user has no nickname yet: NameActivity is shown above the home screen
        NameActivity name = (NameActivity) StartApp.shown(screens);
        ((EditText) name.findViewById(R.id.name)).setText("小明");
        // The click must finish NameActivity, so shown() skips it and returns the HomeActivity
        // below it in the same list.
        name.findViewById(R.id.btn_activity_login).performClick();
        Activity home = StartApp.shown(screens);
        assertTrue(home instanceof HomeActivity);
        assertTrue(home.findViewById(R.id.setting).isShown());
        assertEquals("小明", UserSharedPreferences.getString("name"));

        // a nickname changed offline is queued; the next start of the app sends it
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so it can be restored; a null active network is how the
        // app is made to see itself offline.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        UserSharedPreferences.saveString("name", "小红");
        // Called directly with home as the Context; offline it must leave exactly one entry in the
        // sync queue instead of sending.
        new SettingActivity().changeUserInfo("2", home);
        assertEquals(1, SQL.getInstance().getSyncBeanList().size());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Without this reset the static flag would still hold the value the first launch left in
        // it.
        Config.isFirst = true;

        // The relaunch must reuse the stored user instead of signing in a new one, and must land
        // on home because a nickname is now set.
        Activity later = StartApp.shown(StartApp.launch());
        assertTrue(later instanceof HomeActivity);
        assertEquals(userId, UserSharedPreferences.getString("UserId"));
        // Sending is asynchronous: poll up to 200 × 20 ms, idling the main looper each round so
        // posted callbacks run, until the queue is empty.
        for (int i = 0; i < 200 && !SQL.getInstance().getSyncBeanList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, SQL.getInstance().getSyncBeanList().size());
        // the fixed perspectives that the home views and the general settings use
        assertNotNull(SQL.getInstance().getPerspectiveByMid("7"));
        assertNotNull(SQL.getInstance().getPerspectiveByMid("9"));
    }

    /** An action as a phone sends it; cycle "d" repeats it daily. */
    private static String action(String userId, String contactId, String name, long start, String cycle) {
        // The body has Op "1", lasts one hour (due = start + 3600 s) and gets repeat_every 1 only
        // when a cycle is given; times are in seconds.
        ActionBean action = new ActionBean();
        action.setOp("1");
        action.setUserId(Long.parseLong(userId));
        action.setContactId(contactId);
        action.setName(name);
        action.setStartTime(start);
        action.setDueTime(start + 3600);
        action.setCycle(cycle);
        action.setRepeat_every(cycle.isEmpty() ? 0 : 1);
        action.setTimezone(TimeZone.getDefault().getID());
        return action.toString();
    }

    /** A start of the app in a new process; home shows the day of time (s). */
    private static HomeActivity restart(long time) throws Exception {
        // Both statics are reset because this JVM keeps them from the previous launch.
        Config.isFirst = true;
        Config.toptime = 0;
        HomeActivity home = (HomeActivity) StartApp.shown(StartApp.launch());
        // onChangeTime takes milliseconds, so the seconds value is multiplied by 1000.
        home.onChangeTime(time * 1000);
        return home;
    }

    @Test
    public void startDownloadsTheUsersDataAndSettingsOfflineItKeepsTheLocalOnes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer.start(app.getString(R.string.server_url));
        Config.isFirst = true;
        StartApp.launch();
        String me = UserSharedPreferences.getString("UserId");
        UserSharedPreferences.saveString("name", "小明");
        // a new user's general settings: the server's defaults
        GeneralActivity2 general = Robolectric.setupActivity(GeneralActivity2.class);
        // A new user's default duration must read 60 minutes, and the lunar flag image must be
        // anything but the switch-off resource.
        assertEquals("60分钟", ((TextView) general.findViewById(R.id.default_duration_value)).getText().toString());
        assertNotEquals(R.mipmap.switchoff, shadowOf(((ImageView) general.findViewById(R.id.lunarflagimg)).getDrawable()).getCreatedFromResId());

        // another phone of the user sends three actions, one repeating daily; a user accepts this
        // user's contact request and delegates an action to the user
        long today = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;
        // Tomorrow is today plus 86400 s; the offsets below are hours into each day, and 取快递 falls
        // three days ahead, outside both days checked.
        long tomorrow = today + 24 * 3600;
        ContactsTest.call(BaseNetService::syncAction, action(me, "", "晨跑", today + 7 * 3600, "d"));
        // The Id of 写周报 is taken from the reply (data holds a JSON string whose own data holds the
        // row) so the Op 3 request below can delete it.
        String report = JSON.parseObject(JSON.parseObject(ContactsTest.call(BaseNetService::syncAction,
                action(me, "", "写周报", today + 10 * 3600, "")).getData()).getString("data")).getString("Id");
        ContactsTest.call(BaseNetService::syncAction, action(me, "", "开会", tomorrow + 15 * 3600, ""));
        // A second user signs in by login; its UserId is used as the friend in the requests that
        // follow.
        String friend = JSON.parseObject(ContactsTest.call(BaseNetService::login, "{\"userCount\":\"friend1\"}").getData()).getString("UserId");
        ContactsTest.call(BaseNetService::syncAction, action(friend, me, "取快递", today + 72 * 3600, ""));
        ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"5\",\"UserId\":\"" + me + "\",\"ContactId\":\"" + friend + "\"}");
        // The friend's pending requests come back as a JSON array in data; the first entry's Id is
        // accepted with Op 7 and ifOk 1, which is this user's request as long as it is the only
        // one.
        String asked = JSON.parseObject(ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"6\",\"UserId\":\"" + friend + "\"}").getData()).getString("data");
        ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"7\",\"ifOk\":\"1\",\"UserId\":\"" + friend
                + "\",\"Id\":\"" + JSON.parseArray(asked).getJSONObject(0).getString("Id") + "\"}");
        // a row the server doesn't hold gives way to the server's
        ActionBean stale = new ActionBean();
        // Id 999 exists only in the local database, so the restart must remove it.
        stale.setId(999L);
        SQL.getInstance().insertAction(stale);

        HomeActivity home = restart(today);
        assertNull(SQL.getInstance().getAction(999L));
        // Four rows: the three sent for this user plus the one the friend delegated, with the
        // stale row gone.
        assertEquals(4, SQL.getInstance().selectAllActions().size());
        assertEquals(Arrays.asList("晨跑", "写周报"), PlacesTest.names(home));
        assertNotNull(SQL.getInstance().getContactByContactId(friend));

        // the second phone deletes 写周报; at the third start each action shows once on its day
        ContactsTest.call(BaseNetService::syncAction, "{\"Op\":\"3\",\"UserId\":\"" + me + "\",\"Id\":" + report + "}");
        home = restart(today);
        assertEquals(Arrays.asList("晨跑"), PlacesTest.names(home));
        // Moving home to tomorrow must show the daily 晨跑 once next to 开会.
        home.onChangeTime(tomorrow * 1000);
        assertEquals(Arrays.asList("晨跑", "开会"), PlacesTest.names(home));

        // 显示已完成 on and off: each restarts through Welcome, which builds the schedule again
        for (int i = 0; i < 2; i++) {
            Robolectric.setupActivity(GeneralActivity2.class).findViewById(R.id.showdoneimg).performClick();
            Robolectric.buildActivity(Welcome.class, shadowOf(app).getNextStartedActivity()).setup();
            home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        }
        home.onChangeTime(tomorrow * 1000);
        assertEquals(Arrays.asList("晨跑", "开会"), PlacesTest.names(home));

        // offline, 开会 is renamed from home and an item is quick-added; the start keeps them
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ((RecyclerView) home.findViewById(R.id.list)).getChildAt(1).findViewById(R.id.name).performClick();
        ActionsxActivity edit = Robolectric.buildActivity(ActionsxActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.createaction_actionname)).setText("开周会");
        edit.findViewById(R.id.finish).performClick();
        CollectActivity collect = Robolectric.setupActivity(CollectActivity.class);
        collect.findViewById(R.id.collect).performClick();
        // The collect button starts an activity for a result; the test answers it with result code
        // 4 and a "text" extra in place of that activity.
        Intent quickAdd = shadowOf(collect).getNextStartedActivityForResult().intent;
        shadowOf(collect).receiveResult(quickAdd, 4, new Intent().putExtra("text", "买牛奶"));
        assertEquals(Arrays.asList("晨跑", "开周会"), PlacesTest.names(restart(tomorrow)));
        // Two queued entries: the rename and the quick-added item.
        assertEquals(2, SQL.getInstance().getSyncBeanList().size());

        // online with the server refusing api/syncAction (and answering the rest), they stay on
        // home, in the DB and queued
        shadowOf(cm).setActiveNetworkInfo(online);
        // Port 0 takes any free port; the refusal is carried in the JSON code while the HTTP
        // status stays 200.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            String route = ex.getRequestURI().getPath().substring(1);
            byte[] body = "{\"code\":500,\"msg\":\"服务器繁忙\"}".getBytes(StandardCharsets.UTF_8);
            // Every other route is forwarded to the real server with the same content type and
            // body, so only the sync of actions fails.
            if (!"api/syncAction".equals(route)) {
                HttpURLConnection server = (HttpURLConnection) new URL(app.getString(R.string.server_url) + route).openConnection();
                server.setDoOutput(true);
                server.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                server.getOutputStream().write(ex.getRequestBody().readAllBytes());
                body = server.getInputStream().readAllBytes();
            }
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        // From here on the app's requests go to this server instead of the configured one.
        serverAt("http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        home = restart(tomorrow);
        busy.stop(0);
        assertEquals(Arrays.asList("晨跑", "开周会"), PlacesTest.names(home));
        // The quick-added item sits in the collect list, not on home, so it is checked there.
        assertEquals("买牛奶", SQL.getInstance().getActionCollect().get(0).getName());
        assertEquals(2, SQL.getInstance().getSyncBeanList().size());

        // the next start, with the server answering, sends them and keeps them
        BaseNetService.init(app);
        home = restart(tomorrow);
        assertEquals(0, SQL.getInstance().getSyncBeanList().size());
        assertEquals(Arrays.asList("晨跑", "开周会"), PlacesTest.names(home));
        assertEquals("买牛奶", SQL.getInstance().getActionCollect().get(0).getName());
    }

    @Test
    public void firstStartWhoseSignInIsRefusedClosesWithoutOpeningHome() throws Exception {
        // The server from ProjectsTest.refusing is stopped in finally so it is gone even when
        // launch throws.
        HttpServer busy = ProjectsTest.refusing();
        List<Activity> screens;
        try {
            screens = StartApp.launch();
        } finally {
            busy.stop(0);
        }
        // Only the launcher was built: it finished without starting another activity and stored no
        // UserId.
        assertEquals(1, screens.size());
        assertTrue(screens.get(0).isFinishing());
        assertEquals("", UserSharedPreferences.getString("UserId"));
    }

    /** Points the app's requests at url, until BaseNetService.init runs again. */
    public static void serverAt(String url) throws Exception {
        // The field is private and static, so it is opened by reflection and set with a null
        // target.
        Field serverUrl = BaseNetService.class.getDeclaredField("serverUrl");
        serverUrl.setAccessible(true);
        serverUrl.set(null, url);
    }
}
