package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.wegoal.server.AppServer;
import com.example.wegoal.setting.ActivityUpdateInfo;
import com.example.wegoal.ui.activity.HelpActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.ui.activity.VersionActivity;
import com.example.wegoal.ui.activity.VersionHostoryListActivity;
import com.example.wegoal.ui.activity.WeiXinGActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppServer.start(app.getString(R.string.server_url));
    }

    /** Taps a view and opens the screen it starts. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper, where replies arrive, until the text shows. */
    private static String await(Activity activity, int id, String expected) throws InterruptedException {
        TextView view = activity.findViewById(id);
        for (int i = 0; i < 500 && !view.getText().toString().contains(expected); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    @Test
    public void versionCheckFindsTheNewerVersionAndItsDetails() throws Exception {
        VersionActivity version = open(Robolectric.setupActivity(SettingActivity.class), R.id.version, VersionActivity.class);
        assertEquals("版本号：1.0", ((TextView) version.findViewById(R.id.nowversion)).getText().toString());
        assertEquals("有新版本", await(version, R.id.tv_check, "有新版本"));
        ActivityUpdateInfo info = open(version, R.id.update, ActivityUpdateInfo.class);
        assertEquals("1.1  农历与视角", await(info, R.id.version, "1.1"));
    }

    @Test
    public void historyListsTheServersVersions() throws Exception {
        VersionActivity version = Robolectric.setupActivity(VersionActivity.class);
        ListView list = open(version, R.id.hostory, VersionHostoryListActivity.class).findViewById(R.id.feedbacklist);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, list.getAdapter().getCount());
        TextView first = list.getAdapter().getView(0, null, list).findViewById(R.id.version);
        assertEquals("1.1", first.getText().toString());
    }

    @Test
    public void helpPageIsServedOnThisMachine() throws Exception {
        HelpActivity help = open(Robolectric.setupActivity(SettingActivity.class), R.id.help, HelpActivity.class);
        String url = shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url.startsWith(app.getString(R.string.server_url)));
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("帮助文档"));
        }
    }

    @Test
    public void officialAccountSaysWeChatIsMissing() {
        WeiXinGActivity page = open(Robolectric.setupActivity(SettingActivity.class), R.id.weixin, WeiXinGActivity.class);
        // a device without WeChat: starting its screen throws
        shadowOf(app).checkActivities(true);
        page.findViewById(R.id.button).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }
}
