/*
 * Robolectric tests that drive ActionsxActivity on one stored action and check both the form and
 * what saving writes. setUp starts AppServer, stores the user prefs, project 7, contexts 3 and 4,
 * and action 5 (Id_Local 500), which runs an hour from ChooseTimeTest's Tuesday 10:00. open passes
 * the same ids and times as string extras, and save clicks finish and rereads action 5. Each test
 * changes one field through the screen's dialogs, child screen or a fake contacts provider, then
 * asserts the label and the stored value; two tests toggle connectivity to compare offline
 * queueing with online saving.
 */
package com.example.wegoal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.ActionsxActivity;
import com.example.wegoal.ui.activity.ChooseTimeActivity;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ActionsxActivity's jobs: load, rename, contact, dictation, project, contexts, busy, times, save.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    private SQL sql;
    private long start;

    @Before
    public void setUp() throws Exception {
        // The server address comes from the app's string resources and is set before any screen
        // opens.
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // UserId "1" matches the action's setUserId(1).
        UserSharedPreferences.saveString("UserId", "1");
        UserSharedPreferences.saveString("name", "我");
        sql = SQL.getInstance();
        ProjectBean project = new ProjectBean();
        project.setId(7L);
        project.setName("家务");
        project.setFId("0");
        // The contact list is stored wrapped in commas; picksAProjectFromTheTree expects it on the
        // saved action as plain "21".
        project.setContactId(",21,");
        sql.insertProject(project);
        sql.insertContext(context(3L, "超市", "中山路"));
        sql.insertContext(context(4L, "家里", ""));
        // Seconds for 10:00 on a Tuesday about two weeks ahead, so weeksa[2] is the weekday shown
        // for start and weeksa[3] the one shown a day later.
        start = ChooseTimeTest.at(0, 10, 0);
        ActionBean action = new ActionBean();
        action.setId(5L);
        action.setId_Local(500);
        action.setUserId(1);
        action.setName("买菜");
        action.setContextId("3");
        // Busy 1 is shown as busy[1] when the form loads.
        action.setBusy(1);
        action.setStartTime(start);
        action.setDueTime(start + 3600);
        action.setDurationTime(3600);
        // A non-zero reminder makes the remind row visible on load.
        action.setRemindTime(600);
        sql.insertAction(action);
    }

    /**
     * The description carries the context's place.
     */
    private static ContextBean context(long id, String name, String place) {
        ContextBean bean = new ContextBean();
        bean.setId(id);
        bean.setContextName(name);
        bean.setDescription(place);
        return bean;
    }

    /**
     * Times here are seconds as strings, while the screen forwards them to ChooseTimeActivity in
     * milliseconds; remindTime alone is a long extra.
     */
    private ActionsxActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionsxActivity.class);
        intent.putExtra("actionid", "5");
        intent.putExtra("idlocal", "500");
        intent.putExtra("starttime", String.valueOf(start));
        intent.putExtra("duetime", String.valueOf(start + 3600));
        intent.putExtra("type", "0");
        intent.putExtra("remindTime", 0L);
        intent.putExtra("repeatno", "0");
        intent.putExtra("from", "");
        return Robolectric.buildActivity(ActionsxActivity.class, intent).setup().get();
    }

    /** A time as the form shows it, before its weekday. */
    private static String shown(long seconds) {
        // The pattern ends in a space because the form appends the weekday name straight after it.
        return new SimpleDateFormat("yyyy-M-d HH:mm ").format(new Date(seconds * 1000));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null active network info reads as offline; online reuses the connectivity shadow's current
     * info.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getActiveNetworkInfo() : null);
    }

    /** Saves and returns the stored action, the screen having closed with result 1. */
    private ActionBean save(ActionsxActivity a) {
        a.findViewById(R.id.finish).performClick();
        // Idling the main looper runs work the click posted, before the finishing state and result
        // code are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        return sql.getAction(5L);
    }

    @Test
    public void loadsTheActionIntoTheForm() {
        ActionsxActivity a = open();
        assertEquals("买菜", text(a, R.id.createaction_actionname));
        assertEquals("超市", text(a, R.id.choosecontexttext));
        // Index 1 of the busy array matches the stored busy value 1.
        assertEquals(a.getResources().getStringArray(R.array.busy)[1], text(a, R.id.busy_value));
        assertEquals(shown(start) + a.getResources().getStringArray(R.array.weeksa)[2], text(a, R.id.stimel));
        assertEquals(View.VISIBLE, a.findViewById(R.id.remind).getVisibility());
    }

    @Test
    public void renamesAfterClearingTheName() {
        ActionsxActivity a = open();
        // rel_delete empties the name and brings back the voice button.
        a.findViewById(R.id.rel_delete).performClick();
        assertEquals("", text(a, R.id.createaction_actionname));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rel_voice).getVisibility());
        ((EditText) a.findViewById(R.id.createaction_actionname)).setText("买水果");
        assertEquals("买水果", save(a).getName());
    }

    @Test
    public void atSignInsertsAPhoneContact() {
        // Registering the fake provider under the contacts authority routes the screen's contact
        // lookups to its MatrixCursors.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ActionsxActivity a = open();
        EditText name = a.findViewById(R.id.createaction_actionname);
        // Typing "@" fires an ACTION_PICK; returning contact 1 appends its number, then its name
        // in brackets, after the "@", giving "买菜@13800000000 (张三)".
        name.append("@");
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("买菜@13800000000 (张三)", name.getText().toString());
    }

    @Test
    public void dictationReplacesTheName() {
        ActionsxActivity a = open();
        a.findViewById(R.id.voice).performClick();
        Dialog speech = ShadowDialog.getLatestDialog();
        // The dictation dialog's first content child holds the text box at index 0 and the confirm
        // view at index 1; confirming replaces the name outright instead of appending.
        ViewGroup layout = (ViewGroup) ((ViewGroup) speech.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("明天买菜");
        layout.getChildAt(1).performClick();
        assertEquals("明天买菜", text(a, R.id.createaction_actionname));
    }

    @Test
    public void picksAProjectFromTheTree() {
        ActionsxActivity a = open();
        a.findViewById(R.id.chooseproject).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // Clicking the first row's name picks project 7; its ",21," contact list is saved without
        // the commas.
        list.getAdapter().getView(0, null, list).findViewById(R.id.nameL).performClick();
        assertEquals("家务", text(a, R.id.chooseprojecttext));
        ActionBean saved = save(a);
        assertEquals(7, saved.getProjectId());
        assertEquals("21", saved.getProjectContactId());
    }

    @Test
    public void picksContexts() {
        ActionsxActivity a = open();
        a.findViewById(R.id.choosecontext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.general_list);
        // Position 1 adds 家里 to the already chosen 超市; names and ids keep list order, giving
        // "超市,家里" and "3,4".
        list.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("超市,家里", text(a, R.id.choosecontexttext));
        assertEquals("3,4", save(a).getContextId());
    }

    @Test
    public void setsBusyState() {
        ActionsxActivity a = open();
        a.findViewById(R.id.busy).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.general_list);
        // Position 0 is busy value 0, shown as busy[0].
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(a.getResources().getStringArray(R.array.busy)[0], text(a, R.id.busy_value));
        assertEquals(0, save(a).getBusy());
    }

    @Test
    public void takesTheTimesChosenInTheTimeScreen() {
        ActionsxActivity a = open();
        a.findViewById(R.id.choosetime).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseTimeActivity.class.getName(), sent.getComponent().getClassName());
        // The time screen receives start in milliseconds as a string, start times 1000.
        assertEquals(start * 1000 + "", sent.getStringExtra("starttime"));
        // The reply moves start one day on with a 30-minute duration and a daily cycle "d" of
        // three repeats; the label reads the everyday text plus " 重复3次", and the stored action
        // gets each value.
        Intent back = new Intent().putExtra("starttime", start + 86400).putExtra("duetime", start + 86400 + 1800)
                .putExtra("durationtime", 1800L).putExtra("sfnls", 0).putExtra("remindtime", "1")
                .putExtra("cycle", "d").putExtra("repeatevery", "0").putExtra("repeatweek", "")
                .putExtra("repeatduetime", 0L).putExtra("repeatnum", "3");
        shadowOf(a).receiveResult(sent, 1, back);
        // One day after the Tuesday, the label ends in weeksa[3].
        assertEquals(shown(start + 86400) + a.getResources().getStringArray(R.array.weeksa)[3], text(a, R.id.stimel));
        assertEquals(a.getString(R.string.everyday) + " 重复3次", text(a, R.id.repeat_value));
        ActionBean saved = save(a);
        assertEquals(start + 86400, saved.getStartTime());
        assertEquals(1800, saved.getDurationTime());
        assertEquals("d", saved.getCycle());
        assertEquals(3, saved.getRepeat_num());
    }

    @Test
    public void savesOfflineIntoTheQueue() {
        // Offline, the action is still stored, and exactly one SyncBean of type 4 is queued whose
        // JSON carries the new name; the result intent returns start as a string of seconds.
        setOnline(false);
        ActionsxActivity a = open();
        ((EditText) a.findViewById(R.id.createaction_actionname)).setText("买米");
        ActionBean saved = save(a);
        assertEquals("买米", saved.getName());
        List<SyncBean> queue = sql.getSyncBeanList();
        assertEquals(1, queue.size());
        assertEquals(4, queue.get(0).getType());
        assertTrue(queue.get(0).getDataArr().contains("\"Name\":\"买米\""));
        assertEquals(String.valueOf(start), shadowOf(a).getResultIntent().getStringExtra("starttime"));
    }

    @Test
    public void savesOnlineWithoutQueueing() {
        // Online, nothing is queued and Config.doactionBean is left with op "2".
        setOnline(true);
        ActionsxActivity a = open();
        ((EditText) a.findViewById(R.id.createaction_actionname)).setText("买米");
        assertEquals("买米", save(a).getName());
        assertEquals(0, sql.getSyncBeanList().size());
        assertEquals("2", com.example.wegoal.utils.Config.doactionBean.getOp());
    }

    /** The phone book: one contact, 张三, with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Both the number lookup and the contact lookup arrive here and are told apart only by
            // URI prefix, so the phone URI is checked first.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                phones.addRow(new Object[]{"13800000000"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            contacts.addRow(new Object[]{"1", "张三"});
            return contacts;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void savesARepeatWithAnEmptyCount() {
        ActionsxActivity a = open();
        a.findViewById(R.id.choosetime).performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        Intent back = new Intent().putExtra("starttime", start).putExtra("duetime", start + 3600)
                .putExtra("durationtime", 3600L).putExtra("sfnls", 0).putExtra("remindtime", "600")
                .putExtra("cycle", "d").putExtra("repeatevery", "0").putExtra("repeatweek", "")
                .putExtra("repeatduetime", start + 30 * 86400).putExtra("repeatnum", "");
        shadowOf(a).receiveResult(sent, 1, back);
        ActionBean saved = save(a);
        assertEquals(0, saved.getRepeat_num());
        assertEquals(start + 30 * 86400, saved.getRepeat_Duetime());
    }

    @Test
    public void atSignWithAContactWithoutANumber() {
        // With no number row the insertion is "@ (张三)": the space and the bracketed name stay
        // while the number is empty.
        Robolectric.setupContentProvider(NoNumber.class, ContactsContract.AUTHORITY);
        ActionsxActivity a = open();
        EditText name = a.findViewById(R.id.createaction_actionname);
        name.append("@");
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        assertEquals("买菜@ (张三)", name.getText().toString());
    }

    /** The phone book with 张三 having no number. */
    public static class NoNumber extends Contacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Returns an empty cursor for numbers and defers to Contacts for the contact row.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                return new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            }
            return super.query(uri, projection, selection, args, sort);
        }
    }
}
