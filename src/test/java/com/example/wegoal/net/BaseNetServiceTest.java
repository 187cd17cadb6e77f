/*
 * Exercises BaseNetService against the local AppServer: a new context's reply is applied through
 * DoSync.doSync into SQL, an offline context waits in the sync queue until DoSync.sendSyncList
 * runs online, and a refused webcal request reaches onNext with its code and message. setUp
 * initializes preferences, SQL and BaseNetService, starts the server and stores user id 7 for the
 * requests. The Calls observer records each callback as a string, in order, and await idles the
 * main looper until the exchange ends.
 */
package com.example.wegoal.net;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.R;
import com.example.wegoal.net.request.RqSortActionBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.utils.DoSync;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseNetServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.init(app);
        SQL.init(app);
        BaseNetService.init(app);
        AppServer.start(app.getString(R.string.server_url));
        UserSharedPreferences.saveString("UserId", "7");
    }

    private static ContextBean newContext(String name) {
        ContextBean bean = new ContextBean();
        bean.setOp("1");
        bean.setContextName(name);
        bean.setUserId(7);
        return bean;
    }

    @Test
    public void newContextComesBackWithTheServersIdIntoSQL() throws Exception {
        Calls calls = new Calls();
        BaseNetService.syncContext(newContext("家").toString(), calls);
        calls.await();
        // getData holds a SyncDataBean whose own data is the stored row as JSON; doSync writes
        // that row into SQL.
        String row = JSON.parseObject(calls.reply.getData(), SyncDataBean.class).getData();
        DoSync.doSync(row);
        // The Id comes from the server's reply; the request carried none.
        long id = JSON.parseObject(row).getLongValue("Id");
        assertTrue(id >= 100000);
        assertEquals("家", SQL.getInstance().getContext(id).getContextName());
    }

    @Test
    public void offlineContextIsQueuedAndSentOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // as NewContextActivity does offline
        ContextBean bean = newContext("公司");
        SQL.getInstance().insertContext(bean);
        SyncBean syncBean = new SyncBean();
        // The route is set on the bean before it is serialized into the queue entry, so the entry
        // records where it is to be sent.
        bean.setRoute("api/syncContext");
        syncBean.setDataArr(bean.toString());
        syncBean.setUserId("7");
        syncBean.setType(2);
        SQL.getInstance().insertSyncBean(syncBean);
        // Offline the send must leave the entry queued.
        DoSync.sendSyncList(app, () -> { }, () -> { });
        assertEquals(1, SQL.getInstance().getSyncBeanList().size());

        shadowOf(cm).setActiveNetworkInfo(online);
        DoSync.sendSyncList(app, () -> { }, () -> { });
        // Poll up to 500 × 10 ms, idling the main looper each round so the send's callbacks run,
        // until the queue empties.
        for (int i = 0; i < 500 && !SQL.getInstance().getSyncBeanList().isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, SQL.getInstance().getSyncBeanList().size());
        // the server holds it under the app's id: a reorder of that id comes back into SQL
        RqSortActionBean sort = new RqSortActionBean();
        sort.setOp("11");
        // Each pair in seq_arry is id:seq, here moving the context to seq 5.
        sort.setSeq_arry(bean.getId() + ":5");
        Calls calls = new Calls();
        BaseNetService.syncContext(sort.toString(), calls);
        calls.await();
        // The reply's data is a JSON array of row strings, each applied to SQL in turn.
        for (String row : JSON.parseArray(JSON.parseObject(calls.reply.getData(), SyncDataBean.class).getData(), String.class)) {
            DoSync.doSync(row);
        }
        assertEquals(5, SQL.getInstance().getContext(bean.getId()).getSeq());
    }

    @Test
    public void refusedRequestReachesOnNextWithItsCodeAndMessage() throws Exception {
        Calls calls = new Calls();
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "none.ics";
        BaseNetService.syncWebcal("{\"UserId\":\"1\",\"Url\":\"" + url + "\"}", calls);
        calls.await();
        // Exactly one onNext with code 607 and a message naming the URL, then onCompleted and no
        // onError; the list's toString gives the bracketed form.
        assertEquals("[onNext 607 无法获取日历：" + url + ", onCompleted]", calls.toString());
    }

    /**
     * Records the callbacks in order, run on the main looper as they arrive.
     */
    static class Calls extends ArrayList<String> implements MyObserver<String> {
        /**
         * The last result passed to onNext, read by tests after await.
         */
        ResultEntity<String> reply;

        @Override
        public void onNext(ResultEntity<String> t) {
            reply = t;
            add("onNext " + t.getCode() + " " + t.getMsg());
        }

        @Override
        public void onError(Throwable e) {
            add("onError " + e);
        }

        @Override
        public void onCompleted() {
            add("onCompleted");
        }

        void await() throws InterruptedException {
            // Stops on onCompleted, when the first entry is an onError, or after 500 × 10 ms; each
            // round idles the main looper so callbacks posted there run.
            for (int i = 0; i < 500 && !contains("onCompleted") && (isEmpty() || !get(0).startsWith("onError")); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
