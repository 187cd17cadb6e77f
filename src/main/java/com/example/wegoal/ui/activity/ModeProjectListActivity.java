/*
 * Shows project templates fetched once from the server and turns one into a real project when its
 * row is switched on. Two index-aligned lists back the screen: plist holds the rows the adapter
 * draws, and plists holds the template beans from the reply, so a row position picks its template
 * in both. Creation reuses NewProjectActivity.send, which queues the request offline or posts it
 * online, writes the local database and closes this page with result 1.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.adapter.ModeProjectListAdapter;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.view.RecyclerViewForScrollView;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Project templates: the template list comes from the server; switching an entry on creates a project from that template (Mid is the template Id), then returns to the list.
 */
public class ModeProjectListActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerViewForScrollView list;
    private ModeProjectListAdapter projectListAdapter;
    /**
     * Display rows; each carries a status, 0 for off and 1 for on.
     */
    private List<ProjectListBean> plist = new ArrayList<>();
    /**
     * Server beans in the same order as plist; replaced as a whole by the reply.
     */
    private List<ProjectBean> plists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.projectlist);
        list = findViewById(R.id.list);
        findViewById(R.id.back).setOnClickListener(this);
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void getView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        // The shared projectlist layout has controls this page does not use, so they are hidden.
        findViewById(R.id.text).setVisibility(View.GONE);
        findViewById(R.id.newcontact).setVisibility(View.GONE);
        findViewById(R.id.move).setVisibility(View.GONE);
        findViewById(R.id.add).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.title_value)).setText("分组模板");
        list.setLayoutManager(new MyLinearLayoutManager(this, MyLinearLayoutManager.VERTICAL, false));
        projectListAdapter = new ModeProjectListAdapter(plist);
        list.setAdapter(projectListAdapter);
        projectListAdapter.setOnChildListener(new ModeProjectListAdapter.OnChildListener() {
            @Override
            public void onCheck(int position) {
                ProjectListBean p = plist.get(position);
                // Only a row still at 0 acts. The status is set before sending, so later taps on
                // the same row do nothing and a template is sent at most once while this page is
                // open.
                if (p.getStatus() == 0) {
                    p.setStatus(1);
                    insertProject(plists.get(position));
                    projectListAdapter.notifyDataSetChanged();
                }
            }
        });

        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        BaseNetService.syncModeProject(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                if (entity.isOk()) {
                    plists = JSON.parseArray(entity.getData(), ProjectBean.class);
                    for (ProjectBean item : plists) {
                        // The icon is tinted with Config.color[icon], i.e. the template's colour
                        plist.add(new ProjectListBean(item.getName(), item.getColor(), String.valueOf(item.getId()), 0));
                    }
                    projectListAdapter.notifyDataSetChanged();
                } else if (entity.getCode() != 404) {
                    ToastUtil.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Converts the template bean in place into a new project: its Id moves into Mid, Id is
     * cleared, Op "1" marks a create, and the local id is the current time in seconds.
     */
    private void insertProject(final ProjectBean item) {
        item.setMid(item.getId().intValue());
        item.setId(null);
        item.setOp("1");
        item.setId_Local(System.currentTimeMillis() / 1000);
        item.setRoute("api/syncProject");
        item.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        // The bean's JSON is parsed back into an object so UserName can be added next to its
        // fields.
        JSONObject jsonObject = JSONObject.parseObject(item.toString());
        jsonObject.put("UserName", UserSharedPreferences.getString("name"));
        NewProjectActivity.send(this, 1, jsonObject.toString(), new NewProjectActivity.Save() {
            @Override
            public void save(String data) {
                // Offline, the changed template bean itself is stored; online, the row the server
                // returned is stored.
                SQL.getInstance().insertProject(data == null ? item : JSON.parseObject(data, ProjectBean.class));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
