/*
 * Checks under Robolectric that a push opens the screen matching its stored action. It covers a
 * Xiaomi message tapped or arriving, and a Huawei or OPPO tap routed through its own activity.
 * setUp seeds the local SQL store with three actions: 41 is plain, 42 has a daily cycle and a
 * schedule item, and 43 has type 4. Each test then sends a broadcast or builds a router activity,
 * and reads the intent the shadow application recorded as started. The xiaomi helper runs the main
 * looper before reading, because until then the receiver has not run.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.example.wegoal.ui.activity.ActionActivity;
import com.example.wegoal.ui.activity.Activity_remessage;
import com.example.wegoal.ui.activity.HWPushTranslateActivity;
import com.example.wegoal.ui.activity.OPPOPushMessageActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.share.UserSharedPreferences;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push delivered as Android delivers it reaches the screen of its action. */
@RunWith(RobolectricTestRunner.class)
public class PushRouterTest {

    /**
     * Set in setUp before any helper runs, because the xiaomi helper sends through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Action 41 has an empty cycle and type 0, and the tests expect it to open
        // Activity_remessage with repeatno "0".
        action(41L, "", 0);
        // Action 42 repeats daily, and the schedule item below is what gives its HomeActivity
        // intent a repeatno of "3".
        action(42L, "FREQ=DAILY", 0);
        // Action 43 has type 4, and a tap on its push is expected to open ActionActivity.
        action(43L, "", 4);
        ScheduleItemBean item = new ScheduleItemBean();
        item.setActionid(42L);
        item.setStartTime(1700000000L);
        item.setCount(3L);
        // The item is tied to action 42 by actionid, and its start time equals the StartTime that
        // every payload in this class carries.
        SQL.getInstance().insertScheduleItemBeanList(Arrays.asList(item));
    }

    /**
     * Stores an action named "行动" followed by its id, so the OPPO tap for 41 can be checked for
     * the content "行动41".
     */
    private static void action(long id, String cycle, int type) {
        ActionBean action = new ActionBean();
        action.setId(id);
        action.setName("行动" + id);
        action.setCycle(cycle);
        action.setType(type);
        SQL.getInstance().insertAction(action);
    }

    private Intent xiaomi(String action, long id) {
        // The payload is JSON text with Id as a number and both times as quoted seconds; "该做了" is
        // expected back as the content extra of the opened screen.
        MiPushMessage message = new MiPushMessage("{\"Id\":" + id + ",\"StartTime\":\"1700000000\",\"DueTime\":\"1700003600\"}", "该做了", true);
        // setPackage keeps the broadcast inside the app, and the message travels under the SDK's
        // KEY_MESSAGE extra as the SDK delivers it.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        // Robolectric delivers the broadcast on the main looper, so idling it makes the receiver
        // run before the started intent is read.
        ShadowLooper.idleMainLooper();
        // Takes the oldest recorded start, so each call sees only the screen opened by its own
        // push.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void xiaomiTapOpensTheActionsScreen() {
        // RECEIVE_MESSAGE is the tap path; the arrival path is tested separately with
        // MESSAGE_ARRIVED.
        Intent opened = xiaomi(PushMessageReceiver.RECEIVE_MESSAGE, 41);
        assertEquals(Activity_remessage.class.getName(), opened.getComponent().getClassName());
        assertEquals("41", opened.getStringExtra("actionid"));
        assertEquals("该做了", opened.getStringExtra("content"));
        assertEquals("1700000000", opened.getStringExtra("starttime"));
        assertEquals("1700003600", opened.getStringExtra("duetime"));
        assertEquals("0", opened.getStringExtra("repeatno"));
        opened = xiaomi(PushMessageReceiver.RECEIVE_MESSAGE, 42);
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("repeatno"));
        // Action 43's type alone decides the target here, since it has no cycle.
        assertEquals(ActionActivity.class.getName(), xiaomi(PushMessageReceiver.RECEIVE_MESSAGE, 43).getComponent().getClassName());
    }

    @Test
    public void arrivingNotificationPlaysTheChosenSound() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every source gets empty media info, so a shadow player can prepare and start without a
        // real sound file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each created player's shadow is collected, so the test can tell whether any sound was
        // set up at all.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // With no sound chosen, an arriving push must create no player.
        UserSharedPreferences.saveString("REMINDSOUND", "");
        xiaomi(PushMessageReceiver.MESSAGE_ARRIVED, 41);
        assertTrue(players.isEmpty());
        UserSharedPreferences.saveString("REMINDSOUND", "ring_2");
        xiaomi(PushMessageReceiver.MESSAGE_ARRIVED, 41);
        // The first player created after "ring_2" is chosen must have reached STARTED.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void huaweiAndOppoTapsRouteTheSameWay() {
        // Huawei and OPPO taps carry the same fields as the Xiaomi JSON, but as separate string
        // extras.
        Intent tap = new Intent().putExtra("Id", "42").putExtra("StartTime", "1700000000").putExtra("DueTime", "1700003600");
        // setup() runs the router through create, start and resume; it must start the target
        // screen and finish itself.
        Activity router = Robolectric.buildActivity(HWPushTranslateActivity.class, tap.setClass(app, HWPushTranslateActivity.class)).setup().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("repeatno"));
        assertTrue(router.isFinishing());
        // The same intent is reused with a new class and Id "41", so StartTime and DueTime carry
        // over unchanged.
        Robolectric.buildActivity(OPPOPushMessageActivity.class, tap.setClass(app, OPPOPushMessageActivity.class).putExtra("Id", "41")).setup();
        opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Activity_remessage.class.getName(), opened.getComponent().getClassName());
        // Unlike the Xiaomi path, the content here is the stored action's name, because the tap
        // carries no message text.
        assertEquals("行动41", opened.getStringExtra("content"));
    }

    @Test
    public void huaweiTapWithoutAnActionClosesTheRouter() {
        // An intent with no Id at all must still leave the router finishing.
        Activity router = Robolectric.buildActivity(HWPushTranslateActivity.class, new Intent(app, HWPushTranslateActivity.class)).setup().get();
        assertTrue(router.isFinishing());
    }
}
