/*
 * Shows a centred dialog that lists the actions of one project and lets the user add a new action
 * to it. onCreate loads the project and its actions from the SQL singleton into a DoActionAdapter.
 * Tapping ok runs createAction, which builds the action through getActionBean and then either
 * queues it in the sync table or posts it through BaseNetService.syncAction. Each path that stores
 * an action also appends it to actionBeanList and refreshes the adapter, so the visible list
 * follows the local database. The context passed in must be an Activity, because onCreate casts
 * it.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.adapter.DoActionAdapter;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.List;

public class CenterDialogProjectAction extends Dialog implements View.OnClickListener {

    private EditText edit;
    private RecyclerView general_list;
    private DoActionAdapter generalAdapter;
    /**
     * This is the same list object given to DoActionAdapter; new actions are appended to it in
     * memory and passed back through setData instead of re-querying the database.
     */
    private List<ActionBean> actionBeanList;
    private ImageView ok;
    private TextView projectname;
    private RelativeLayout allcontent;


    private Context context;
    private long projectId;
    private int layoutResID;//布局id
    /**
     * Ids whose views get this dialog as click listener in onCreate; the empty default is replaced
     * by the constructor argument.
     */
    private int[] listenedItems = new int[0];//监听的控件id
    /**
     * Rebuilt by getActionBean on every createAction call, so it holds the latest draft; the
     * network callback works on its own captured reference instead.
     */
    private ActionBean actionBean;
    /**
     * Action as returned by the server in the last successful sync response.
     */
    private ActionBean newactionBean;
    private MyLinearLayoutManager linearLayoutManager;

    /**
     * 自定义弹框(action)
     */
    public CenterDialogProjectAction(Context context, int layoutResID, int[] listenedItems, long projectId) {
        // Every dialog of this class uses the dialog_custom style; the other arguments are only
        // stored here and read in onCreate.
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.projectId = projectId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        //设置窗口显示的内容
        setContentView(layoutResID);
        // Any Context that is not an Activity fails this cast with ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer division, so a 1921 px tall screen gives a 960 px dialog.
        p.height = (d.getHeight() / 2);   //高度设置为屏幕的0.5
        // Offsets the window by -50 along y from its vertically centred position.
        p.y = -50;
        this.getWindow().setAttributes(p);     //设置生效
        //设置窗口可取消
        this.setCanceledOnTouchOutside(true);

        //监听控件
        for (int id : listenedItems) {
            // Each listed id must exist in the layout, otherwise findViewById returns null and
            // this call throws.
            this.findViewById(id).setOnClickListener(this);
        }

        allcontent = (RelativeLayout) findViewById(R.id.allcontent);
        edit = (EditText) findViewById(R.id.edit);
        general_list = (RecyclerView) findViewById(R.id.general_list);
        ok = (ImageView) findViewById(R.id.ok);
        // Set regardless of listenedItems; if ok is also listed, this replaces the same listener,
        // so one tap still creates one action.
        ok.setOnClickListener(this);
        projectname = (TextView) findViewById(R.id.projectname);
        // The project's name heads the dialog, and its getColor() value is used as an index into
        // Config.defaultcolor.
        ProjectBean projectBean = SQL.getInstance().getProjectById(projectId);
        projectname.setText(projectBean.getName());
        projectname.setTextColor(Config.defaultcolor[projectBean.getColor()]);
        // Loaded once here; actions added later are appended to this list rather than reloaded.
        actionBeanList = SQL.getInstance().getActionByProjectId(projectId);
        linearLayoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        general_list.setLayoutManager(linearLayoutManager);
        // The third argument 0 is passed again on every setData call in createAction.
        generalAdapter = new DoActionAdapter(context, actionBeanList, 0);
        general_list.setAdapter(generalAdapter);

        // Values below 100 pick the light card and index Config.defaultcolor directly; higher
        // values pick the dark card and index with 100 removed, e.g. 103 uses defaultcolor[3],
        // while 111 gets a fixed grey instead.
        int color = HomeActivity.getRealThemeColor();
        if (color < 100) {
            allcontent.setBackgroundResource(R.drawable.radius_white_8dp);
            edit.setTextColor(0xFF212121);
            ok.setColorFilter(Config.defaultcolor[color]);
        } else {
            allcontent.setBackgroundResource(R.drawable.radius_black_8dp);
            edit.setTextColor(0xFF424242);
            if (color == 111) {
                ok.setColorFilter(0xFFBDBDBD);
            } else {
                ok.setColorFilter(Config.defaultcolor[color - 100]);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only ok has a case, so clicks on other listenedItems ids reach this switch and do
            // nothing.
            case R.id.ok:
                //创建
                createAction();
                break;
        }
    }

    /**
     * Reads the typed name, builds the action, then stores or sends it depending on
     * NetUtil.getNetWorkStart; the input box is cleared before any storing or network call.
     */
    private void createAction() {

        String add = edit.getText().toString();//任务名
        // UserId must be a numeric string, because Long.parseLong below throws
        // NumberFormatException otherwise.
        String useridstr = UserSharedPreferences.getString("UserId");

        // TextUtils.isEmpty only rejects a zero-length string, so a name made of spaces passes.
        if (TextUtils.isEmpty(add)) {
            ToastUtil.showShort(context.getString(R.string.please));
            return;
        }
        edit.setText("");

        getActionBean(Long.parseLong(useridstr), add);

        // --------------------- 操作syncbean表 ----------------------

        ActionBean addactionBean = new ActionBean(actionBean);

        // The copy made above is what gets sent; for op 26 getActionBean put the project owner in
        // userId, and only this sent copy receives the current user's id, while the draft stored
        // on the offline and error paths keeps the owner.
        if ("26".equals(actionBean.getOp())) {
            addactionBean.setUserId(Long.parseLong(useridstr));
        }

        addactionBean.setRoute("api/syncAction");
        // Parses the copy's toString() as JSON, so it must yield a JSON object; UserName is added
        // to the payload only, not to the stored bean.
        JSONObject syncactionjson = JSONObject.parseObject(addactionBean.toString());
        syncactionjson.put("UserName", UserSharedPreferences.getString("name"));
        int netWorkStart = NetUtil.getNetWorkStart(context);
        // In state 1 nothing is sent: the payload is queued as a type 4 SyncBean and the draft is
        // stored and listed at once.
        if (netWorkStart == 1) {
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(syncactionjson.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(4);
            SQL.getInstance().insertSyncBean(syncBean);
            SQL.getInstance().insertAction(actionBean);
            actionBeanList.add(actionBean);
            generalAdapter.setData(actionBeanList, 0);
            generalAdapter.notifyDataSetChanged();
        } else {
            // Any other state sends the action immediately. On a failed request it is queued,
            // stored and listed as in state 1.
            final ActionBean createdAction = actionBean;
            // The callback uses createdAction, captured just above, because the actionBean field
            // is replaced by the next createAction call, which may run before this request
            // answers.
            BaseNetService.syncAction(syncactionjson.toString(), new MyObserver<String>() {
                @Override
                public void onError(Throwable e) {
                    SyncBean syncBean = new SyncBean();
                    syncBean.setDataArr(syncactionjson.toString());
                    syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                    syncBean.setType(4);
                    SQL.getInstance().insertSyncBean(syncBean);
                    SQL.getInstance().insertAction(createdAction);
                    actionBeanList.add(createdAction);
                    generalAdapter.setData(actionBeanList, 0);
                    generalAdapter.notifyDataSetChanged();
                }

                @Override
                public void onNext(ResultEntity<String> t) {
                    // The response data is itself JSON whose data field holds the action as saved
                    // by the server; that server copy, not the local draft, is stored and listed.
                    if (t.isOk()) {
                        SyncDataBean syncDataBean = JSON.parseObject(t.getData(), SyncDataBean.class);
                        ActionBean actionbeanaa = JSON.parseObject(syncDataBean.getData(), ActionBean.class);
                        SQL.getInstance().insertAction(actionbeanaa);
                        newactionBean = actionbeanaa;
                        actionBeanList.add(newactionBean);
                        generalAdapter.setData(actionBeanList, 0);
                        generalAdapter.notifyDataSetChanged();
                    } else if (t.getCode() != 404) {
                        ToastUtil.showShort(t.getMsg());
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        }
    }



    /**
     * Fills the actionBean field with a new action named name for projectId; ownership fields
     * depend on whether the project id is 0, missing locally, owned by the current user or shared,
     * and times and scheduling fields start at 0.
     */
    private void getActionBean(long userId, String name){
        actionBean = new ActionBean();
        actionBean.setName(name);
        actionBean.setStartTime(0);
        actionBean.setDueTime(0);
        actionBean.setDurationTime(0);
        actionBean.setRemindTime(0);

        // The long project id is narrowed to int here.
        actionBean.setProjectId((int) projectId); //主项目id  单独动作是0
        if (projectId == 0) {
            //主项目id==0  属于我的  没有项目联系人
            actionBean.setOp("1");
            actionBean.setProjectContactId("");//项目联系人id
            actionBean.setUserId(userId);
        } else {
            ProjectBean projectBean = SQL.getInstance().getProjectById(projectId);
            // An id with no local project falls back to the same personal values as project id 0.
            if (projectBean == null) {
                //没有找到此项目id
                actionBean.setOp("1");
                actionBean.setProjectContactId("");//项目联系人id
                actionBean.setUserId(userId);
            } else {
                String projectContactId = "";
                // If getContactId throws, the contact id stays empty.
                try {
                    projectContactId = projectBean.getContactId();//项目的联系人id
                } catch (Exception e) {

                }
                // Strips at most one leading and one trailing comma, e.g. ",12,34," becomes
                // "12,34"; a lone "," becomes empty after the first step and the second length
                // check then skips it.
                if (projectContactId.length() > 0) {
                    String substring = projectContactId.substring(0, 1);
                    if (substring.equals(",")) {
                        projectContactId = projectContactId.substring(1);
                    }
                }
                if (projectContactId.length() > 0) {
                    String substring = projectContactId.substring(projectContactId.length() - 1);
                    if (substring.equals(",")) {
                        projectContactId = projectContactId.substring(0, projectContactId.length() - 1);
                    }
                }
                actionBean.setProjectContactId(projectContactId);
                // A mismatch between the stored UserId and the project's creator selects op 26,
                // which createAction checks before sending.
                if (Integer.parseInt(UserSharedPreferences.getString("UserId")) == projectBean.getUserId()) {
                    //用户自己的项目
                    actionBean.setOp("1");
                    actionBean.setUserId(userId);//此项目是用户创建的
                } else {
                    actionBean.setOp("26");
                    actionBean.setUserId(projectBean.getUserId());//此项目是共享项目  本来的创建人
                    actionBean.setBelongUserId(projectBean.getUserId());//此项目是共享项目  本来的创建人
                    actionBean.setShareCreateUserId(Long.parseLong(UserSharedPreferences.getString("UserId")));//此项目是共享项目  后来创建任务的人
                }
            }
        }
        // The local id is the current Unix time in seconds, so two actions created within the same
        // second get the same Id_Local.
        long localNew = System.currentTimeMillis() / 1000;
        actionBean.setId_Local(localNew);
        actionBean.setSeq_Schedule(0);
        actionBean.setStatus(0);
        // Start and due times were set to 0 above, so neither branch runs and Seq_Schedule stays
        // 0.
        if (actionBean.getStartTime() > 0) {
            actionBean.setSeq_Schedule(actionBean.getStartTime());
        } else if (actionBean.getDueTime() > 0) {
            actionBean.setSeq_Schedule(actionBean.getDueTime());
        }
        actionBean.setType(0);
        actionBean.setBusy(0);
        actionBean.setPerspectiveId(0);
        actionBean.setContextId("0");
        actionBean.setCreateTimeLocal(System.currentTimeMillis() / 1000);
        actionBean.setUpdateTime(System.currentTimeMillis() / 1000);
        actionBean.setLunarFlag(0);
        actionBean.setRemind(0);
        actionBean.setCycle("");

    }

}
