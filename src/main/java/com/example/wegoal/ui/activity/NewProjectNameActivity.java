/*
 * Collects a name for a new project nested under a parent project whose id arrives as the "fId"
 * extra, and returns the new project's id to the caller. onCreate loads the parent, binds and
 * themes the views, then opens the keyboard. Tapping back returns result 101. Tapping finish
 * builds a ProjectBean that copies the parent's display value. Depending on
 * NetUtil.getNetWorkStart, the bean is either stored locally with a queued SyncBean, or posted
 * through BaseNetService.syncProject and the server's copy stored. Both success paths return
 * result 102 with a "projectId" extra.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.NetUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.Timer;
import java.util.TimerTask;

public class NewProjectNameActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout main;
    private RelativeLayout title;
    private TextView back, finish;
    private EditText name;

    private String fId;
    private ProjectBean fProjectBean;

    /**
     * Id of the project the server returned; it stays 0 until a successful sync response, and
     * onCompleted uses that to decide whether to close.
     */
    private long projectId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.newprojectname);
        // initData needs only the intent, so it can run first, but getView and openKeyBoard rely
        // on the views that init binds.
        initData();
        init();
        getView();
        addListener();
        openKeyBoard(name);
    }

    private void initData(){
        // Long.parseLong throws NumberFormatException if the "fId" extra is missing or not
        // numeric, so the caller must always pass it.
        fId = getIntent().getStringExtra("fId");
        fProjectBean = SQL.getInstance().getProjectById2(Long.parseLong(fId));
    }

    private void init(){
        main = findViewById(R.id.main);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        finish = findViewById(R.id.finish);
        name = findViewById(R.id.name);
    }

    private void getView(){
        name.setFocusable(true);

        // Theme values below 100 select the light layout and index Config.defaultcolor directly.
        // Values of 100 and above select the dark layout and drop the 100 offset, so 103 uses
        // defaultcolor[3], while 111 uses the plain dark text color instead of an entry.
        int color = HomeActivity.getRealThemeColor();
        if (color < 100) {
            title.setBackgroundResource(R.drawable.radius_white_8dp);
            name.setTextColor(0xFF212121);
            name.setHintTextColor(0xFFBDBDBD);
            back.setTextColor(0xFFBDBDBD);
            finish.setTextColor(Config.defaultcolor[color]);
        } else {
            title.setBackgroundResource(R.drawable.radius_black_8dp2);
            name.setTextColor(this.getColor(R.color.black_text));
            name.setHintTextColor(this.getColor(R.color.black_text));
            back.setTextColor(this.getColor(R.color.black_text));
            if (color == 111) {
                finish.setTextColor(this.getColor(R.color.black_text));
            } else {
                finish.setTextColor(Config.defaultcolor[color - 100]);
            }
        }
    }

    private void addListener(){
        back.setOnClickListener(this);
        finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                hideKeyBoard(name);
                // Result 101 tells the caller nothing was created; no extra is attached.
                setResult(101);
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.finish:
                hideKeyBoard(name);

                createProject();

                break;
        }
    }

    /**
     * A trimmed name equal to the literal below is refused with a toast and the screen stays open;
     * otherwise the bean is built and saved by one of two paths.
     */
    private void createProject(){
        if("收集箱".equals(name.getText().toString().trim())){
            ToastUtil.showShort("分组名称不能为收集箱");
            return;
        }
        ProjectBean bean = new ProjectBean();
        bean.setOp("1");
        // The local id is the current time in whole seconds, so two projects created within the
        // same second get the same value.
        bean.setId_Local(System.currentTimeMillis() / 1000);
        bean.setRoute("api/syncProject");
        bean.setContactId("");
        // UserId is kept as a string in preferences and must parse as an int here.
        bean.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        bean.setType(1);
        bean.setName(name.getText().toString().trim());
        bean.setDescription("");
        bean.setColor(0);
        bean.setFolderId(0);
        // Links the child to the parent loaded in initData, whose display value is also copied
        // below.
        bean.setFId(String.valueOf(fProjectBean.getId()));
        bean.setSeqType(1);
        bean.setStatus(0);
        bean.setAccessPermission(0);
        bean.setDisplay(fProjectBean.getDisplay());
        bean.setDisplay2("1");
        bean.setPClass(0);
        bean.setReviewRate(0);
        bean.setReviewStartTime(0L);
        bean.setStartTime(0L);
        bean.setDueTime(0L);

        // The payload is the bean's string form parsed as JSON plus the user's name, and both save
        // paths use this same payload.
        JSONObject jsonObject = JSONObject.parseObject(bean.toString());
        jsonObject.put("UserName", UserSharedPreferences.getString("name"));

        // When the check returns 1, the project is saved only locally and a SyncBean of type 1
        // carrying the payload is queued; any other value sends the payload straight to the
        // server.
        if(NetUtil.getNetWorkStart(this) == 1){

            SQL.getInstance().insertProject(bean);
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(jsonObject.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(1);
            SQL.getInstance().insertSyncBean(syncBean);
            Intent intent = new Intent();
            intent.putExtra("projectId", bean.getId());
            setResult(102, intent);
            finish();
        }else{
            BaseNetService.syncProject(jsonObject.toString(), new MyObserver<String>() {

                @Override
                public void onNext(ResultEntity<String> resultEntity) {
                    // The response data is a SyncDataBean whose own data field holds the project
                    // JSON, so it is parsed in two steps before being stored.
                    if(resultEntity.isOk()){
                        SyncDataBean syncDataBean = JSON.parseObject(resultEntity.getData(), SyncDataBean.class);
                        ProjectBean projectBean = JSON.parseObject(syncDataBean.getData(), ProjectBean.class);
                        SQL.getInstance().insertProject(projectBean);
                        projectId = projectBean.getId();
                    } else if (resultEntity.getCode() != 404) {
                        ToastUtil.showShort(resultEntity.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.showShort("网络异常，请稍后重试");
                }

                @Override
                public void onCompleted() {
                    // A refused create leaves the screen open with the typed name.
                    if (projectId == 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("projectId",projectId);
                    setResult(102,intent);
                    finish();
                    overridePendingTransition(0,0);
                }
            });
        }
    }

    /**
     * Focuses the field and shows the keyboard after a delay, with the cursor placed after any
     * existing text.
     */
    private void openKeyBoard(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setCursorVisible(true);
        editText.requestFocus();                    //请求获取焦点
        // The 200 ms delay gives the focus request time to take effect before the keyboard is
        // shown. The task runs on the Timer's thread and hands the view work to the UI thread.
        Timer timer = new Timer();                        //设置一个定时器
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    InputMethodManager inputManager =
                            (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(name, 0);
                    name.setSelection(name.getText().length());
                });
            }
        };
        timer.schedule(task, 200);                //定时时间200毫秒
    }

    /**
     * Uses the field's window token; it is called before leaving or saving so the keyboard does
     * not linger.
     */
    private void hideKeyBoard(EditText editText){
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
