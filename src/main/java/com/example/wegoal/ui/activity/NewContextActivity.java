/*
 * Creates a new context record or edits an existing one, chosen by the "contextid" string extra.
 * On save, getContextBean copies the form's name, display flag, and address with its two
 * coordinates into the shared contextBean. Depending on NetUtil.getNetWorkStart, saving either
 * writes the bean to the local database and queues a SyncBean for later upload, or sends it to the
 * server first and writes it locally from the reply. The caller receives result code 1 once a save
 * finishes.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.SyncBean;

public class NewContextActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText name;
    private TextView titleText, address_value;
    private ImageView displayimg;
    private RelativeLayout title;
    private ReboundScrollView scrll_View;

    /**
     * Display switch state, 0 for off and 1 for on, kept in step with the switch image.
     */
    private int display = 0;
    /**
     * Address text and coordinates, seeded from the bean and replaced by the address picker's
     * result.
     */
    private String desc, locationY, locationX;
    /**
     * Id of the record being edited; 0 means a new record.
     */
    private long contextid;

    /**
     * The working record. getView loads it for an edit, otherwise a new one is made;
     * getContextBean writes the form into it before each save.
     */
    private ContextBean contextBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManage.addActivity(this);
        setContentView(R.layout.new_context);

        init();
        getBundleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void init() {
        scrll_View = (ReboundScrollView) findViewById(R.id.scrll_View);
        title = (RelativeLayout) findViewById(R.id.title);
        displayimg = (ImageView) findViewById(R.id.display);
        address_value = (TextView) findViewById(R.id.address_value);
        titleText = (TextView) findViewById(R.id.titleText);
        name = (EditText) findViewById(R.id.name);
        setOnClickListener();
    }

    private void getBundleData() {
        StatusBarUtils.setWindowStatusBarColor(NewContextActivity.this,R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(NewContextActivity.this,true);

        display = 0;

        // A missing or non-numeric extra makes parseLong throw; the catch sets 0, which takes the
        // create path.
        try {
            contextid = Long.parseLong(getIntent().getStringExtra("contextid"));
        } catch (Exception e) {
            contextid = 0;
        }

        if(contextid != 0) {
            // getView must run before setOp, because getView is what assigns contextBean from the
            // database.
            getView();
            titleText.setText("设置标签");
            contextBean.setOp("2");
        } else {
            display = 0;
            titleText.setText("新建标签");
            contextBean = new ContextBean();
            contextBean.setOp("1");
        }

        // For a new bean, these are whatever values a fresh ContextBean starts with.
        desc = contextBean.getDescription();
        locationX = contextBean.getLocationX();
        locationY = contextBean.getLocationY();
    }

    private void setOnClickListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
        findViewById(R.id.display).setOnClickListener(this);
        findViewById(R.id.address).setOnClickListener(this);

        // The title bar loses its shadow when the scroll view settles at the top, and gets
        // elevation 20 while moving or at the bottom.
        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                title.setElevation(0);
            }

            @Override
            public void onReboundBottomComplete() {
                title.setElevation(20);
            }

            @Override
            public void onMove() {
                title.setElevation(20);
            }
        });
    }

    private void getView() {
        contextBean = SQL.getInstance().getContext(contextid);

        name.setText(contextBean.getContextName());
        address_value.setText(contextBean.getDescription());
        display = contextBean.getIfDisplay();
        // Any non-zero stored flag shows the switch as on.
        if(display == 0) {
            HomeActivity.switchOff(displayimg);
        } else {
            ChooseTimeActivity.changeSwitchOn(displayimg);
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.finish:
                newContext();
                break;

            case R.id.back:
                finish();
                break;

            case R.id.display:
                if (display == 0) {
                    ChooseTimeActivity.changeSwitchOn(displayimg);
                    display = 1;
                } else {
                    HomeActivity.switchOff(displayimg);
                    display = 0;
                }
                break;

            case R.id.address:
                Intent intent = new Intent(NewContextActivity.this, SelectAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("address",desc);
                bundle.putString("locationX",locationX);
                bundle.putString("locationY",locationY);
                intent.putExtras(bundle);
                // onActivityResult matches request code 1 together with result code 4.
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void newContext() {
        if (name.getText().toString().trim().length() > 0) {
            // When getNetWorkStart returns 1, the bean is stored locally (insert for Op "1",
            // update for Op "2"), and a type 2 SyncBean is queued carrying the bean's string form
            // with route "api/syncContext". Any other value sends the bean to the server instead.
            if(NetUtil.getNetWorkStart(NewContextActivity.this) == 1) {
                ContextBean bean = getContextBean();
                switch (bean.getOp()) {
                    case "1":
                        SQL.getInstance().insertContext(bean);
                        break;

                    case "2":
                        SQL.getInstance().updateContext(bean);
                        break;
                }
                SyncBean syncBean = new SyncBean();
                bean.setRoute("api/syncContext");
                syncBean.setDataArr(bean.toString());
                syncBean.setUserId(UserSharedPreferences.getString("UserId"));
                syncBean.setType(2);
                SQL.getInstance().insertSyncBean(syncBean);

                setResult(1);
                finish();
            } else {
                BaseNetService.syncContext(getContextBean().toString(), new MyObserver<String>() {
                    // saved is set only by an ok reply, so the screen stays open after errors and
                    // the user can try again.
                    private boolean saved;
                    @Override
                    public void onNext(ResultEntity<String> value) {
                        if(value.isOk()) {
                            saved = true;
                            SyncDataBean syncDataBean = JSON.parseObject(value.getData(), SyncDataBean.class);
                            // The Op is read from the data the server sends back, not from the
                            // local bean.
                            String Op = JSON.parseObject(syncDataBean.getData()).getString("Op");
                            ContextBean bean = getContextBean();
                            switch (Op) {
                                case "1":
                                    // For a new record, the server-assigned id and createTime are
                                    // copied into the local bean before it is inserted.
                                    ContextBean bean1 = JSON.parseObject(syncDataBean.getData(), ContextBean.class);
                                    bean.setId(bean1.getId());
                                    bean.setCreateTime(bean1.getCreateTime());
                                    SQL.getInstance().insertContext(bean);
                                    break;

                                case "2":
                                    SQL.getInstance().updateContext(bean);
                                    break;
                            }
                        } else {
                            if(value.getCode() != 404) {
                                ToastUtil.showShort(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onCompleted() {
                        if (saved) {
                            setResult(1);
                            finish();
                        }
                    }
                });
            }
        } else {
            ToastUtil.showShort("请输入名称！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code 4 from the picker is applied; other results leave the address
        // unchanged.
        if(requestCode == 1 && resultCode == 4) {
            desc = data.getStringExtra("address");
            locationY = data.getStringExtra("locationY");
            locationX = data.getStringExtra("locationX");
            address_value.setText(desc);
        }
    }

    private ContextBean getContextBean() {
        // The name is stored as typed, untrimmed, although newContext checks the trimmed length.
        // The UserId preference must be numeric, or parseInt throws.
        contextBean.setContextName(name.getText().toString());
        contextBean.setIfDisplay(display);
        contextBean.setUserId(Integer.parseInt(UserSharedPreferences.getString("UserId")));
        contextBean.setDescription(desc);
        contextBean.setLocationY(locationY);
        contextBean.setLocationX(locationX);

        return contextBean;
    }
}
