/*
 * Drives the collect box end to end under Robolectric: the full-screen review in CollectActivity
 * and the card list in CollectFragment inside HomeActivity. Each test seeds actions straight into
 * the SQL singleton, clicks through the real views, and checks three things: the stored row, the
 * SyncBean queue and the text on screen. Network state picks the path. After offline(), every
 * change is expected as a queued SyncBean. With the network up, the test polls with await() until
 * the local AppServer's reply has been applied, then reads the server's copy back through
 * onServer(). Tests that launch another screen must feed that screen's result back by hand with
 * receiveResult.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.Activity_message;
import com.example.wegoal.ui.activity.AddDescriptionActivity;
import com.example.wegoal.ui.activity.CollectActivity;
import com.example.wegoal.ui.activity.SelectAddressActivity;
import com.ht.baselib.share.UserSharedPreferences;

import android.support.v7.widget.RecyclerView;

import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.example.wegoal.ui.activity.CollectActionEditContactActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.net.BaseNetService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The collect box, screen by screen: each job ends in the database and on the screen, queued
 * offline or sent to the server stand-in online.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    /**
     * Set in setUp; tests use it for permission and popup shadows and to re-init BaseNetService.
     */
    private Application app;
    /**
     * The screen last built by open(); text() and popup() read views from it, so open() must run
     * before them.
     */
    private CollectActivity activity;

    /**
     * Starts AppServer at the app's configured server URL before every test. It also saves user id
     * "7", which matches the user id that collect() stamps on each seeded action. Voice and
     * storage permissions are granted up front so the voice button and screenshot paths never stop
     * at a permission prompt.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppServer.start(app.getString(R.string.server_url));
        UserSharedPreferences.saveString("UserId", "7");
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Clears the active network info, so connectivity checks see no network and changes should end
     * up in the sync queue.
     */
    private static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Seeds one collect-box item directly in the database, without going through any screen.
     * Status 1 is the value every collect-box test seeds. Id_Local comes from nanoTime so that
     * several items seeded in one test get distinct local ids. The create time is stored in whole
     * seconds, for example 1700000000123 ms becomes 1700000000.
     */
    private static ActionBean collect(String name) {
        ActionBean a = new ActionBean();
        a.setName(name);
        a.setStatus(1);
        a.setUserId(7);
        a.setId_Local(System.nanoTime());
        a.setCreateTimeLocal(System.currentTimeMillis() / 1000);
        SQL.getInstance().insertAction(a);
        return a;
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its lists are
     * already filled from the database. Calling open() a second time rebuilds the screen and picks
     * up items seeded since the last call.
     */
    private CollectActivity open() {
        activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        return activity;
    }

    /**
     * Works for any view id that is a TextView, including EditText, since that class extends
     * TextView.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The pending offline changes, in the order the tests index them with get(0), get(1) and so
     * on.
     */
    private static List<SyncBean> queued() {
        return SQL.getInstance().getSyncBeanList();
    }

    /** Runs the main looper until the server's reply has been handled. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 rounds of 10 ms, roughly five seconds plus looper time. Each round idles
        // the main looper so that callbacks posted by the network reply get to run. The final
        // assert makes a condition that never comes true fail the test, rather than let it pass
        // silently.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /**
     * Every call clicks "more" again and acts on the newest popup, so each pick applies to
     * whichever item the screen shows at that moment.
     */
    private void popup(int position) {
        activity.findViewById(R.id.more).performClick();
        ListView list = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.poplist);
        list.performItemClick(null, position, position);
    }

    /** The server's row of the action: an empty change (op 2) is answered with the row it holds. */
    private static JSONObject onServer(ActionBean a) throws Exception {
        // The reply's "data" field holds a JSON string rather than an object, which is why it is
        // parsed a second time.
        String reply = ContactsTest.call(BaseNetService::syncAction, "{\"Op\":\"2\",\"Id\":" + a.getId() + ",\"Id_Local\":" + a.getId_Local() + "}").getData();
        return JSON.parseObject(JSON.parseObject(reply).getString("data"));
    }

    /** The shared perspective (Mid 11), as the share files an action under it. */
    private static void sharedPerspective() {
        // The shared perspective is stored with both its numeric id and its Mid set to 11, and the
        // share tests assert PerspectiveId 11 on both the stored row and the server.
        PerspectiveBean shared = new PerspectiveBean();
        shared.setId(11L);
        shared.setMid("11");
        SQL.getInstance().updatePerspectiveList(Collections.singletonList(shared));
    }

    @Test
    public void reviewsTheFirstItemOrTheEmptyBox() {
        // The home screen's process button must launch CollectActivity. The test then opens that
        // screen itself, first on an empty box and again after seeding.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.collectprocess).performClick();
        assertEquals(CollectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none).getVisibility());
        collect("买牛奶");
        collect("回电话");
        // The screen is reopened after seeding so the count and the first item reflect both rows.
        // The first item inserted, 买牛奶, is the one shown.
        open();
        assertEquals("剩余2", text(R.id.num));
        assertEquals("买牛奶", text(R.id.nametext));
    }

    @Test
    public void quickAddOfflineQueuesTheNewItem() {
        offline();
        open();
        // The collect button opens Activity_message for a result. Robolectric does not hand that
        // result back by itself, so the test replays it with receiveResult.
        activity.findViewById(R.id.collect).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity_message message = Robolectric.buildActivity(Activity_message.class, started).setup().get();
        ((EditText) message.findViewById(R.id.text)).setText("买牛奶");
        message.findViewById(R.id.ok).performClick();
        // Result code 4 is what Activity_message returns on OK, and the collect screen acts on
        // that code.
        assertEquals(4, shadowOf(message).getResultCode());
        shadowOf(activity).receiveResult(started, 4, shadowOf(message).getResultIntent());
        assertEquals("买牛奶", SQL.getInstance().getActionCollect().get(0).getName());
        assertEquals(1, queued().size());
        assertEquals("买牛奶", text(R.id.nametext));
        // After saving, the quick-entry field is cleared and the new item becomes the one under
        // review.
        assertEquals("", text(R.id.collect));
    }

    @Test
    public void voiceEntryOnlineIsStoredByTheServer() throws Exception {
        open();
        activity.findViewById(R.id.voice).performClick();
        // The voice button opens a dialog whose content layout is expected to hold an EditText at
        // child 0 and a confirm view at child 1. The test types into the first and clicks the
        // second, so it depends on that child order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("回电话");
        layout.getChildAt(1).performClick();
        assertEquals("回电话", text(R.id.collect));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ok).getVisibility());
        activity.findViewById(R.id.ok).performClick();
        // No offline() here, so the save goes to the server. A create time above 0 shows that the
        // server's reply was written back to the row, and the empty queue shows that nothing fell
        // back to offline.
        await(() -> SQL.getInstance().getActionCollect().get(0).getCreateTime() > 0);
        assertEquals("回电话", text(R.id.nametext));
        assertEquals(0, queued().size());
    }

    @Test
    public void nextActionLeavesTheBox() throws Exception {
        ActionBean a = collect("写报告");
        open();
        // Filing as a next action sets status 0, which takes the item out of the box. With nothing
        // left to review, the empty view shows.
        activity.findViewById(R.id.doaction).performClick();
        assertEquals(0, SQL.getInstance().getAction(a.getId()).getStatus());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.none).getVisibility());
    }

    @Test
    public void deleteAfterConfirming() {
        offline();
        ActionBean a = collect("旧事");
        open();
        activity.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, SQL.getInstance().getAction(a.getId()));
        // Offline, the delete is queued as an Op 3 change.
        assertTrue(queued().get(0).getDataArr().contains("\"Op\":\"3\""));
    }

    @Test
    public void popupCompletesDefersOrFiles() {
        offline();
        ActionBean done = collect("完成我");
        ActionBean later = collect("以后");
        ActionBean ref = collect("资料");
        open();
        // Popup items 1, 2 and 3 are expected to complete the item (status 9), defer it (status 5)
        // and file it as reference (type 5). Each pick moves the screen on to the next seeded
        // item, so done, later and ref are hit in that order, and each pick queues one change.
        popup(1);
        popup(2);
        popup(3);
        assertEquals(9, SQL.getInstance().getAction(done.getId()).getStatus());
        assertEquals(5, SQL.getInstance().getAction(later.getId()).getStatus());
        assertEquals(5, SQL.getInstance().getAction(ref.getId()).getType());
        assertEquals(3, queued().size());
    }

    @Test
    public void sharedThenDelegatedStaysSharedAndIsFiled() throws Exception {
        sharedPerspective();
        ActionBean a = collect("请人做");
        open();
        // Popup item 0 opens the contact editor for a result.
        popup(0);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Pressing share in the contact editor files the action under the shared perspective on
        // the server before any contact is chosen.
        Robolectric.buildActivity(CollectActionEditContactActivity.class, started).setup().get().findViewById(R.id.share).performClick();
        await(() -> onServer(a).getIntValue("PerspectiveId") == 11);
        // Result code 5 brings back a contact id wrapped in commas, ",12,". The stored ContactId
        // is expected to be the bare "12".
        shadowOf(activity).receiveResult(started, 5, new Intent().putExtra("contactid", ",12,"));
        await(() -> SQL.getInstance().getAction(a.getId()).getStatus() == 0);
        assertEquals("12", SQL.getInstance().getAction(a.getId()).getContactId());
        // Delegating after sharing must keep PerspectiveId 11, both on the local row and, per the
        // awaits below, on the server.
        assertEquals(11, SQL.getInstance().getAction(a.getId()).getPerspectiveId());
        await(() -> "12".equals(onServer(a).getString("ContactId")));
        assertEquals(11, onServer(a).getIntValue("PerspectiveId"));
    }

    @Test
    public void descriptionFromAddDescriptionActivity() {
        offline();
        ActionBean a = collect("备注我");
        open();
        activity.findViewById(R.id.description).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity desc = Robolectric.buildActivity(AddDescriptionActivity.class, started).setup().get();
        ((EditText) desc.findViewById(R.id.desctext)).setText("在超市");
        desc.findViewById(R.id.finish).performClick();
        // The description screen's own result code and intent are replayed, so the test does not
        // depend on which code that screen uses.
        shadowOf(activity).receiveResult(started, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        assertEquals("在超市", SQL.getInstance().getAction(a.getId()).getDescription());
        assertEquals("在超市", text(R.id.description_text));
    }

    @Test
    public void locationFromTheAddressScreen() {
        offline();
        ActionBean a = collect("去银行");
        open();
        activity.findViewById(R.id.location).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), started.getComponent().getClassName());
        // Result code 4 carries the address together with its coordinates as strings. Only the
        // name is checked, both in the database and in the location row on screen.
        shadowOf(activity).receiveResult(started, 4, new Intent().putExtra("address", "人民路").putExtra("locationX", "1").putExtra("locationY", "2"));
        assertEquals("人民路", SQL.getInstance().getAction(a.getId()).getLocationName());
        assertEquals("人民路", text(R.id.location_value));
    }

    @Test
    public void editOpensTheActionScreen() {
        offline();
        ActionBean a = collect("细改");
        open();
        activity.findViewById(R.id.edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActionsxActivity.class.getName(), started.getComponent().getClassName());
        // The action id is passed as a String extra, not a number.
        assertEquals(String.valueOf(a.getId()), started.getStringExtra("actionid"));
    }

    @Test
    public void subActionsByEnter() {
        offline();
        ActionBean a = collect("搬家");
        open();
        activity.findViewById(R.id.addnextaction).performClick();
        EditText name = activity.findViewById(R.id.nextactionname);
        name.setText("打包");
        // Enter in the sub-action field adds the sub-action right away, with no confirm button.
        // Offline, this queues a sync entry of type 6.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("打包", SQL.getInstance().getActionSubList(a.getId()).get(0).getName());
        assertEquals(6, queued().get(0).getType());
        RecyclerView subs = activity.findViewById(R.id.nextactionlist);
        // The list is measured and laid out by hand at 1080 by 1000 px so that view holder 0
        // exists to click.
        subs.measure(0, 0);
        subs.layout(0, 0, 1080, 1000);
        subs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkR).performClick();
        // Ticking a sub-action's check box marks that sub-action status 9.
        assertEquals(9, SQL.getInstance().getActionSubList(a.getId()).get(0).getStatus());
    }

    @Test
    public void reminderPreviewSavesNothing() {
        offline();
        ActionBean a = collect("吃药");
        open();
        // Switching to reminder mode only shows the reminder controls. The start time in the
        // database stays 0 until the item is filed.
        activity.findViewById(R.id.setremind).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setaction).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stime).getVisibility());
        assertEquals(0, SQL.getInstance().getAction(a.getId()).getStartTime());
        // back to an action, ✓ files a plain action with no time
        activity.findViewById(R.id.setaction).performClick();
        activity.findViewById(R.id.doaction).performClick();
        ActionBean filed = SQL.getInstance().getAction(a.getId());
        assertEquals(0, filed.getType());
        assertEquals(0, filed.getStartTime());
        assertEquals(0, filed.getStatus());
    }

    @Test
    public void reminderThenDoneIsFiledAsTheScreenShowsIt() throws Exception {
        ActionBean untimed = collect("吃药");
        ActionBean timed = collect("交房租");
        // The second item gets a preset start time, so the loop covers both a reminder with no
        // time and one with a time.
        timed.setStartTime(ChooseTimeTest.at(1, 9, 0));
        SQL.getInstance().updateAction(timed);
        open();
        // Filing the first item brings up the second, which is why the name check at the top of
        // each pass works for both.
        for (ActionBean a : new ActionBean[]{untimed, timed}) {
            assertEquals(a.getName(), text(R.id.nametext));
            activity.findViewById(R.id.setremind).performClick();
            // The start text on screen is captured before filing, and the stored start time must
            // format to its leading "yyyy-M-d HH:mm " part. Start times are in seconds, hence the
            // multiply by 1000.
            String start = text(R.id.stimel);
            // The default reminder text reads ten minutes ahead. It matches the stored RemindTime
            // of 600 seconds, which is 10 × 60.
            assertEquals("提前10分钟提醒", text(R.id.remindtime));
            activity.findViewById(R.id.doaction).performClick();
            ActionBean filed = SQL.getInstance().getAction(a.getId());
            assertEquals(4, filed.getType());
            assertTrue(start.startsWith(new SimpleDateFormat("yyyy-M-d HH:mm ").format(new Date(filed.getStartTime() * 1000))));
            assertEquals(600, filed.getRemindTime());
            await(() -> onServer(a).getIntValue("Type") == 4);
            assertEquals(filed.getStartTime(), onServer(a).getLongValue("StartTime"));
            assertEquals(600, onServer(a).getLongValue("RemindTime"));
            // A fresh home screen moved to the filed start date must list the reminder there.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.onChangeTime(DataUtil.timeToNowTime(filed.getStartTime() * 1000));
            assertTrue(PlacesTest.names(home).contains(a.getName()));
        }
        // Filing as a reminder keeps a preset start time rather than replacing it.
        assertEquals(ChooseTimeTest.at(1, 9, 0), SQL.getInstance().getAction(timed.getId()).getStartTime());
    }

    @Test
    public void turnedIntoAReminderIsSavedAsOne() throws Exception {
        ActionBean a = collect("吃药");
        // Starts one day ahead: 86400 seconds is 24 × 3600.
        a.setStartTime(System.currentTimeMillis() / 1000 + 86400);
        SQL.getInstance().updateAction(a);
        open();
        activity.findViewById(R.id.setremind).performClick();
        // With reminder mode on, Edit opens ActionsxActivity. Pressing finish there saves the item
        // as type 4, the same as filing from the reminder view.
        activity.findViewById(R.id.edit).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(ActionsxActivity.class, started).setup().get().findViewById(R.id.finish).performClick();
        assertEquals(4, SQL.getInstance().getAction(a.getId()).getType());
        await(() -> onServer(a).getIntValue("Type") == 4);
    }

    /**
     * NATIVE graphics makes draw() produce real pixels. The qualifiers give 360 by 640 dp at
     * xhdpi, a 720 by 1280 px window.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void subActionRowsAreReadableAndFullWidth() throws Exception {
        offline();
        collect("搬家");
        open();
        activity.findViewById(R.id.addnextaction).performClick();
        EditText name = activity.findViewById(R.id.nextactionname);
        for (String sub : new String[]{"打包", "退租"}) {
            name.setText(sub);
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        // Lets the list lay out the two new rows before the window is drawn.
        ShadowLooper.idleMainLooper();
        View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The screenshot is written under target/ so a person can look at it. The assertions read
        // the in-memory bitmap, not the file.
        try (FileOutputStream out = new FileOutputStream("target/collect-subactions.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView subs = activity.findViewById(R.id.nextactionlist);
        assertEquals(2, subs.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = subs.getChildAt(i);
            assertEquals(subs.getWidth(), row.getWidth());
            // past the name, the row shows the light background, not the name's colour
            int[] at = new int[2];
            row.getLocationInWindow(at);
            // The pixel checked sits three quarters of the way across each row, at its vertical
            // middle. On a 720 px row that is x + 540.
            assertEquals(Color.WHITE, screen.getPixel(at[0] + row.getWidth() * 3 / 4, at[1] + row.getHeight() / 2));
        }
    }

    // ---- CollectFragment ----

    private CollectFragment box;

    /**
     * Opens the box from the home screen. Idling the looper lets the fragment transaction commit
     * before it is looked up in home_container. The result is kept in the box field for card() and
     * answer().
     */
    private CollectFragment box() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.collectbox).performClick();
        ShadowLooper.idleMainLooper();
        box = (CollectFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        return box;
    }

    /** The card at position (0 is the search row), laid out as it now stands. */
    private View card(int position) {
        // measure(0, 0) followed by layout at 1080 by 10000 px lays out every card, so any adapter
        // position has a view holder.
        RecyclerView list = box.getView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles after the click so that dialogs, popups and list refreshes it posts exist before the
     * test looks for them.
     */
    private void card(int position, int id) {
        card(position).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the screen the card opened, as that screen's result, and returns its intent. */
    private Intent answer(int resultCode, Intent data) {
        // A fragment's startActivityForResult is seen on its host activity. The result is
        // delivered through that activity as well, which routes it back to the fragment.
        Intent started = shadowOf(box.getActivity()).getNextStartedActivityForResult().intent;
        shadowOf(box.getActivity()).receiveResult(started, resultCode, data);
        return started;
    }

    @Test
    public void boxSearchesItsCards() {
        collect("买牛奶");
        collect("回电话");
        box();
        RecyclerView list = box.getView().findViewById(R.id.list);
        // The count includes the search row: 3 is one search row plus two cards. After searching,
        // 2 means a single card matched.
        assertEquals(3, list.getAdapter().getItemCount());
        box.onSearch("电话");
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void cardDoneOfflineIsQueued() {
        offline();
        ActionBean a = collect("完成我");
        box();
        card(1, R.id.done);
        // Completing a card sets status 9 and, offline, queues a type 4 entry. The card then
        // leaves the list, so only the search row remains.
        assertEquals(9, SQL.getInstance().getAction(a.getId()).getStatus());
        assertEquals(4, queued().get(0).getType());
        assertEquals(1, ((RecyclerView) box.getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void cardDeleteOnlineAfterConfirming() {
        ActionBean a = collect("删我");
        box();
        card(1, R.id.delete);
        // The confirm dialog's OK view deletes the item. Online, nothing is queued.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(null, SQL.getInstance().getAction(a.getId()));
        assertEquals(0, queued().size());
    }

    @Test
    public void cardTimeFromTheTimeScreen() {
        offline();
        ActionBean a = collect("开会");
        box();
        card(1, R.id.settime);
        // Times come back in seconds, the due time being one hour after the start (3600 s). The
        // remind time and repeat settings come back as strings, not numbers.
        Intent started = answer(1, new Intent().putExtra("starttime", 1700000000L).putExtra("duetime", 1700003600L)
                .putExtra("remindtime", "600").putExtra("cycle", "").putExtra("repeatevery", "0").putExtra("repeatweek", "").putExtra("repeatnum", "-1"));
        assertEquals(ChooseTimeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1700003600L, SQL.getInstance().getAction(a.getId()).getDueTime());
    }

    @Test
    public void cardContextsFromTheirList() {
        offline();
        ContextBean home = new ContextBean();
        home.setContextName("家里");
        SQL.getInstance().insertContext(home);
        ActionBean a = collect("打扫");
        box();
        card(1, R.id.context);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the first context in the dialog's list, then confirms with the positive button.
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The context id is stored as the text of the context's numeric id.
        assertEquals(String.valueOf(home.getId()), SQL.getInstance().getAction(a.getId()).getContextId());
    }

    @Test
    public void cardProjectFromThePicker() {
        offline();
        ProjectBean p = new ProjectBean();
        p.setName("装修");
        SQL.getInstance().insertProject(p);
        ActionBean a = collect("买灯");
        box();
        card(1, R.id.project);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The picker row is built through the adapter so that its name view can be clicked
        // directly.
        list.getAdapter().getView(0, null, list).findViewById(R.id.nameL).performClick();
        assertEquals(p.getId().intValue(), SQL.getInstance().getAction(a.getId()).getProjectId());
    }

    @Test
    public void cardTurnedIntoAProjectOnlineGetsAFirstAction() throws Exception {
        ActionBean a = collect("搬家");
        box();
        // Online, turning a card into a project removes the action at once. The project row
        // appears only after the server replies, hence the await.
        card(1, R.id.changeproject);
        assertEquals(null, SQL.getInstance().getAction(a.getId()));
        await(() -> SQL.getInstance().getShowProjectByFId(0).size() == 1);
        ProjectBean p = SQL.getInstance().getShowProjectByFId(0).get(0);
        assertEquals("搬家", p.getName());
        // The test expects the project's id to be at least 100000 once the server has replied.
        assertTrue(p.getId() >= 100000);
        // Position 1 is now the new project's card, and its create-action button opens
        // Activity_message.
        card(1, R.id.createaction);
        assertEquals(Activity_message.class.getName(), answer(4, new Intent().putExtra("text", "打包")).getComponent().getClassName());
        // The action is created under the project, and a create time above 0 shows the server's
        // reply has been applied.
        await(() -> SQL.getInstance().getActionByProjectId(p.getId()).get(0).getCreateTime() > 0);
        assertEquals("打包", SQL.getInstance().getActionByProjectId(p.getId()).get(0).getName());
    }

    @Test
    public void cardSharedThenDelegatedBecomesANextAction() {
        offline();
        sharedPerspective();
        ActionBean a = collect("请人做");
        box();
        card(1, R.id.contact);
        Intent started = shadowOf(box.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(CollectActionEditContactActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(CollectActionEditContactActivity.class, started).setup().get().findViewById(R.id.share).performClick();
        // Offline, the delegation is applied locally straight away: the contact is stored
        // unwrapped, status becomes 0 and perspective 11 is kept. The newest queued entry carries
        // PerspectiveId 11.
        shadowOf(box.getActivity()).receiveResult(started, 5, new Intent().putExtra("contactid", ",12,"));
        assertEquals("12", SQL.getInstance().getAction(a.getId()).getContactId());
        assertEquals(0, SQL.getInstance().getAction(a.getId()).getStatus());
        assertEquals(11, SQL.getInstance().getAction(a.getId()).getPerspectiveId());
        assertTrue(queued().get(queued().size() - 1).getDataArr().contains("\"PerspectiveId\":11"));
    }

    @Test
    public void smsCardShowsItsText() {
        ActionBean a = collect("短信");
        // The item is set to type 87 with a BookPage value and a description. The card's more
        // button must show that description in a dialog.
        a.setType(87);
        a.setBookPage("1700000000");
        a.setDescription("明天九点开会");
        SQL.getInstance().updateAction(a);
        box();
        card(1, R.id.more);
        assertEquals("明天九点开会", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    /**
     * Picks a row in the most recent list dialog, then idles so the choice is saved and the card
     * rebuilt.
     */
    private void pick(int position) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.general_list)).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void projectCardOrderAutoAndColourAreSaved() {
        offline();
        collect("装修");
        box();
        card(1, R.id.changeproject);
        // Order, auto and colour each open a list dialog, and picking row 1, 1 and 3 must store
        // SeqType 1, IfAuto 1 and Color 3. The card is laid out again afterwards to check the
        // order label it now shows.
        card(1, R.id.order);
        pick(1);
        card(1, R.id.auto);
        pick(1);
        card(1, R.id.tocolor);
        pick(3);
        ProjectBean p = SQL.getInstance().getShowProjectByFId(0).get(0);
        assertEquals(1, p.getSeqType());
        assertEquals(1, p.getIfAuto());
        assertEquals(3, p.getColor());
        assertEquals("平行", ((TextView) card(1).findViewById(R.id.ordertext)).getText().toString());
    }

    @Test
    public void projectCardMovesUnderAProjectThenIsDeleted() {
        offline();
        ProjectBean parent = new ProjectBean();
        parent.setName("家");
        SQL.getInstance().insertProject(parent);
        collect("装修");
        box();
        card(1, R.id.changeproject);
        // With only the parent project available, row 0 of the picker is that parent, so the new
        // project moves under it.
        card(1, R.id.folderorproject);
        pick(0);
        ProjectBean p = SQL.getInstance().getProjectListByFId(parent.getId()).get(0);
        assertEquals("装修", p.getName());
        card(1, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        // After confirming the delete, the project is gone and the list is back to just the search
        // row.
        assertEquals(null, SQL.getInstance().getProjectById2(p.getId()));
        assertEquals(1, ((RecyclerView) box.getView().findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void collectedBrokenDownAndFiledWhileTheServerIsUnreachableIsKeptAndQueued() throws Exception {
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        try {
            open();
            activity.findViewById(R.id.collect).performClick();
            Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
            Activity_message message = Robolectric.buildActivity(Activity_message.class, started).setup().get();
            ((EditText) message.findViewById(R.id.text)).setText("搬家");
            message.findViewById(R.id.ok).performClick();
            shadowOf(activity).receiveResult(started, 4, shadowOf(message).getResultIntent());
            // Each failed request is expected to fall back to the queue. Awaiting each queue size
            // in turn shows that every step was kept locally even though the requests went out
            // online.
            await(() -> queued().size() == 1);
            ActionBean a = SQL.getInstance().getActionCollect().get(0);
            assertEquals("搬家", text(R.id.nametext));
            activity.findViewById(R.id.addnextaction).performClick();
            EditText name = activity.findViewById(R.id.nextactionname);
            name.setText("打包");
            name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            await(() -> queued().size() == 2);
            assertEquals("打包", SQL.getInstance().getActionSubList(a.getId()).get(0).getName());
            activity.findViewById(R.id.doaction).performClick();
            await(() -> queued().size() == 3);
            assertEquals(0, SQL.getInstance().getAction(a.getId()).getStatus());
            // The queue is expected to hold the new item (type 4), the sub-action (type 6) and
            // then the filing (type 4). The last is an Op 2 change to the existing action.
            assertEquals(Arrays.asList(4, 6, 4), Arrays.asList(queued().get(0).getType(), queued().get(1).getType(), queued().get(2).getType()));
            assertTrue(queued().get(2).getDataArr().contains("\"Op\":\"2\""));
        } finally {
            BaseNetService.init(app);
        }
    }

    @Test
    public void cardTurnedIntoAProjectWhenTheServerIsUnreachableIsKeptAndQueued() throws Exception {
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        ActionBean a = collect("搬家");
        box();
        card(1, R.id.changeproject);
        // as offline: the project is stored, and it and the action's removal are queued
        await(() -> queued().size() == 2);
        // BaseNetService is re-inited right after the await, so the remaining assertions read only
        // local state.
        BaseNetService.init(app);
        assertEquals("搬家", SQL.getInstance().getShowProjectByFId(0).get(0).getName());
        assertEquals(null, SQL.getInstance().getAction(a.getId()));
        List<Integer> types = Arrays.asList(queued().get(0).getType(), queued().get(1).getType());
        // The project entry (type 1) and the action entry (type 4) are checked without relying on
        // which was queued first.
        assertTrue(types.contains(1) && types.contains(4));
    }
}
