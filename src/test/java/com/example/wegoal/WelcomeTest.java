package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.cyrorel.sqllib.SQL;
import com.example.wegoal.ui.activity.NameActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.share.UserSharedPreferences;

import com.example.wegoal.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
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
}
