/*
 * Lists the locally stored projects of type 89 as subscribed calendars, lets the user drop one,
 * and subscribes to a new calendar from an .ics address. getView applies the theme, rebuilds the
 * adapter, reloads rows from SQL through getListView and reattaches the listeners, so it is called
 * again after each removal. Removing a project deletes it along with all descendant projects and
 * their actions, either locally with a queued SyncBean or after the server confirms. Adding posts
 * the address to syncWebcal, writes each returned project or action into the database, and then
 * reloads the list.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.DeleteBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.adapter.AddCalendarAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.utils.TextCalendar;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.FolderBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCalendarListActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout title;
    private ImageView back;
    private TextView titlename;
    private RecyclerView list;
    private LinearLayout allcontent;
    /**
     * This adapter is replaced on every getView call, and the child listener is set on whichever
     * instance is current.
     */
    private AddCalendarAdapter calendarProjectListAdapter;
    private MyLinearLayoutManager linearLayoutManager;
    /**
     * Display rows for the adapter, kept index-aligned with plists so that a row position maps
     * straight to its ProjectBean.
     */
    private List<ProjectListBean> plist = new ArrayList<>();
    private List<ProjectBean> plists;
    private EditText ics;//日历网址

    /**
     * Scratch lists filled by deleteProjectAll. Each removal gives them new lists before the walk,
     * so results from an earlier removal do not carry over.
     */
    public List<ProjectBean> deleteAllProjectId;
    public List<ActionBean> deleteAllActionId;
    public List<FolderBean> deleteAllFolderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.addcalendarlist);
        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init() {
        list = (RecyclerView) findViewById(R.id.list);
        ics = (EditText) findViewById(R.id.ics);

        title = (RelativeLayout) findViewById(R.id.title);
        allcontent = (LinearLayout) findViewById(R.id.allcontent);
        back = (ImageView) findViewById(R.id.back);

        titlename = (TextView) findViewById(R.id.titlename);
    }

    private void setOnClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        calendarProjectListAdapter.setOnChildListener(new AddCalendarAdapter.OnChildListener() {
            // position indexes plists, which holds the same order as the adapter rows built in
            // getListView.
            @Override
            public void onCheck(int position) {
                //取消
                ProjectBean projectBean = plists.get(position);
                // Builds a delete request for the project with op "3", delFlag 1 and the current
                // user's id. parseInt throws if the stored UserId is not numeric.
                ProjectBean syncProjectBean = new ProjectBean();
                syncProjectBean.setRoute("api/syncProject");
                syncProjectBean.setOp("3");
                syncProjectBean.setDelFlag(1);
                syncProjectBean.setId(projectBean.getId());
                syncProjectBean.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));

                // When getNetWorkStart returns 1, the deletion is applied locally at once and
                // queued as a SyncBean of type 1. Any other value sends the request to the server
                // and deletes locally only after a successful reply.
                if(NetUtil.getNetWorkStart(AddCalendarListActivity.this) == 1){
                    // New lists must exist before deleteProjectAll runs, because it only appends
                    // to them.
                    deleteAllProjectId = new ArrayList<>();
                    deleteAllActionId = new ArrayList<>();
                    deleteProjectAll(syncProjectBean.getId());
                    SQL.getInstance().deleteProjectList(deleteAllProjectId);
                    SQL.getInstance().deleteActions(deleteAllActionId);
                    // The walk collects descendants but not the project itself, so the root
                    // project is deleted separately.
                    SQL.getInstance().deleteProject(SQL.getInstance().getProjectById(syncProjectBean.getId()));
                    Config.doAction = true;

                    SyncBean syncBean1 = new SyncBean();
                    syncBean1.setDataArr(syncProjectBean.toString());
                    syncBean1.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean1.setType(1);
                    SQL.getInstance().insertSyncBean(syncBean1);

                    // Rebuilds the adapter and the rows so the removed project disappears from the
                    // list.
                    getView();
                }else{
                    BaseNetService.syncProject(syncProjectBean.toString(), new MyObserver<String>() {

                        @Override
                        public void onNext(ResultEntity<String> o) {
                            if(o.isOk()) {
                                SyncDataBean syncDateBean = JSON.parseObject(o.getData(), SyncDataBean.class);
                                DeleteBean deleteBean = JSON.parseObject(syncDateBean.getData(), DeleteBean.class);
                                deleteAllProjectId = new ArrayList<>();
                                deleteAllActionId = new ArrayList<>();
                                // Uses the id returned by the server rather than the one sent,
                                // then walks the same tree as the local branch.
                                deleteProjectAll(Long.parseLong(deleteBean.getId()));
                                SQL.getInstance().deleteProjectList(deleteAllProjectId);
                                SQL.getInstance().deleteActions(deleteAllActionId);
                                SQL.getInstance().deleteProject(SQL.getInstance().getProjectById(Long.parseLong(deleteBean.getId())));
                                Config.doAction = true;
                            }else{
                                // Code 404 is silent, and any other failure code shows the
                                // server's message.
                                if(o.getCode() == 404){

                                }else{
                                    ToastUtil.showShort(o.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.showShort("网络异常，请稍后重试");
                        }

                        // The list is rebuilt here, after onNext has handled the reply.
                        @Override
                        public void onCompleted() {
                            getView();
                        }
                    });
                }
            }
        });
    }

    private void getView() {
        // Theme values below 100 select the light palette, and 100 or above select the dark
        // palette from color resources.
        int themeColor = HomeActivity.getRealThemeColor();
        if (themeColor < 100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            allcontent.setBackgroundColor(0xFFFFFFFF);
            title.setBackgroundColor(0xFFFFFFFF);
            back.setColorFilter(0xFF212121);
            titlename.setTextColor(0xFF212121);
            ics.setTextColor(0xFF212121);
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            allcontent.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            ics.setTextColor(getColor(R.color.black_text));
        }

        // Because each call creates a new adapter, setOnClickListener below must follow it, or the
        // child listener would stay on the old adapter.
        calendarProjectListAdapter = new AddCalendarAdapter(plist);
        list.setAdapter(calendarProjectListAdapter);
        getListView();

        linearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);

        setOnClickListener();


    }

    private void getListView() {
        plist.clear();
        // plists is reloaded from the database each time, and each display row is built at the
        // same index.
        plists = SQL.getInstance().getProjectByType(89);
        for (ProjectBean e : plists) {
            // e.getColor() indexes Config.color, so a stored color must be a valid index into that
            // array.
            ProjectListBean listBean = new ProjectListBean(e.getName(), R.mipmap.oval, Config.color[e.getColor()], String.valueOf(e.getId()), e.getDisplay());
            plist.add(listBean);
        }
        calendarProjectListAdapter.setList(plist);
        calendarProjectListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                String ics_string = ics.getText().toString();
                // Only addresses ending in ".ics" are accepted. The check is case-sensitive, so
                // ".ICS" is rejected.
                if (!ics_string.endsWith(".ics")) {
                    ToastUtil.showLong("请输入.ics文件的地址");
                    return;
                }
                String[] split = ics_string.split("//");
                if (split.length > 1) ics_string = "http://" + split[1];
                else ics_string = "http://" + ics_string;

                // Builds the body {"UserId": ..., "Url": ...}. Each put is wrapped on its own, so
                // a failure leaves out only that field.
                JSONObject object = new JSONObject();
                try {
                    object.put("UserId",UserSharedPreferences.getString("UserId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    object.put("Url", ics_string);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                    BaseNetService.syncWebcal(object.toString(), new MyObserver<String>() {

                        @Override
                        public void onNext(ResultEntity<String> o) {
                            // Code 607 is checked before isOk and its message is shown for longer.
                            if(o.getCode() == 607){
                                ToastUtil.showLong(o.getMsg());
                            }else{
                                if(o.isOk()) {
                                    Config.doAction = true;
                                    // The reply's data holds a "data" array of strings, and each
                                    // string is one SyncDataBean.
                                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(o.getData());
                                    List<String> array = JSON.parseArray(jsonObject.getString("data"), String.class);
                                    for (String syncData:array){
                                        SyncDataBean syncDataBean = JSON.parseObject(syncData, SyncDataBean.class);
                                        try {
                                            // An entry whose data parses as an array is a list of
                                            // actions, inserted one by one. When the data is not
                                            // an array, fastjson throws and the catch treats it as
                                            // a single object.
                                            List<String> list2 = JSON.parseArray(syncDataBean.getData(), String.class);
                                            for (String d:list2){
                                                DoSync.insertAction(d);
                                            }
                                        }catch (com.alibaba.fastjson.JSONException e){
                                            // Op "3" removes the calendar actions of the object's
                                            // ProjectId, and a missing or non-numeric id leaves
                                            // projectId at 0. Any other op inserts the object as a
                                            // project.
                                            if("3".equals(syncDataBean.getOp())){
                                                long projectId = 0;
                                                try {
                                                    projectId = Long.parseLong(JSON.parseObject(syncDataBean.getData()).getString("ProjectId"));
                                                }catch (Exception e1){

                                                }

                                                SQL.getInstance().deleteCalendarAction(projectId);
                                            }else {
                                                DoSync.insertProject(syncDataBean.getData());
                                            }
                                        }
                                    }
                                }else{
                                    if(o.getCode() == 404){

                                    }else{
                                        ToastUtil.showShort(o.getMsg());
                                    }
                                }
                            }
                        }

                        // Only the rows are reloaded here, so the adapter and listeners from
                        // getView stay in place.
                        @Override
                        public void onCompleted() {
                            getListView();
                        }

                        // Errors from syncWebcal are dropped without any message.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });



                break;
        }
    }

    private void getAction() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TextCalendar.getAction(AddCalendarListActivity.this);
            }
        }).start();
    }

    /**
     * Depth-first walk. Take project 10 with child 11 and grandchild 12: the call on 12 adds only
     * its actions, the call on 11 then adds [12] and 11's actions, and the call on 10 adds [11]
     * and 10's actions. Children are queried with the id cast to int.
     */
    public void deleteProjectAll(long id) {
        List<ProjectBean> pid = SQL.getInstance().getProjectByFId((int) id);
        if (pid.size() > 0) {
            for (ProjectBean e : pid) {
                deleteProjectAll(e.getId());
            }
            deleteAllProjectId.addAll(pid);
        }

        List<ActionBean> pa = SQL.getInstance().getAllActionByProjectId(id);
        if (pa.size() > 0) {
            deleteAllActionId.addAll(pa);
        }

    }


}
