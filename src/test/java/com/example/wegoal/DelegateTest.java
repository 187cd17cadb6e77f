/*
 * Drives CollectActionEditContactActivity through an Intent that carries an action's id, name,
 * start and due times and its already chosen contact ids, against the SQL singleton that setUp
 * seeds with action 5 and two contacts. Each test builds the screen through delegate, acts on its
 * views, then checks the result intent, the row count of the list, or the stored action and the
 * sync queue. Network state is set through the shadowed ConnectivityManager before the screen is
 * built. The share tests rely on that state: with no network, sharing stores the change locally
 * and queues a sync entry. With a network, it reaches the AppServer started in setUp and queues
 * nothing.
 */
package com.example.wegoal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.CollectActionEditContactActivity;
import com.example.wegoal.ui.activity.ContactDActivity;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * CollectActionEditContactActivity's jobs: delegate to contacts, filter them, add one, share.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegateTest {
    /**
     * The singleton that setUp fills and the activity reads, so rows inserted here or mid-test are
     * what the screen lists.
     */
    private SQL sql;
    /**
     * Seconds value sent as the "starttime" extra; the due time is this plus 3600, one hour later.
     */
    private final long start = 1893463200L;

    @Before
    public void setUp() throws Exception {
        // Started for every test so the online share test has a server to answer at the app's
        // configured URL.
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url));
        // Matches the user id 1 given to action 5.
        UserSharedPreferences.saveString("UserId", "1");
        sql = SQL.getInstance();
        ActionBean action = new ActionBean();
        action.setId(5L);
        action.setUserId(1);
        action.setName("买菜");
        sql.insertAction(action);
        // The third constructor values, "21" and "22", are the ids that the "id" extra and the
        // "contactid" result use, as delegatesToTheChosenContacts shows.
        sql.insertContact(new ContactBean(1L, "1", "21", "张三", "139", "", "", "", "Z", 0L, null));
        sql.insertContact(new ContactBean(2L, "1", "22", "李四", "137", "", "", "", "L", 0L, null));
    }

    /**
     * true re-applies the shadow's current active network, false sets it to null so the app sees
     * no connection; call it before delegate so the screen starts in that state.
     */
    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? cm.getActiveNetworkInfo() : null);
    }

    /**
     * ids lists the contacts already chosen, wrapped and separated by commas (",21,"); an empty
     * string means none. setup() runs create, start and resume, so views are ready on return.
     */
    private CollectActionEditContactActivity delegate(String ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectActionEditContactActivity.class);
        intent.putExtra("id", ids);
        intent.putExtra("name", "买菜");
        intent.putExtra("starttime", String.valueOf(start));
        intent.putExtra("duetime", String.valueOf(start + 3600));
        intent.putExtra("type", "action");
        // Ties the screen to action 5 from setUp, which the share tests read back.
        intent.putExtra("actionid", "5");
        return Robolectric.buildActivity(CollectActionEditContactActivity.class, intent).setup().get();
    }

    @Test
    public void delegatesToTheChosenContacts() {
        CollectActionEditContactActivity a = delegate(",21,");
        ListView list = a.findViewById(R.id.list);
        // Three rows for the two seeded contacts.
        assertEquals(3, list.getAdapter().getCount());
        // Choosing position 1 adds contact "22"; the result puts the new id before the one passed
        // in, so ",21," becomes ",22,21,".
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.finish).performClick();
        // 5 is the result code the screen sets when finished.
        assertEquals(5, shadowOf(a).getResultCode());
        assertEquals(",22,21,", shadowOf(a).getResultIntent().getStringExtra("contactid"));
    }

    @Test
    public void filtersContactsByName() {
        CollectActionEditContactActivity a = delegate(",21,");
        ((EditText) a.findViewById(R.id.edit)).setText("张");
        // Typing "张" into the edit box narrows the list to two rows and shows the clear button
        // (R.id.delete).
        ListView list = a.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void showsAContactAddedMeanwhile() {
        CollectActionEditContactActivity a = delegate("");
        // The add button opens ContactDActivity, checked by its class name below.
        a.findViewById(R.id.add).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(ContactDActivity.class.getName(), add.getComponent().getClassName());
        // Inserted while the add screen is open, so only a reload when the result comes back can
        // show it.
        sql.insertContact(new ContactBean(3L, "1", "23", "王五", "135", "", "", "", "W", 0L, null));
        // Even a cancelled result reloads the list, taking the count from 3 to 4.
        shadowOf(a).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals(4, ((ListView) a.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void sharingFilesTheActionUnderTheSharedPerspectiveOffline() {
        // Offline before the screen is built, so sharing takes the local path.
        setOnline(false);
        PerspectiveBean shared = new PerspectiveBean();
        shared.setId(11L);
        // Mid "11" is also what the online test looks up through getPerspectiveByMid.
        shared.setMid("11");
        sql.updatePerspectiveList(Collections.singletonList(shared));
        delegate("").findViewById(R.id.share).performClick();
        // Action 5 is filed under perspective 11 and the first queued sync entry has type 4.
        assertEquals(11, sql.getAction(5L).getPerspectiveId());
        assertEquals(4, sql.getSyncBeanList().get(0).getType());
    }

    @Test
    public void sharingFetchesTheSharedPerspectiveOnline() throws InterruptedException {
        setOnline(true);
        delegate("").findViewById(R.id.share).performClick();
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper so
        // replies posted there are handled; stops as soon as action 5 has a nonzero perspective
        // id.
        for (int i = 0; i < 500 && sql.getAction(5L).getPerspectiveId() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        PerspectiveBean shared = sql.getPerspectiveByMid("11");
        // The perspective fetched from the server is stored locally under mid "11", and its local
        // id is the one given to action 5.
        assertEquals(shared.getId().intValue(), sql.getAction(5L).getPerspectiveId());
        // Online sharing leaves nothing in the sync queue.
        assertEquals(0, sql.getSyncBeanList().size());
    }
}
