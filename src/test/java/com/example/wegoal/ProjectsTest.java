package com.example.wegoal;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.example.wegoal.server.AppServer;
import com.example.wegoal.ui.activity.NewProjectNameActivity;
import com.ht.baselib.share.UserSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 项目与文件夹：离线入队与联网经服务器。
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UserSharedPreferences.saveString("UserId", "7");
        UserSharedPreferences.saveString("name", "测试");
        AppServer.start(app.getString(R.string.server_url));
    }

    @After
    public void tearDown() {
        AppServer.stop();
    }

    private void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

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

    @Test
    public void subGroupNamedOfflineIsSavedUnderItsParentAndCloses() {
        offline();
        project(11, "家务", 1, 0, "0", "");
        Intent intent = new Intent(app, NewProjectNameActivity.class).putExtra("fId", "11");
        NewProjectNameActivity activity = Robolectric.buildActivity(NewProjectNameActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("厨房");
        activity.findViewById(R.id.finish).performClick();
        List<ProjectBean> children = SQL.getInstance().getProjectByFId(11);
        assertEquals("厨房", children.get(0).getName());
        assertEquals(1, SQL.getInstance().getSyncBeanList().get(0).getType());
        assertEquals(102, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
