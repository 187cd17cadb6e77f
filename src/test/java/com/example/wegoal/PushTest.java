/*
 * Exercises the app's push entry points under Robolectric against a server started from the app's
 * own server_url. It checks that a Huawei registration broadcast stores the token in
 * Config.hwToken. It checks that a JPush message is re-sent as a local broadcast only while
 * HomeActivity.isForeground is true, and that the home screen shows such a message as a toast. It
 * also checks that MessageActivity routes on its "msg" extra and that Activity_remessage shows the
 * content and the formatted start time. setUp saves UserId "7" before any test, so the screens
 * that ask the server all ask for that user.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.Activity_remessage;
import com.example.wegoal.ui.activity.Activity_topmessage;
import com.example.wegoal.ui.activity.MessageActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.huawei.hms.support.api.push.PushReceiver;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test starts the server at the URL the app itself uses, so the notices list can be
        // loaded from it.
        AppServer.start(app.getString(R.string.server_url));
        UserSharedPreferences.saveString("UserId", "7");
    }

    @Test
    public void huaweiTokenBroadcastReachesTheApp() {
        // The token arrives as the "device_token" extra of the HMS REGISTRATION action, limited to
        // the app's package.
        app.sendBroadcast(new Intent(PushReceiver.REGISTRATION).setPackage(app.getPackageName()).putExtra("device_token", "hw-1"));
        ShadowLooper.idleMainLooper();
        assertEquals("hw-1", Config.hwToken);
    }

    @Test
    public void jpushMessageIsForwardedOnlyWhileHomeIsShown() {
        final List<Intent> got = new ArrayList<>();
        // Registers on the local broadcast manager under the action name the app forwards to, so
        // every forwarded intent lands in got.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
        // Carries the message text and the extras JSON under the JPush SDK's extra keys.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "hello").putExtra("cn.jpush.android.EXTRA", "{\"k\":1}");
        // The static flag is set directly, so no activity is needed to test the forwarding
        // condition.
        HomeActivity.isForeground = false;
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        assertTrue(got.isEmpty());
        HomeActivity.isForeground = true;
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // Reset before the assertions, so a failing assertion cannot leave the static flag true
        // for later tests.
        HomeActivity.isForeground = false;
        // Forwarding renames the fields: the text becomes "message" and the JSON string becomes
        // "extras".
        assertEquals("hello", got.get(0).getStringExtra("message"));
        assertEquals("{\"k\":1}", got.get(0).getStringExtra("extras"));
    }

    @Test
    public void jpushMessageAppearsOnTheHomeScreen() {
        // setup() brings HomeActivity to resumed, which is when it must be listening for the
        // broadcast.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // sent as the JPush SDK sends it: to the app's category, with the app's JPUSH_MESSAGE permission
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.MESSAGE", "明天九点开会"),
                app.getPackageName() + ".permission.JPUSH_MESSAGE");
        // The broadcast and the toast it causes are both handled on the main looper.
        ShadowLooper.idleMainLooper();
        // Pausing after the looper has run checks that the toast was shown while the screen was in
        // front.
        home.pause();
        assertEquals("明天九点开会", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageRouterOpensNoticesOrHome() throws Exception {
        // msg "0" must open the notices screen and finish the router.
        Activity router = Robolectric.buildActivity(MessageActivity.class,
                new Intent(app, MessageActivity.class).putExtra("msg", "0")).setup().get();
        assertEquals(Activity_topmessage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(router.isFinishing());
        // For msg "2" the router opens home instead and passes the value on as indexflag.
        Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class).putExtra("msg", "2")).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("indexflag"));
        // the notices screen lists what the server holds
        ListView notices = Robolectric.buildActivity(Activity_topmessage.class).setup().get().findViewById(R.id.list);
        // Polls up to 300 times 10 ms, about 3 s, idling the looper each time, because the
        // server's reply is delivered on the main thread.
        for (int i = 0; i < 300 && notices.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The server is expected to hold exactly one notice.
        assertEquals(1, notices.getAdapter().getCount());
    }

    @Test
    public void remessageShowsTheActionAndItsTime() {
        // The content and times are passed as strings, with starttime in seconds and duetime "0".
        Intent intent = new Intent(app, Activity_remessage.class).putExtra("content", "交报告")
                .putExtra("starttime", "1700000000").putExtra("duetime", "0");
        Activity screen = Robolectric.buildActivity(Activity_remessage.class, intent).setup().get();
        assertEquals("交报告", ((TextView) screen.findViewById(R.id.content)).getText().toString());
        // Seconds times 1000 give the milliseconds Date needs, and the default time zone and
        // locale are used, so the screen must format the same way to match.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L)),
                ((TextView) screen.findViewById(R.id.time)).getText().toString());
    }
}
