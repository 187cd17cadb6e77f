/*
 * Robolectric tests for the context and perspective screens, run as user "1" against AppServer,
 * which setUp starts and tearDown stops around each test. Offline cases clear the active network
 * with goOffline, after which edits land in the local SyncBean queue, whose type and dataArr the
 * tests check. Online cases poll the database or the server for the reply's effect. Screens are
 * reached with open from a host screen, and edits go through saveIn, which walks the editor and
 * address picker and hands the result back. Reorders go through drag, which calls the adapter's
 * move hooks directly; row and names idle the main looper before reading the RecyclerView, so they
 * see the latest binding.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.ContextListActivity;
import com.example.wegoal.ui.activity.ModePerspectiveListActivity;
import com.example.wegoal.ui.activity.NewContextActivity;
import com.example.wegoal.ui.activity.PerspectiveListActivity;
import com.example.wegoal.ui.activity.SelectAddressActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.ui.activity.Welcome;
import com.example.wegoal.ui.adapter.ContextAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.example.wegoal.view.swipe.MySwipeLayout;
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

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contexts (list, create, edit, delete, reorder) and perspectives (templates on and off, the
 * user's list and its order), offline (queued) and online (through the server stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ContextsTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every test runs as UserId "1", which onServer also puts in its request.
        UserSharedPreferences.saveString("UserId", "1");
        AppServer.start(app.getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        // Paired with the start in setUp for every test.
        AppServer.stop();
    }

    @Test
    public void listShowsContextsInOrderWithTheHiddenMark() {
        // Contexts are listed by seq. 家 has seq 0 and ifDisplay 1, and 电脑 has seq 1 and ifDisplay
        // 0, so only the first row shows the hide mark.
        insertContext(5, "家", 1, 0);
        insertContext(6, "电脑", 0, 1);
        ContextListActivity list = open(HomeActivity.class, R.id.contexts, ContextListActivity.class);
        assertEquals("[家, 电脑]", names(list));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.hide).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.hide).getVisibility());
    }

    @Test
    public void createdContextIsSavedAndListed() throws Exception {
        // The first name is saved online and then goOffline runs, so 家 is saved offline. Only that
        // second save is queued, as one entry with Op 1.
        for (String name : new String[]{"公司", "家"}) {
            ContextListActivity list = Robolectric.setupActivity(ContextListActivity.class);
            list.findViewById(R.id.add).performClick();
            saveIn(list, name);
            goOffline();
        }
        assertEquals("[公司, 家]", names(Robolectric.setupActivity(ContextListActivity.class)));
        List<SyncBean> queued = SQL.getInstance().getSyncBeanList();
        assertEquals(1, queued.size());
        assertTrue(queued.get(0).getDataArr().contains("\"Op\":\"1\""));
        assertTrue(SQL.getInstance().selectAllContexts().get(0).getId() >= 100000);
    }

    @Test
    public void editedContextIsSavedAndListed() throws Exception {
        insertContext(5, "家", 0, 0);
        ContextListActivity list = Robolectric.setupActivity(ContextListActivity.class);
        // tap sends a real touch to row 0, which opens the editor for that context for result.
        tap(row(list, 0));
        saveIn(list, "家里");
        assertEquals("[家里]", names(list));
        // saveIn always picks 海淀区 with locationY 39.9, so both the row and the stored context
        // carry them.
        assertEquals("海淀区", ((TextView) row(list, 0).findViewById(R.id.location)).getText().toString());
        assertEquals("家里", SQL.getInstance().getContext(5).getContextName());
        assertEquals("39.9", SQL.getInstance().getContext(5).getLocationY());
    }

    @Test
    public void swipedContextIsDeletedAfterConfirmation() throws Exception {
        // Offline from the start, so the delete is queued rather than sent.
        goOffline();
        insertContext(5, "家", 0, 0);
        ContextListActivity list = Robolectric.setupActivity(ContextListActivity.class);
        ContextAdapter adapter = (ContextAdapter) ((RecyclerView) list.findViewById(R.id.list)).getAdapter();
        // The adapter's private onSwipeListener is read by reflection and called as if row 0 had
        // been swiped open to the right, avoiding touch-driven swipe handling.
        Field swipe = ContextAdapter.class.getDeclaredField("onSwipeListener");
        swipe.setAccessible(true);
        ((ContextAdapter.OnSwipeListener) swipe.get(adapter)).onOpenRight(0, adapter.getPlist().get(0));
        // ok confirms the dialog: the context leaves both the list and the database, and a queued
        // entry carries Op 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("[]", names(list));
        assertNull(SQL.getInstance().getContext(5));
        assertTrue(SQL.getInstance().getSyncBeanList().get(0).getDataArr().contains("\"Op\":\"3\""));
    }

    @Test
    public void draggedContextOrderIsSaved() throws Exception {
        // Both contexts are created online.
        for (String name : new String[]{"家", "电脑"}) {
            ContextListActivity list = Robolectric.setupActivity(ContextListActivity.class);
            list.findViewById(R.id.add).performClick();
            saveIn(list, name);
        }
        // The first drag is online. The loop waits up to about 5 seconds until the first stored
        // context has a non-zero seq, the sign that the new order was saved.
        drag(Robolectric.setupActivity(ContextListActivity.class));
        for (int i = 0; i < 500 && SQL.getInstance().selectAllContexts().get(0).getSeq() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[电脑, 家]", names(Robolectric.setupActivity(ContextListActivity.class)));
        // Offline, the second drag swaps them back and is queued with type 8.
        goOffline();
        drag(Robolectric.setupActivity(ContextListActivity.class));
        assertEquals("[家, 电脑]", names(Robolectric.setupActivity(ContextListActivity.class)));
        assertEquals(8, SQL.getInstance().getSyncBeanList().get(0).getType());
    }

    @Test
    public void templateTurnedOnAndOffChangesThePerspectives() throws Exception {
        ModePerspectiveListActivity modes = shareTemplateTurnedOn();
        goOffline();
        // The template row at position 2 is switched off while offline; its perspective with mid
        // 11 goes at once and a type 3 entry is queued.
        row(modes, 2).findViewById(R.id.checkR).performClick();
        assertNull(SQL.getInstance().getPerspectiveByMid("11"));
        assertEquals(3, SQL.getInstance().getSyncBeanList().get(0).getType());
    }

    @Test
    public void templateRefusedByTheServerCanBeTurnedOffAgain() throws Exception {
        ModePerspectiveListActivity modes = open(SettingActivity.class, R.id.modeperspective, ModePerspectiveListActivity.class);
        // Waits for the six template rows before row 2 is used.
        await(modes, 6);
        // The row's switch is clicked under ProjectsTest.refused. Afterwards, a second click must
        // still remove mid 11 locally without queuing anything.
        ProjectsTest.refused(row(modes, 2).findViewById(R.id.checkR));
        row(modes, 2).findViewById(R.id.checkR).performClick();
        assertNull(SQL.getInstance().getPerspectiveByMid("11"));
        assertTrue(SQL.getInstance().getSyncBeanList().isEmpty());
    }

    @Test
    public void draggedPerspectiveOrderGoesToThePerspectiveRoute() throws Exception {
        insertPerspective(20, "今日", 0);
        insertPerspective(21, "本周", 1);
        // Offline, so the perspective reorder is queued, and its dataArr names the
        // api/syncPerspective route.
        goOffline();
        drag(open(HomeActivity.class, R.id.perspectives, PerspectiveListActivity.class));
        assertEquals("[本周, 今日]", names(Robolectric.setupActivity(PerspectiveListActivity.class)));
        assertTrue(SQL.getInstance().getSyncBeanList().get(0).getDataArr().contains("api/syncPerspective"));
    }

    @Test
    public void swipedPerspectiveIsKeptOnCancelAndDeletedOnlineOnConfirmation() throws Exception {
        shareTemplateTurnedOn();
        // The id of the perspective the template created is kept so the server can be asked about
        // it afterwards.
        long id = SQL.getInstance().getPerspectiveByMid("11").getId();
        PerspectiveListActivity list = open(HomeActivity.class, R.id.perspectives, PerspectiveListActivity.class);
        // Cancel on the first dialog must keep 分享 listed; ok on the second deletes it.
        swipe(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("[分享]", names(list));
        swipe(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Polls for about 5 seconds for the local delete, then checks that the server no longer
        // finds the id.
        for (int i = 0; i < 500 && SQL.getInstance().getPerspectiveByMid("11") != null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(SQL.getInstance().getPerspectiveByMid("11"));
        assertEquals("[]", names(list));
        assertFalse(onServer(id));
    }

    @Test
    public void perspectiveSwipedOfflineIsQueuedAndSentAtTheNextStart() throws Exception {
        shareTemplateTurnedOn();
        long id = SQL.getInstance().getPerspectiveByMid("11").getId();
        // A second perspective, mid 7 with seq 9, gives the list two rows. Since deleting row 0
        // later leaves only 今日, row 1 is this one.
        PerspectiveBean fixed = new PerspectiveBean();
        fixed.setId(50L);
        fixed.setMid("7");
        fixed.setName("今日");
        fixed.setSeq(9);
        SQL.getInstance().updatePerspectiveList(java.util.Arrays.asList(fixed));
        // The active network is kept so it can be restored later.
        NetworkInfo online = goOffline();
        PerspectiveListActivity list = Robolectric.setupActivity(PerspectiveListActivity.class);
        // the fixed perspective that the home views read is not offered for deletion
        int dialogs = ShadowDialog.getShownDialogs().size();
        swipe(list, 1);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // Row 0, 分享, gets the dialog and is deleted while offline, queued with type 3.
        swipe(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("[今日]", names(list));
        assertNull(SQL.getInstance().getPerspectiveByMid("11"));
        assertEquals(3, SQL.getInstance().getSyncBeanList().get(0).getType());

        // The saved NetworkInfo is restored as the active network.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        // Config.isFirst is set to true before Welcome is created. The loop then waits until the
        // queue is empty, and the server check confirms the queued delete reached it.
        Config.isFirst = true;
        Robolectric.setupActivity(Welcome.class);
        for (int i = 0; i < 500 && !SQL.getInstance().getSyncBeanList().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(onServer(id));
    }

    /**
     * Turns on the template 分享 (id 11) on the template screen, online; returns that screen.
     */
    private static ModePerspectiveListActivity shareTemplateTurnedOn() throws Exception {
        ModePerspectiveListActivity modes = open(SettingActivity.class, R.id.modeperspective, ModePerspectiveListActivity.class);
        await(modes, 6);
        row(modes, 2).findViewById(R.id.checkR).performClick();
        awaitPerspective("11");
        return modes;
    }

    /**
     * A perspective row swiped open to the right, as its swipe layout reports it.
     */
    private static void swipe(Activity list, int position) throws Exception {
        // Skips touch simulation by invoking the private onOpenListener's onOpenRight directly; if
        // the field is renamed, getDeclaredField throws NoSuchFieldException.
        MySwipeLayout layout = row(list, position).findViewById(R.id.mySwipeLayout);
        Field listener = MySwipeLayout.class.getDeclaredField("onOpenListener");
        listener.setAccessible(true);
        ((MySwipeLayout.OnOpenListener) listener.get(layout)).onOpenRight(layout);
    }

    /**
     * Whether the server still holds the perspective: a sort request answers with the rows it
     * found.
     */
    private static boolean onServer(long id) throws Exception {
        final List<String> reply = new java.util.ArrayList<>();
        // Sends Op 11 with Seq_arry "<id>:1"; for example, id 37 gives "37:1". The reply's data is
        // a JSON object whose data field holds a JSON array, and a non-empty array means the id is
        // still there.
        BaseNetService.syncPerspective("{\"UserId\":\"1\",\"Op\":\"11\",\"Seq_arry\":\"" + id + ":1\"}", new MyObserver<String>() {
            public void onNext(ResultEntity<String> entity) {
                reply.add(entity.getData());
            }

            public void onError(Throwable e) {
            }

            public void onCompleted() {
            }
        });
        // If no reply arrives within about 5 seconds, reply.get(0) throws and the test fails.
        for (int i = 0; i < 500 && reply.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return !JSON.parseArray(JSON.parseObject(reply.get(0)).getString("data")).isEmpty();
    }

    /**
     * Opens a screen through its entry on the host screen.
     */
    private static <T extends Activity> T open(Class<? extends Activity> host, int entry, Class<T> screen) {
        // The host is fully set up, its entry clicked, and the started intent popped and checked
        // before the target is built with it, so the target gets the host's extras.
        Activity from = Robolectric.setupActivity(host);
        from.findViewById(entry).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void insertContext(long id, String name, int ifDisplay, int seq) {
        ContextBean bean = new ContextBean();
        bean.setId(id);
        bean.setContextName(name);
        // ifDisplay 1 is the value that shows the hide mark in the listing test.
        bean.setIfDisplay(ifDisplay);
        bean.setSeq(seq);
        SQL.getInstance().insertContext(bean);
    }

    private static void insertPerspective(long id, String name, int seq) {
        PerspectiveBean bean = new PerspectiveBean();
        bean.setId(id);
        bean.setName(name);
        bean.setSeq(seq);
        // Goes through updatePerspectiveList with a one-element list, the same call the offline
        // test uses for its fixed perspective.
        SQL.getInstance().updatePerspectiveList(java.util.Arrays.asList(bean));
    }

    /**
     * Returns the network that was active.
     */
    private static NetworkInfo goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // Clearing the active NetworkInfo makes the app see no connection. The previous value is
        // returned so a test can restore it; a second call returns null.
        shadowOf(cm).setActiveNetworkInfo(null);
        return active;
    }

    /**
     * Opens the editor that the list started, types the name, saves, and hands the result back.
     */
    private static void saveIn(ContextListActivity list, String name) throws Exception {
        // The list's for-result intent is used both to build the editor and, at the end, to
        // deliver the result, so receiveResult matches the original request.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityController<NewContextActivity> editor = Robolectric.buildActivity(NewContextActivity.class, started).setup();
        ((EditText) editor.get().findViewById(R.id.name)).setText(name);
        editor.get().findViewById(R.id.address).performClick();
        Intent picker = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        assertEquals(SelectAddressActivity.class.getName(), picker.getComponent().getClassName());
        // The address result carries address 海淀区, locationX 116.3 and locationY 39.9, and is
        // delivered with result code 4.
        Intent picked = new Intent().putExtra("address", "海淀区").putExtra("locationX", "116.3").putExtra("locationY", "39.9");
        shadowOf(editor.get()).receiveResult(picker, 4, picked);
        editor.get().findViewById(R.id.finish).performClick();
        // Saving may wait on the server, so the editor is polled for up to about 5 seconds until
        // it finishes.
        for (int i = 0; i < 500 && !editor.get().isFinishing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Hands the editor's own result code back with no data, as Android would when the editor
        // closes.
        shadowOf(list).receiveResult(started, shadowOf(editor.get()).getResultCode(), null);
    }

    private static void drag(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.list);
        // Config's static positions are reset to 0 and -1 before each move, because static fields
        // outlive a single activity in the test run.
        Config.fromPosition = 0;
        Config.toPosition = -1;
        ((IItemTouchHelperAdapter) rows.getAdapter()).onItemMove(0, 1);
        ((IItemTouchHelperViewHolder) rows.findViewHolderForAdapterPosition(1)).onItemClear();
    }

    private static void tap(View view) {
        // A down and an up 50 ms apart at (10, 10) inside the view, read as a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void await(Activity activity, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for up to about 5 seconds until the adapter is attached and at least the given
        // number of rows is laid out; it does not assert.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getChildCount() < rows); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void awaitPerspective(String mid) throws InterruptedException {
        for (int i = 0; i < 500 && SQL.getInstance().getPerspectiveByMid(mid) == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Unlike the other waits, this one fails the test on timeout.
        assertNotNull(SQL.getInstance().getPerspectiveByMid(mid));
    }

    private static View row(Activity activity, int position) {
        // Idling first lets updates posted to the main looper reach the RecyclerView before a
        // child is read. The position counts laid-out children, not adapter items.
        ShadowLooper.idleMainLooper();
        return ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(position);
    }

    private static String names(Activity activity) {
        ShadowLooper.idleMainLooper();
        RecyclerView rows = activity.findViewById(R.id.list);
        // Builds the same form as List.toString, for example [家, 电脑], or [] when there are no
        // rows.
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < rows.getChildCount(); i++) {
            sb.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText());
        }
        return sb.append("]").toString();
    }

    @Test
    public void contextRefusedByTheServerStaysOnTheScreen() throws Exception {
        // Built directly, so no list receives its result.
        NewContextActivity editor = Robolectric.setupActivity(NewContextActivity.class);
        ((EditText) editor.findViewById(R.id.name)).setText("公司");
        // After the refused save, the toast 服务器繁忙 must show and the editor must stay open, with
        // the typed name kept and nothing stored.
        ProjectsTest.refused(editor.findViewById(R.id.finish));
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("公司", ((EditText) editor.findViewById(R.id.name)).getText().toString());
        assertTrue(SQL.getInstance().selectAllContexts().isEmpty());
    }

    @Test
    public void orderDraggedWhileTheServerIsUnreachableIsSavedAndQueued() throws Exception {
        insertContext(5, "家", 0, 0);
        insertContext(6, "电脑", 0, 1);
        insertPerspective(20, "今日", 0);
        insertPerspective(21, "本周", 1);
        // The network layer is pointed at port 1 on the loopback address for both drags; the
        // finally block re-runs BaseNetService.init with the application even if a step throws.
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        try {
            drag(Robolectric.setupActivity(ContextListActivity.class));
            drag(Robolectric.setupActivity(PerspectiveListActivity.class));
            // Both drags are polled until two queue entries exist, for about 5 seconds at most.
            for (int i = 0; i < 500 && SQL.getInstance().getSyncBeanList().size() < 2; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            BaseNetService.init(RuntimeEnvironment.getApplication());
        }
        assertEquals("[电脑, 家]", names(Robolectric.setupActivity(ContextListActivity.class)));
        assertEquals("[本周, 今日]", names(Robolectric.setupActivity(PerspectiveListActivity.class)));
        // The context move is first in the queue, with type 8, and the perspective move second,
        // naming api/syncPerspective.
        List<SyncBean> queued = SQL.getInstance().getSyncBeanList();
        assertEquals(8, queued.get(0).getType());
        assertTrue(queued.get(1).getDataArr().contains("api/syncPerspective"));
    }
}
