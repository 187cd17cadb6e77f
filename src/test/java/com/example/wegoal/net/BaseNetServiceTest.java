package com.example.wegoal.net;

import android.app.Application;

import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.example.wegoal.R;
import com.example.wegoal.server.AppServer;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseNetServiceTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.init(app);
        BaseNetService.init(app);
        AppServer.start(app.getString(R.string.server_url));
    }

    @Test
    public void refusedRequestReachesOnNextWithItsCodeAndMessage() throws Exception {
        Calls calls = new Calls();
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "none.ics";
        BaseNetService.syncWebcal("{\"UserId\":\"1\",\"Url\":\"" + url + "\"}", calls);
        calls.await();
        assertEquals("[onNext 607 无法获取日历：" + url + ", onCompleted]", calls.toString());
    }

    /**
     * Records the callbacks in order, run on the main looper as they arrive.
     */
    static class Calls extends ArrayList<String> implements MyObserver<String> {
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
            for (int i = 0; i < 500 && !contains("onCompleted") && (isEmpty() || !get(0).startsWith("onError")); i++) {
                Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
