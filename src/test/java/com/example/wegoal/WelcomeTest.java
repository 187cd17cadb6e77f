package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.activity.GeneralActivity2;
import com.example.wegoal.ui.activity.NameActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.ht.baselib.share.UserSharedPreferences;

import com.example.wegoal.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        List<Activity> screens = StartApp.launch();
        String userId = UserSharedPreferences.getString("UserId");
        assertNotEquals("", userId);
        assertNotEquals("", UserSharedPreferences.getString("token"));

        // a new user has no nickname yet: NameActivity is shown above the home screen
        NameActivity name = (NameActivity) StartApp.shown(screens);
        ((EditText) name.findViewById(R.id.name)).setText("小明");
        name.findViewById(R.id.btn_activity_login).performClick();
        Activity home = StartApp.shown(screens);
        assertTrue(home instanceof HomeActivity);
        assertTrue(home.findViewById(R.id.setting).isShown());
        assertEquals("小明", UserSharedPreferences.getString("name"));

        // a nickname changed offline is queued; the next start of the app sends it
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        UserSharedPreferences.saveString("name", "小红");
        new SettingActivity().changeUserInfo("2", home);
        assertEquals(1, SQL.getInstance().getSyncBeanList().size());
        shadowOf(cm).setActiveNetworkInfo(online);
        Config.isFirst = true;

        Activity later = StartApp.shown(StartApp.launch());
        assertTrue(later instanceof HomeActivity);
        assertEquals(userId, UserSharedPreferences.getString("UserId"));
        for (int i = 0; i < 200 && !SQL.getInstance().getSyncBeanList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, SQL.getInstance().getSyncBeanList().size());
        // the fixed perspectives that the home views and the general settings use
        assertNotNull(SQL.getInstance().getPerspectiveByMid("7"));
        assertNotNull(SQL.getInstance().getPerspectiveByMid("9"));
    }

    /** An action as a phone sends it. */
    private static String action(String userId, String contactId, String name, long start) {
        ActionBean action = new ActionBean();
        action.setOp("1");
        action.setUserId(Long.parseLong(userId));
        action.setContactId(contactId);
        action.setName(name);
        action.setStartTime(start);
        action.setDueTime(start + 3600);
        action.setTimezone(TimeZone.getDefault().getID());
        return action.toString();
    }

    @Test
    public void startDownloadsTheUsersDataAndSettingsOfflineItKeepsTheLocalOnes() throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        Config.isFirst = true;
        StartApp.launch();
        String me = UserSharedPreferences.getString("UserId");
        UserSharedPreferences.saveString("name", "小明");
        // a new user's general settings: the server's defaults
        GeneralActivity2 general = Robolectric.setupActivity(GeneralActivity2.class);
        assertEquals("60分钟", ((TextView) general.findViewById(R.id.default_duration_value)).getText().toString());
        assertNotEquals(R.mipmap.switchoff, shadowOf(((ImageView) general.findViewById(R.id.lunarflagimg)).getDrawable()).getCreatedFromResId());

        // another phone of the user sends two actions; a user accepts this user's contact request
        // and delegates an action to the user
        long today = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;
        ContactsTest.call(BaseNetService::syncAction, action(me, "", "写周报", today + 10 * 3600));
        ContactsTest.call(BaseNetService::syncAction, action(me, "", "开会", today + 24 * 3600 + 15 * 3600));
        String friend = JSON.parseObject(ContactsTest.call(BaseNetService::login, "{\"userCount\":\"friend1\"}").getData()).getString("UserId");
        ContactsTest.call(BaseNetService::syncAction, action(friend, me, "取快递", today + 72 * 3600));
        ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"5\",\"UserId\":\"" + me + "\",\"ContactId\":\"" + friend + "\"}");
        String asked = JSON.parseObject(ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"6\",\"UserId\":\"" + friend + "\"}").getData()).getString("data");
        ContactsTest.call(BaseNetService::syncContact, "{\"Op\":\"7\",\"ifOk\":\"1\",\"UserId\":\"" + friend
                + "\",\"Id\":\"" + JSON.parseArray(asked).getJSONObject(0).getString("Id") + "\"}");
        // a row the server doesn't hold gives way to the server's
        ActionBean stale = new ActionBean();
        stale.setId(999L);
        SQL.getInstance().insertAction(stale);

        // the next start of the app, in a new process
        Config.isFirst = true;
        Config.toptime = 0;
        HomeActivity home = (HomeActivity) StartApp.shown(StartApp.launch());
        assertNull(SQL.getInstance().getAction(999L));
        assertEquals(3, SQL.getInstance().selectAllActions().size());
        assertEquals(Arrays.asList("写周报"), PlacesTest.names(home));
        home.onChangeTime((today + 24 * 3600) * 1000);
        assertEquals(Arrays.asList("开会"), PlacesTest.names(home));
        assertNotNull(SQL.getInstance().getContactByContactId(friend));

        // offline, the start opens home with the local data
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Config.isFirst = true;
        assertTrue(StartApp.shown(StartApp.launch()) instanceof HomeActivity);
        assertEquals(3, SQL.getInstance().selectAllActions().size());
    }
}
