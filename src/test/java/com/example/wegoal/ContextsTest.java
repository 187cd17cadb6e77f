package com.example.wegoal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.PerspectiveListActivity;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperAdapter;
import com.example.wegoal.utils.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Perspectives: the user's list and its order, offline (queued) and online (through the server
 * stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ContextsTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.saveString("UserId", "1");
        AppServer.start(app.getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    @Test
    public void draggedPerspectiveOrderGoesToThePerspectiveRoute() throws Exception {
        insertPerspective(20, "今日", 0);
        insertPerspective(21, "本周", 1);
        goOffline();
        drag(open(HomeActivity.class, R.id.perspectives, PerspectiveListActivity.class));
        assertEquals("[本周, 今日]", names(Robolectric.setupActivity(PerspectiveListActivity.class)));
        assertTrue(SQL.getInstance().getSyncBeanList().get(0).getDataArr().contains("api/syncPerspective"));
    }

    /**
     * Opens a screen through its entry on the host screen.
     */
    private static <T extends Activity> T open(Class<? extends Activity> host, int entry, Class<T> screen) {
        Activity from = Robolectric.setupActivity(host);
        from.findViewById(entry).performClick();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static void insertPerspective(long id, String name, int seq) {
        PerspectiveBean bean = new PerspectiveBean();
        bean.setId(id);
        bean.setName(name);
        bean.setSeq(seq);
        SQL.getInstance().updatePerspectiveList(Arrays.asList(bean));
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void drag(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.list);
        Config.fromPosition = 0;
        Config.toPosition = -1;
        ((IItemTouchHelperAdapter) rows.getAdapter()).onItemMove(0, 1);
        ((IItemTouchHelperViewHolder) rows.findViewHolderForAdapterPosition(1)).onItemClear();
    }

    private static String names(Activity activity) {
        ShadowLooper.idleMainLooper();
        RecyclerView rows = activity.findViewById(R.id.list);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < rows.getChildCount(); i++) {
            sb.append(i > 0 ? ", " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText());
        }
        return sb.append("]").toString();
    }
}
