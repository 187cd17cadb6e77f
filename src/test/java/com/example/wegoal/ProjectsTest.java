/*
 * Exercises the project list, the folder and project editors, the child-project name screen and
 * the template list, against rows put straight into the SQL singleton by the project, folder and
 * action helpers. Offline tests clear the active network, so each change is saved locally and a
 * SyncBean is queued. Online tests go through the AppServer started in setUp and use await to wait
 * until replies are handled on the main looper. Refusal tests point the app, through
 * WelcomeTest.serverAt, at a local HttpServer that answers every request with code 500 in its
 * JSON. Taps, expand and collapse, long presses and swipes are fired by reading MySwipeLayout3's
 * private listener fields through reflection instead of simulating gestures.
 */
package com.example.wegoal;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.ModeProjectListActivity;
import com.example.wegoal.ui.activity.NewFolderActivity;
import com.example.wegoal.ui.activity.NewProjectActivity;
import com.example.wegoal.ui.activity.NewProjectActivity2;
import com.example.wegoal.ui.activity.NewProjectNameActivity;
import com.example.wegoal.ui.activity.ProjectListActivity;
import com.example.wegoal.ui.adapter.ProjectListAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.view.swipe.MySwipeLayout3;
import com.ht.baselib.share.UserSharedPreferences;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Projects and folders: list, create, edit, delete (with what is under them), sort, child projects and templates, queued offline and via the server online.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    /**
     * The Robolectric application, used for resources, services and shadows.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.saveString("UserId", "7");
        UserSharedPreferences.saveString("name", "测试");
        // Started before each test and stopped in tearDown, so every test gets a fresh server.
        AppServer.start(app.getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private void offline() {
        // A null active network makes the app treat the device as offline, so saves go to the sync
        // queue.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Waits until the condition holds, letting the main thread handle the server's replies meanwhile. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times, 10 ms apart, idling the main looper, then asserts, so a condition
        // still false after about five seconds fails the test.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    /**
     * fid is the parent project, "0" for none, as the child-project tests show; folderId 0 keeps
     * the project at the top of the list.
     */
    private static ProjectBean project(long id, String name, int type, int folderId, String fid, String contactId) {
        ProjectBean p = new ProjectBean();
        p.setId(id);
        p.setName(name);
        p.setType(type);
        p.setFolderId(folderId);
        p.setFId(fid);
        p.setContactId(contactId);
        SQL.getInstance().insertProject(p);
        return p;
    }

    /**
     * fid is the parent folder, "0" for the top level; folderOpensAndClosesItsContentsInTheList
     * nests folder 2 under folder 1 this way.
     */
    private static FolderBean folder(long id, String name, String fid) {
        FolderBean f = new FolderBean();
        f.setId(id);
        f.setName(name);
        f.setFId(fid);
        SQL.getInstance().insertfolderlist(Collections.singletonList(f));
        return f;
    }

    private static void action(long id, long projectId) {
        ActionBean a = new ActionBean();
        a.setId(id);
        a.setName("行动" + id);
        a.setProjectId((int) projectId);
        a.setContactId("");
        a.setContextId("");
        a.setContextId_Local("");
        SQL.getInstance().insertAction(a);
    }

    /**
     * kv alternates key and value, so it must have even length; an odd one throws on kv[i + 1].
     */
    private static Intent extras(Class<?> cls, String... kv) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    /** Taps a row in the dialog list just opened. */
    private static void pick(int position) {
        // The row view is built through getView so the click listener gets a real view.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps a row of the list. */
    private static void tap(ProjectListActivity activity, int position) throws Exception {
        MySwipeLayout3 row = row(activity, position);
        // Calls the row's main click listener directly, the same path as tapping the row body.
        Field listener = MySwipeLayout3.class.getDeclaredField("onMainClickListener");
        listener.setAccessible(true);
        ((MySwipeLayout3.OnMainClickListener) listener.get(row)).onItemClick(row);
    }

    private static MySwipeLayout3 row(ProjectListActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be visible.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mySwipeLayout3);
    }

    /** Swipes a list row all the way left: MySwipeLayout3's 300 ms message then reports the right side open. */
    private static void swipeOpen(ProjectListActivity activity, int position) throws Exception {
        MySwipeLayout3 row = row(activity, position);
        // Calling onOpenRight directly skips the swipe gesture and the delayed message.
        Field listener = MySwipeLayout3.class.getDeclaredField("onOpenListener");
        listener.setAccessible(true);
        ((MySwipeLayout3.OnOpenListener) listener.get(row)).onOpenRight(row);
    }

    @Test
    public void listFromHomeShowsFoldersAndProjectsWithTheirCounts() {
        folder(1, "工作", "0");
        project(11, "年度目标", 3, 0, "0", "");
        project(12, "家务", 1, 0, "0", "");
        project(13, "文件夹里的", 1, 1, "0", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.projectlist).performClick();
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Three rows: the folder and projects 11 and 12; project 13 sits inside the folder and
        // stays hidden. The header counts one type-3 project and one folder.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("目标1 分组1", ((TextView) activity.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void folderOpensAndClosesItsContentsInTheList() throws Exception {
        folder(1, "工作", "0");
        folder(2, "会议", "1");
        project(11, "周报", 1, 1, "0", "");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        MySwipeLayout3 row = row(activity, 0);
        Field listener = MySwipeLayout3.class.getDeclaredField("onMainClickListener");
        listener.setAccessible(true);
        ((MySwipeLayout3.OnMainClickListener) listener.get(row)).onCheckClick(row);
        assertEquals(3, list.getAdapter().getItemCount());
        ((MySwipeLayout3.OnMainClickListener) listener.get(row)).onCheckClick(row);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void newFolderFromTheListOfflineIsSavedQueuedAndShown() {
        offline();
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        // The add button opens a popup whose first item starts NewFolderActivity for a result.
        list.findViewById(R.id.add).performClick();
        ListView pop = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.poplist);
        pop.performItemClick(pop.getAdapter().getView(0, null, pop), 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        NewFolderActivity activity = Robolectric.buildActivity(NewFolderActivity.class, started.intent).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("学习");
        activity.findViewById(R.id.finish).performClick();
        assertTrue(activity.isFinishing());
        // Passing the result back makes the list reload, so the new folder shows as its only row.
        shadowOf(list).receiveResult(started.intent, shadowOf(activity).getResultCode(), null);
        assertEquals("学习", SQL.getInstance().getFolderListByFId("0").get(0).getName());
        SyncBean queued = SQL.getInstance().getSyncBeanList().get(0);
        // The queued entry has type 0 and Op "1"; the edit test below queues Op "2".
        assertEquals(0, queued.getType());
        assertEquals("1", JSON.parseObject(queued.getDataArr()).getString("Op"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void folderOpenedFromTheListIsRenamedOnlineAndMovedUnderAnother() throws Exception {
        folder(1, "工作", "0");
        folder(2, "会议", "0");
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        // Row 1 is folder 2; rows follow the folders' insertion order.
        tap(list, 1);
        NewFolderActivity activity = Robolectric.buildActivity(NewFolderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("例会");
        activity.findViewById(R.id.folderproject).performClick();
        // Picking position 0 in the folder dialog makes folder 1 the parent, giving fid "1".
        pick(0);
        activity.findViewById(R.id.finish).performClick();
        await(() -> "例会".equals(SQL.getInstance().getFolderById("2").getName()));
        assertEquals("1", SQL.getInstance().getFolderById("2").getFId());
        // Online, the change goes through the server and nothing is queued.
        assertTrue(SQL.getInstance().getSyncBeanList().isEmpty());
    }

    @Test
    public void newTargetOnlineTakesTheServersIdAndTheChosenValues() throws Exception {
        // Type "3" with projectid "0" opens the editor for a new project.
        NewProjectActivity activity = Robolectric.buildActivity(NewProjectActivity.class, extras(NewProjectActivity.class, "type", "3", "projectid", "0", "projectidlocal", "0", "from", "")).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("跑步");
        activity.findViewById(R.id.color).performClick();
        // Dialog positions map straight to values: color position 2 gives color 2, order position
        // 0 gives seqType 0.
        pick(2);
        activity.findViewById(R.id.order).performClick();
        pick(0);
        activity.findViewById(R.id.finish).performClick();
        await(() -> SQL.getInstance().getShowProjectByFolderId(0).size() == 1);
        ProjectBean p = SQL.getInstance().getShowProjectByFolderId(0).get(0);
        // Ids of 100000 and up come back from the server, unlike the small ids the helpers insert.
        assertTrue(p.getId() >= 100000);
        assertEquals(3, p.getType());
        assertEquals(2, p.getColor());
        assertEquals(0, p.getSeqType());
        assertTrue(SQL.getInstance().getSyncBeanList().isEmpty());
    }

    @Test
    public void projectOpenedListsItsActionsAndEditedOfflineMovesIntoTheChosenFolder() throws Exception {
        offline();
        folder(1, "工作", "0");
        project(11, "家务", 1, 0, "0", "");
        action(21, 11);
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        // Row 0 is the folder, so row 1 opens project 11 in NewProjectActivity2.
        tap(list, 1);
        NewProjectActivity2 activity = Robolectric.buildActivity(NewProjectActivity2.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        activity.findViewById(R.id.folderproject).performClick();
        pick(0);
        activity.findViewById(R.id.finish).performClick();
        // Position 0 in the folder dialog is folder 1, and the change is queued with Op "2".
        assertEquals(1, SQL.getInstance().getProjectById(11).getFolderId());
        assertEquals("2", JSON.parseObject(SQL.getInstance().getSyncBeanList().get(0).getDataArr()).getString("Op"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void projectScreenLaysOutEveryActionOfTheProject() throws Exception {
        // on this screen the list starts below the fold, where a plain RecyclerView lays out one row
        project(11, "家务", 1, 0, "0", "");
        action(21, 11);
        action(22, 11);
        action(23, 11);
        ProjectListActivity list = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        tap(list, 0);
        NewProjectActivity2 activity = Robolectric.buildActivity(NewProjectActivity2.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Idling runs the layout work posted after setup, so the action rows exist before they are
        // counted.
        ShadowLooper.idleMainLooper();
        RecyclerView actions = activity.findViewById(R.id.list);
        assertEquals(3, actions.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = actions.getChildAt(i);
            assertEquals("行动" + (21 + i), ((TextView) row.findViewById(R.id.name)).getText().toString());
            // Each row has a height and ends inside the list, so all three are laid out and none
            // is clipped off.
            assertTrue(row.getHeight() > 0 && row.getBottom() <= actions.getHeight());
        }
    }

    @Test
    public void projectDeletedWithItsContentsOfflineTakesThemAlong() {
        offline();
        project(11, "家务", 1, 0, "0", "");
        project(12, "厨房", 1, 0, "11", "");
        action(21, 11);
        action(22, 12);
        // Opens project 11 directly; project 12 is its child through fid "11".
        NewProjectActivity2 activity = Robolectric.buildActivity(NewProjectActivity2.class, extras(NewProjectActivity2.class, "projectid", "11", "projectidlocal", "0", "from", "")).setup().get();
        activity.findViewById(R.id.delete).performClick();
        // Confirming deletes project 11, its child 12 and both of their actions; the queued entry
        // carries DelFlag 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(SQL.getInstance().getProjectById(11));
        assertNull(SQL.getInstance().getProjectById(12));
        assertNull(SQL.getInstance().getAction(21));
        assertNull(SQL.getInstance().getAction(22));
        assertEquals(1, JSON.parseObject(SQL.getInstance().getSyncBeanList().get(0).getDataArr()).getIntValue("DelFlag"));
    }

    @Test
    public void folderDeletedWithItsContentsOnlineGoesThroughTheServer() throws Exception {
        // First create the folder and the project in it online, so the server has them
        NewFolderActivity newFolder = Robolectric.buildActivity(NewFolderActivity.class, extras(NewFolderActivity.class, "folderid", "0", "folderidlocal", "0")).setup().get();
        ((EditText) newFolder.findViewById(R.id.name)).setText("工作");
        newFolder.findViewById(R.id.finish).performClick();
        await(() -> SQL.getInstance().getFolderListByFId("0").size() == 1);
        // The folder's id is the one the server gave it, since it was created online.
        long folderId = SQL.getInstance().getFolderListByFId("0").get(0).getId();
        project(11, "会议", 1, (int) folderId, "0", "");
        action(21, 11);

        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        // Swiping the folder row open brings up the delete confirmation.
        swipeOpen(activity, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> SQL.getInstance().getFolderListByFId("0").isEmpty());
        assertNull(SQL.getInstance().getProjectById(11));
        assertNull(SQL.getInstance().getAction(21));
        // Folder, project and action are gone and the list is empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void dragOfflineSavesTheNewOrderAndQueuesIt() {
        offline();
        project(11, "甲", 1, 0, "0", "");
        project(12, "乙", 1, 0, "0", "");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        ProjectListAdapter adapter = (ProjectListAdapter) list.getAdapter();
        // The adapter reads these shared statics during the drag, so they are set before
        // onItemMove.
        com.example.wegoal.utils.Config.fromPosition = 0;
        com.example.wegoal.utils.Config.toPosition = -1;
        adapter.onItemMove(0, 1);
        ((com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder) list.findViewHolderForAdapterPosition(0)).onItemClear();
        assertEquals(1, SQL.getInstance().getProjectById(11).getSeq());
        assertEquals(0, SQL.getInstance().getProjectById(12).getSeq());
        // The second queued entry, index 1, has type 8.
        assertEquals(8, SQL.getInstance().getSyncBeanList().get(1).getType());
    }

    /** The name screen opened from the project's "add child" button, with the name typed. */
    private static NewProjectNameActivity subGroupNamed(String name) {
        project(11, "家务", 1, 0, "0", "");
        NewProjectActivity2 project = Robolectric.buildActivity(NewProjectActivity2.class, extras(NewProjectActivity2.class, "projectid", "11", "projectidlocal", "0", "from", "")).setup().get();
        project.findViewById(R.id.addchild).performClick();
        NewProjectNameActivity activity = Robolectric.buildActivity(NewProjectNameActivity.class, shadowOf(project).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        return activity;
    }

    @Test
    public void subGroupNamedOfflineIsSavedUnderItsParentAndCloses() {
        offline();
        NewProjectNameActivity activity = subGroupNamed("厨房");
        activity.findViewById(R.id.finish).performClick();
        List<ProjectBean> children = SQL.getInstance().getProjectByFId(11);
        assertEquals("厨房", children.get(0).getName());
        // The child is stored under parent 11 and the screen closes with result code 102.
        assertEquals(102, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templateSwitchedOnCreatesAProjectThroughTheServer() throws Exception {
        ModeProjectListActivity activity = Robolectric.buildActivity(ModeProjectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Waits for the template list to arrive from the server before laying out and switching on
        // the first template.
        await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkR).performClick();
        await(() -> SQL.getInstance().getShowProjectByFolderId(0).size() == 1);
        // A mid above 0 shows the created project was returned by the server.
        assertTrue(SQL.getInstance().getShowProjectByFolderId(0).get(0).getMid() > 0);
    }

    @Test
    public void subGroupRefusedByTheServerSaysWhyAndStaysOpen() throws Exception {
        NewProjectNameActivity activity = subGroupNamed("厨房");
        // The server's msg field is shown as the toast, and the screen stays open for another try.
        refused(activity.findViewById(R.id.finish));
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /** Points the app at a server that refuses every request with code 500, until the app starts again. */
    static HttpServer refusing() throws Exception {
        // Port 0 lets the system pick a free port on loopback.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] body = "{\"code\":500,\"msg\":\"服务器繁忙\"}".getBytes(StandardCharsets.UTF_8);
            // HTTP status is 200; the refusal is carried only by the code field of the JSON body.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        WelcomeTest.serverAt("http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        return busy;
    }

    /** Taps the button while the server refuses, and waits for the toast that the refusal brings. */
    public static void refused(View button) throws Exception {
        HttpServer busy = refusing();
        try {
            button.performClick();
            // Waits for the first toast, then idles once more so work posted after it also runs.
            for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
        } finally {
            // stop(0) closes the server at once, even when the click or the wait throws.
            busy.stop(0);
        }
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheFolderAndTheProject() throws Exception {
        folder(31, "工作", "0");
        project(11, "会议", 1, 0, "0", "");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        HttpServer busy = refusing();
        try {
            // Deletes the project at row 1 first, then the folder at row 0; the toast count taken
            // before each makes the wait end only on a new toast.
            for (int position : new int[]{1, 0}) {
                int toasts = ShadowToast.shownToastCount();
                swipeOpen(activity, position);
                ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
                await(() -> ShadowToast.shownToastCount() > toasts);
                ShadowLooper.idleMainLooper();
            }
        } finally {
            busy.stop(0);
        }
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // Both refusals leave both rows in the list and both records in SQL.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertNotNull(SQL.getInstance().getFolderById("31"));
        assertNotNull(SQL.getInstance().getProjectById(11));
    }

    @Test
    public void dragWhileTheServerIsUnreachableSavesTheNewOrderAndQueuesIt() throws Exception {
        project(11, "甲", 1, 0, "0", "");
        project(12, "乙", 1, 0, "0", "");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Loopback port 1 is used as an address that the app cannot reach.
        WelcomeTest.serverAt("http://127.0.0.1:1/");
        try {
            com.example.wegoal.utils.Config.fromPosition = 0;
            com.example.wegoal.utils.Config.toPosition = -1;
            ((ProjectListAdapter) list.getAdapter()).onItemMove(0, 1);
            ((com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder) list.findViewHolderForAdapterPosition(0)).onItemClear();
            // Each unreachable request leaves its change queued, so the wait ends at two entries.
            await(() -> SQL.getInstance().getSyncBeanList().size() == 2);
        } finally {
            // Re-initialises BaseNetService in finally, even if the wait fails, so later tests do
            // not keep the unreachable address.
            com.example.wegoal.net.BaseNetService.init(app);
        }
        assertEquals(1, SQL.getInstance().getProjectById(11).getSeq());
        assertEquals(0, SQL.getInstance().getProjectById(12).getSeq());
    }

    @Test
    public void projectPickedUpWithItsSubprojectsOpenTakesThemAlongAndOpensAgain() throws Exception {
        project(11, "家务", 1, 0, "0", "");
        project(21, "厨房", 1, 0, "11", "");
        ProjectListActivity activity = Robolectric.buildActivity(ProjectListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        MySwipeLayout3 row = row(activity, 0);
        Field click = MySwipeLayout3.class.getDeclaredField("onMainClickListener");
        click.setAccessible(true);
        Field longClick = MySwipeLayout3.class.getDeclaredField("onLongClickListener");
        longClick.setAccessible(true);
        ((MySwipeLayout3.OnMainClickListener) click.get(row)).onCheckClick(row);
        assertEquals(2, list.getAdapter().getItemCount());
        ((MySwipeLayout3.OnLongClickListener) longClick.get(row)).onLongClick(row);
        assertEquals(1, list.getAdapter().getItemCount());
        ((MySwipeLayout3.OnMainClickListener) click.get(row)).onCheckClick(row);
        assertEquals("厨房", ((ProjectListAdapter) list.getAdapter()).getPlist().get(1).getName());
    }
}
