/*
 * Drives the settings screens end to end against the app server, started in setUp from the app's
 * own server_url. Each test taps through real activities, picks rows in dialogs and then checks
 * three things: the value saved in UserSharedPreferences, the value the server reports, and what
 * the screens then show. The helpers share one pattern. open takes the intent a tap recorded and
 * builds that screen from it, pick clicks a row of the latest dialog, and onServer and await
 * repeat until a reply holds the expected value. Replies arrive on the main looper, so every wait
 * sleeps and idles it in turn. Some tests call StartApp.launch first, and signInAndOpen adds a
 * saved name before opening a settings entry.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.setting.ActivityUpdateInfo;
import com.example.wegoal.ui.activity.GeneralActivity2;
import com.example.wegoal.ui.activity.HelpActivity;
import com.example.wegoal.ui.activity.MyInfoContextActivity;
import com.example.wegoal.ui.activity.MyInfoContextNameActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.ui.activity.VersionActivity;
import com.example.wegoal.ui.activity.VersionHostoryListActivity;
import com.example.wegoal.ui.activity.WeiXinGActivity;
import com.example.wegoal.ui.activity.Welcome;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Restarted for each test at the URL from R.string.server_url, the same address the app's
        // network calls use.
        AppServer.start(app.getString(R.string.server_url));
    }

    /** Asks the server for the user's settings, as the start's download does, until it holds the value. */
    private static String onServer(String key, String expected) throws Exception {
        // Starting from null makes the loop ask at least once, because a non-null expected value
        // never equals null.
        String held = null;
        // At most 50 requests, stopping at the first reply that holds expected; otherwise the last
        // value is returned, so the caller's assertEquals shows what the server held.
        for (int i = 0; i < 50 && !expected.equals(held); i++) {
            // The request names the stored UserId, and the reply's data is parsed as a JSON
            // object.
            JSONObject index = JSONObject.parseObject(ContactsTest.call(BaseNetService::homeIndex,
                    "{\"UserId\":\"" + UserSharedPreferences.getString("UserId") + "\"}").getData());
            // The settings sit in the first element of the Preferencesgeneral array, read under
            // keys such as "Theme" and "RemindSound".
            held = index.getJSONArray("Preferencesgeneral").getJSONObject(0).getString(key);
        }
        return held;
    }

    /** Taps a view and opens the screen it starts. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        // Builds the screen from the recorded intent rather than a fresh one, so the extras the
        // tap set reach the new activity.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Signs in as the app's start does, and opens a settings entry. */
    private <T extends Activity> T signInAndOpen(int entry, Class<T> screen) throws Exception {
        Config.isFirst = true;
        StartApp.launch();
        UserSharedPreferences.saveString("name", "小明");
        // A fresh SettingActivity is built for each call, and the given entry is tapped on it.
        return open(Robolectric.setupActivity(SettingActivity.class), entry, screen);
    }

    /** Taps a row of the dialog that is shown; it closes itself. */
    private static void pick(int listId, int position) {
        // The list is looked up in the latest dialog, so the dialog must already be open; the
        // tests use both general_list and dialoglist ids.
        ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
        // A row view is built for the position and clicked with that position, also passed as the
        // id, which triggers the dialog's item listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling runs any work the click posted, such as the dialog closing or a restart.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper, where replies arrive, until the text shows. */
    private static String await(Activity activity, int id, String expected) throws InterruptedException {
        TextView view = activity.findViewById(id);
        // Up to 500 times 10 ms, about 5 s; contains rather than equals lets the caller still
        // compare the full text exactly.
        for (int i = 0; i < 500 && !view.getText().toString().contains(expected); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    @Test
    public void generalSettingIsSavedAndTheHomeViewFollowsIt() throws Exception {
        // the home views' fixed perspectives, which the home-view list names
        List<PerspectiveBean> fixed = new ArrayList<>();
        // Two fixed perspectives with mid "7" and "9" are stored, because the home-view list draws
        // its names from them.
        for (String mid : new String[]{"7", "9"}) {
            fixed.add(new PerspectiveBean());
            fixed.get(fixed.size() - 1).setMid(mid);
        }
        SQL.getInstance().updatePerspectiveList(fixed);
        GeneralActivity2 general = signInAndOpen(R.id.general, GeneralActivity2.class);
        general.findViewById(R.id.indexflag).performClick();
        // Row 4 is expected to save INDEXFLAG "4" and show "周视图" as the chosen home view.
        pick(R.id.general_list, 4);
        assertEquals("4", UserSharedPreferences.getString("INDEXFLAG"));
        assertEquals("周视图", ((TextView) general.findViewById(R.id.indexflag_value)).getText().toString());
        // the app restarts into the chosen home view
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(Welcome.class, restart).setup();
        // Welcome starts HomeActivity, and building it from that intent must leave the static
        // indexflag at "4".
        Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals("4", HomeActivity.indexflag);
        // the lunar dates, shown by the server's default settings, turn off at the first tap
        general.findViewById(R.id.lunarflagimg).performClick();
        // A single tap from the server default gives "0", so the default had the lunar dates on.
        assertEquals("0", UserSharedPreferences.getString("LUNARFLAG"));
    }

    @Test
    public void pickedThemeIsSavedSentAndTheScreensFollowIt() throws Exception {
        StartApp.launch();
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.theme).performClick();
        // Row 2 is stored as THEME "2".
        pick(R.id.general_list, 2);
        assertEquals("2", UserSharedPreferences.getString("THEME"));
        // The upload happens on its own, so the server is asked repeatedly until it reports "2".
        assertEquals("2", onServer("Theme", "2"));
        // Changing the theme restarts the app through Welcome.
        assertEquals(Welcome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // with night mode on (THEMEAUTO "3") the colour is stored as the dark palette's
        UserSharedPreferences.saveString("THEMEAUTO", "3");
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.theme).performClick();
        // With THEMEAUTO "3", row 5 is stored and sent as "105" instead of "5".
        pick(R.id.general_list, 5);
        assertEquals("105", UserSharedPreferences.getString("THEME"));
        assertEquals("105", onServer("Theme", "105"));
        // night mode off again: the stored dark theme alone draws the screen dark
        UserSharedPreferences.saveString("THEMEAUTO", "0");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // Even with night mode off, the stored "105" alone gives the title bar the black_bar
        // colour.
        assertEquals(app.getColor(R.color.black_bar), ((ColorDrawable) setting.findViewById(R.id.title).getBackground()).getColor());
    }

    @Test
    public void pickedSoundIsSavedSentAndPlayedByAPush() throws Exception {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Collects every player the app creates, in order, so the preview and the push sound can
        // be told apart.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        StartApp.launch();
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.remindsound).performClick();
        // Picking row 3 previews ring_3 at once, which creates the first player.
        pick(R.id.general_list, 3);
        assertEquals(R.raw.ring_3, players.get(0).getSourceResId());
        // The confirm button must be visible in the dialog, and only clicking it saves the choice.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton);
        assertTrue(ok.isShown());
        ok.performClick();
        assertEquals("ring_3", UserSharedPreferences.getString("REMINDSOUND"));
        assertEquals("ring_3", onServer("RemindSound", "ring_3"));
        // Only the Id is sent, and action 1 is not seeded here, so the sound must play on arrival
        // whatever the payload resolves to.
        MiPushMessage message = new MiPushMessage("{\"Id\":1}", "该做了", true);
        app.sendBroadcast(new Intent(PushMessageReceiver.MESSAGE_ARRIVED).setPackage(app.getPackageName()).putExtra(PushMessageReceiver.KEY_MESSAGE, message));
        ShadowLooper.idleMainLooper();
        // The second player belongs to the push, not the preview, and must be playing the chosen
        // ring_3.
        assertEquals(R.raw.ring_3, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // a sound previewed and then cancelled is not kept
        setting.findViewById(R.id.remindsound).performClick();
        pick(R.id.general_list, 5);
        // Row 5 is previewed and then cancelled, and REMINDSOUND must still read "ring_3".
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertEquals("ring_3", UserSharedPreferences.getString("REMINDSOUND"));
    }

    @Test
    public void profileEditIsSavedAndReachesTheServer() throws Exception {
        MyInfoContextActivity info = signInAndOpen(R.id.myinfo, MyInfoContextActivity.class);
        info.findViewById(R.id.realname).performClick();
        // Tapping the real-name row starts the editor for a result, and that same intent is later
        // answered.
        Intent edit = shadowOf(info).getNextStartedActivityForResult().intent;
        MyInfoContextNameActivity name = Robolectric.buildActivity(MyInfoContextNameActivity.class, edit).setup().get();
        assertEquals("真实姓名", ((TextView) name.findViewById(R.id.titlename)).getText().toString());
        ((EditText) name.findViewById(R.id.text)).setText("王小明");
        name.findViewById(R.id.finish).performClick();
        // The editor's result code and intent are fed back to the profile, as the system would do
        // on return.
        shadowOf(info).receiveResult(edit, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("王小明", ((TextView) info.findViewById(R.id.realname_value)).getText().toString());
        assertEquals("王小明", UserSharedPreferences.getString("REALNAME"));
        final List<String> user = new ArrayList<>();
        String uid = UserSharedPreferences.getString("UserId");
        // the change is sent on its own; ask until the server's answer holds it
        for (int tries = 0; tries < 20 && (user.isEmpty() || !user.get(user.size() - 1).contains("王小明")); tries++) {
            // Remembers how many replies had arrived before this request, so the wait below can
            // tell when the new one comes in.
            final int asked = user.size();
            // Both UserId and ContactUserId are the signed-in user, so the reply describes that
            // user.
            BaseNetService.userinfo("{\"UserId\":\"" + uid + "\",\"ContactUserId\":\"" + uid + "\",\"Op\":\"1\"}", new MyObserver<String>() {
                public void onNext(ResultEntity<String> reply) {
                    user.add(reply.getData());
                }

                // Errors add nothing, so the inner wait simply runs out and the next try asks
                // again.
                public void onError(Throwable e) {
                }

                public void onCompleted() {
                }
            });
            // Waits up to about 5 s for this request's reply before the outer loop asks again.
            for (int i = 0; i < 500 && user.size() == asked; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }
        assertTrue(user.get(user.size() - 1).contains("王小明"));
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        MyInfoContextActivity info = signInAndOpen(R.id.myinfo, MyInfoContextActivity.class);
        info.findViewById(R.id.picture).performClick();
        // Row 0 of the picture dialog must start an image-capture intent for a result.
        pick(R.id.dialoglist, 0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8×8 bitmap under "data" stands in for the camera's returned thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, photo);
        // Waits up to about 5 s for the success toast, which follows the server's reply.
        for (int i = 0; i < 500 && !"上传成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The uploaded file is read back from user_photo/<UserId>.jpg on the same server.
        URL url = new URL(app.getString(R.string.server_url) + "user_photo/" + UserSharedPreferences.getString("UserId") + ".jpg");
        try (InputStream jpeg = url.openStream()) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, which shows the server
            // stored a JPEG.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }
        // the profile reloads the avatar from the server into the avatar cache
        File cached = new File(Environment.getExternalStorageDirectory(), "wegoal/user/" + UserSharedPreferences.getString("UserId") + ".jpg");
        for (int i = 0; i < 500 && !cached.exists(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cached.exists());
    }

    @Test
    public void versionCheckFindsTheNewerVersionAndItsDetails() throws Exception {
        VersionActivity version = open(Robolectric.setupActivity(SettingActivity.class), R.id.version, VersionActivity.class);
        // The installed version is shown as 1.0, older than the server's 1.1.
        assertEquals("版本号：1.0", ((TextView) version.findViewById(R.id.nowversion)).getText().toString());
        assertEquals("有新版本", await(version, R.id.tv_check, "有新版本"));
        ActivityUpdateInfo info = open(version, R.id.update, ActivityUpdateInfo.class);
        // The details screen shows the version and its title separated by two spaces.
        assertEquals("1.1  农历与视角", await(info, R.id.version, "1.1"));
    }

    @Test
    public void historyListsTheServersVersions() throws Exception {
        VersionActivity version = Robolectric.setupActivity(VersionActivity.class);
        ListView list = open(version, R.id.hostory, VersionHostoryListActivity.class).findViewById(R.id.feedbacklist);
        // The adapter stays null until the server's history reply is handled on the main looper.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // each row: the version, its day and what it brought
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("1.1", ((TextView) first.findViewById(R.id.version)).getText().toString());
        // The expected date is formatted with the default time zone, so the check holds on any
        // machine.
        assertEquals(new SimpleDateFormat("yyyy年M月d日").format(new Date(1767225600000L)),
                ((TextView) first.findViewById(R.id.createtime)).getText().toString());
        assertEquals("月视图显示农历；新增视角套件。", ((TextView) first.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void helpPageOpensItsLinksInPlaceAndBackReturnsToIt() {
        HelpActivity help = open(Robolectric.setupActivity(SettingActivity.class), R.id.help, HelpActivity.class);
        WebView web = help.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(app.getString(R.string.server_url) + "help/index.html", page);
        String link = page + "#日程";
        // Returning true means the app handles the link itself by loading it in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        help.onBackPressed();
        // Back goes to the previous page in the WebView rather than closing the help screen.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void officialAccountSaysWeChatIsMissing() {
        WeiXinGActivity page = open(Robolectric.setupActivity(SettingActivity.class), R.id.weixin, WeiXinGActivity.class);
        // a device without WeChat: starting its screen throws
        shadowOf(app).checkActivities(true);
        page.findViewById(R.id.button).performClick();
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickCollectIntoAProjectSinceDeletedShowsTheSchedule() throws Exception {
        Config.isFirst = true;
        StartApp.launch();
        UserSharedPreferences.saveString("name", "小明");
        ProjectBean project = new ProjectBean();
        project.setId(11L);
        project.setName("家务");
        project.setFId("0");
        // Project 11 is stored with FId "0" before the quick-collect list is opened, so the list
        // can offer it.
        SQL.getInstance().insertProject(project);
        Robolectric.setupActivity(GeneralActivity2.class).findViewById(R.id.quickcollect).performClick();
        // Row 2 of the list is expected to be project 11, saved as QUICKCOLLECT "11".
        pick(R.id.general_list, 2);
        assertEquals("11", UserSharedPreferences.getString("QUICKCOLLECT"));
        SQL.getInstance().deleteProjectById(11);
        GeneralActivity2 general = Robolectric.setupActivity(GeneralActivity2.class);
        // With its saved project deleted, a freshly opened screen shows the schedule "日程" as the
        // quick-collect target.
        assertEquals("日程", ((TextView) general.findViewById(R.id.quickcollect_value)).getText().toString());
    }
}
