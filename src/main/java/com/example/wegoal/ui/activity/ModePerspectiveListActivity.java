/*
 * Lists the perspective templates fetched from the server and lets the user switch each one on or
 * off. getView requests the template list, and its reply builds plist and then calls getView2,
 * which sets descriptions and attaches the adapter. A tap on a row's check runs insertPerspective
 * or deletePerspective. Those send the change to the server and apply the reply through DoSync, so
 * the local table changes only after the server answers, except on the queued delete path.
 * deletePerspective is static so that another screen can reuse it.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.bean.ProjectListBean;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.adapter.ModePerspectiveListAdapter;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.view.RecyclerViewForScrollView;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.List;

public class ModePerspectiveListActivity extends AppCompatActivity implements View.OnClickListener {
    private MyLinearLayoutManager linearLayoutManager;
    private RecyclerViewForScrollView list;
    private RelativeLayout newcontact, add;
    private TextView title_value;
    private View line;
    private ModePerspectiveListAdapter projectListAdapter;
    /**
     * Rows shown by the adapter, built from plists in the server reply; null until that reply
     * arrives.
     */
    private List<ProjectListBean> plist;
    /**
     * Raw server templates. onCheck searches this list to find the bean to insert for a row.
     */
    private List<PerspectiveBean> plists = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.projectlist);
        init();      //初始化
        getView();   //拿到控件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    // 初始化数据
    private void init() {
        list = (RecyclerViewForScrollView)findViewById(R.id.list);
        newcontact = (RelativeLayout)findViewById(R.id.newcontact);
        title_value = (TextView)findViewById(R.id.title_value);
        add = (RelativeLayout)findViewById(R.id.add);
        line = (View)findViewById(R.id.line);
        setOnClickListener();
    }
    // 设置点击监听
    private void setOnClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
    }

    // 拿到控件
    private void getView() {
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this,true);

        findViewById(R.id.text).setVisibility(View.GONE);
        newcontact.setVisibility(View.GONE);
        title_value.setText("透视套件");
        findViewById(R.id.move).setVisibility(View.GONE);
        add.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        //联网修改
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));

        // The reply arrives asynchronously, so plist and the adapter exist only after a successful
        // onNext. The layout manager set below is already in place by then.
        BaseNetService.syncModePerspective(data.toString(),new MyObserver<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity<String> entity) {
                if (entity.isOk()) {
                    plist = new ArrayList<>();
                    plists = JSON.parseArray(entity.getData(),PerspectiveBean.class);

                    // Ids 7 and 9 go first and are built without a status value; all others follow
                    // in server order. With server ids [9, 3, 7], plist becomes 9, 7, 3.
                    for (PerspectiveBean item : plists) {
                        if("7".equals(String.valueOf(item.getId()))||
                                "9".equals(String.valueOf(item.getId()))) {
                            // The icon string is parsed as an index into Config.perspectiveimg, so
                            // "2" picks the third image.
                            ProjectListBean p = new ProjectListBean(item.getName(), Config.perspectiveimg[Integer.parseInt(item.getIcon())], String.valueOf(item.getId()));
                            plist.add(p);
                        }
                    }

                    for (PerspectiveBean item : plists) {
                        if(!"7".equals(String.valueOf(item.getId()))&&
                                !"9".equals(String.valueOf(item.getId()))){
                            PerspectiveBean pv = null;
                            int status = 0;
                            // A row counts as enabled (status 1) only when the local store returns
                            // a perspective whose Mid equals this server id. Both a thrown
                            // exception and a null result leave it at 0.
                            try{
                                pv = SQL.getInstance().getPerspectiveByMid(String.valueOf(item.getId()));
                                status = 1;
                            }catch(Exception ee){
                            }
                            if(pv == null)
                                status = 0;
                            ProjectListBean p = new ProjectListBean(item.getName(), Config.perspectiveimg[Integer.parseInt(item.getIcon())], String.valueOf(item.getId()),status);
                            plist.add(p);
                        }
                    }
                    getView2();
                }else{
                    // On a failed reply, the Mi push user account is unset, and the server message
                    // is shown unless the code is 404.
                    MiPushClient.unsetUserAccount(ModePerspectiveListActivity.this, UserSharedPreferences.getString("UserId"), null);
                    if(entity.getCode() != 404) {
                        ToastUtil.showShort(entity.getMsg());
                    }
                }
            }
        });

        linearLayoutManager = new MyLinearLayoutManager(this,MyLinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);

    }
    private void getView2() {
        // Only ids 9, 10 and 11 get a description; every other row gets an empty string.
        for (ProjectListBean item : plist) {
            if("9".equals(item.getId())){
                item.setDesc("顺序分组取第一个行动，平行分组取所有行动；如果行动有开始时间，则开始时间已到；且行动没有截止时间");
            }else if("10".equals(item.getId())){
                item.setDesc("所有循环行动");
            }else if("11".equals(item.getId())){
                item.setDesc("查看跟踪委托给联系人的行动");
            }else{
                item.setDesc("");
            }
        }


        projectListAdapter = new ModePerspectiveListAdapter(plist);
        list.setAdapter(projectListAdapter);
        projectListAdapter.setOnChildListener(new ModePerspectiveListAdapter.OnChildListener() {
            @Override
            public void onCheck(int position) {
                ProjectListBean p = plist.get(position);
                // The row's status flips at once, before the server answers. When enabling, every
                // template whose numeric id matches the row id is sent to insertPerspective.
                if(p.getStatus()==0){ //添加
                    p.setStatus(1);
                    for (PerspectiveBean  item : plists) {
                        if(item.getId()== Integer.parseInt(p.getId())) {
                            insertPerspective(item);
                        }
                    }
                }
                else{ //取消
                    p.setStatus(0);
                    // The local row is found by Mid, which insertPerspective set to the server
                    // template id, so the row id works as the key.
                    PerspectiveBean pb = SQL.getInstance().getPerspectiveByMid(p.getId());
                    // No local row when the insert failed or has not come back yet.
                    if (pb != null) {
                        deletePerspective(ModePerspectiveListActivity.this, pb, null);
                    }
                }
                projectListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Also called by PerspectiveListActivity. deleted, when not null, runs once the local row is
     * gone: at once offline, after the server's reply online.
     */
    static void deletePerspective(Context context, PerspectiveBean item, final Runnable deleted) {
        // Op "3" marks a delete in both branches. In the queued branch the local row is removed
        // right away, and a type-3 SyncBean carrying the bean with route api/syncPerspective is
        // stored for a later sync.
        item.setOp("3");
        if (NetUtil.getNetWorkStart(context) == 1) {
            SQL.getInstance().deletePerspective(item);
            SyncBean syncBean = new SyncBean();
            item.setRoute("api/syncPerspective");
            syncBean.setDataArr(item.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(3);
            SQL.getInstance().insertSyncBean(syncBean);
            if (deleted != null) {
                deleted.run();
            }
        }else {//联网修改

            // Here the local row is not deleted directly. It disappears only when DoSync applies
            // the server's returned data, which is why deleted runs only after a successful reply
            // and never on error.
            BaseNetService.syncPerspective(item.toString(), new MyObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }
                @Override
                public void onCompleted() {

                }

                @Override
                public void onNext(ResultEntity<String> entity) {
                    if (entity.isOk()) {
                        SyncDataBean sdb = JSON.parseObject(entity.getData(), SyncDataBean.class);
                        DoSync.doSync(sdb.getData());
                        if (deleted != null) {
                            deleted.run();
                        }
                    } else {
                        if(entity.getCode() != 404) {
                            ToastUtil.showShort(entity.getMsg());
                        }
                    }
                }
            });
        }
    }

    private void insertPerspective(PerspectiveBean item) {
        // Op "1" marks an insert. Mid holds the server template id, which the delete path and the
        // status lookup later search by.
        item.setOp("1");
        item.setMid(String.valueOf(item.getId()));
        item.setUserId(UserSharedPreferences.getString("UserId"));
        // The local id is the current time in whole seconds; 1234567 ms gives "1234". Two inserts
        // within the same second get the same value.
        item.setId_Local(String.valueOf(System.currentTimeMillis() / 1000));

        //联网修改

        BaseNetService.syncPerspective(item.toString(), new MyObserver<String>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ResultEntity<String> entity) {
                // No local insert happens here. The row appears only when DoSync applies the
                // server's reply, so a failed request leaves no local row even though the list
                // already shows status 1.
                if (entity.isOk()) {
                    SyncDataBean sdb = JSON.parseObject(entity.getData(), SyncDataBean.class);
                    DoSync.doSync(sdb.getData());
                } else {
                    if(entity.getCode() != 404) {
                        ToastUtil.showShort(entity.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }
    }
}
