/*
 * Shows a screen with a back button and a button that opens WeChat. onCreate creates an IWXAPI
 * through WXAPIFactory, stores it in the static WXapi and registers the app id with it, then binds
 * the views and applies one of two color sets. The WeChat button does not go through WXapi; it
 * starts WeChat's launcher activity with an explicit intent.
 */
package com.example.wegoal.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinGActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private RelativeLayout title;
    private TextView titlename;
    /**
     * 微信的openApi
     */
    public static IWXAPI WXapi;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.gongzhonghao);
        //初始化微信API
        WXapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        //　注册微信
        WXapi.registerApp("WECHAT_APP_ID");

        // initView must come before init, since init dereferences title, back and titlename.
        initView();
        init();
        getView();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // WXapi is static, so this clears it for the whole class: it is null after any instance is
        // destroyed, even when a later instance created the current value.
        WXapi=null;
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        titlename = (TextView) findViewById(R.id.titlename);
        back = (ImageView) findViewById(R.id.back);
    }

    private void init() {
        // The light set uses white for the window and status bar. The dark set uses black_bar for
        // the window and status bar but black_body for the title.
        if(HomeActivity.getRealThemeColor()<100){
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xffffffff);
            back.setColorFilter(0xff222222);
            titlename.setTextColor(0xff222222);
        }else {
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
        }
    }

    /**
     * Both ids share this activity's onClick, which tells them apart by view id.
     */
    private void addListener() {
        //  返回
        findViewById(R.id.back).setOnClickListener(this);
        // 进入微信
        findViewById(R.id.button).setOnClickListener(this);
    }

    private void getView() {

    }

    @Override
    public void onClick(View v) {
        // With no default case, clicks from any other id do nothing.
        switch (v.getId()){
            // 返回按钮
            case R.id.back:
                finish();
                break;
            // 进入微信
            case R.id.button:
                getWechatApi();
                break;
        }
    }
    //  进入微信
    private  void getWechatApi(){
        try{
        // ACTION_MAIN with CATEGORY_LAUNCHER and an explicit LauncherUI component in
        // com.tencent.mm opens WeChat as a launch from the home screen, and FLAG_ACTIVITY_NEW_TASK
        // puts it in its own task. If that component is not installed, startActivity throws
        // ActivityNotFoundException and a long toast asks the user to install WeChat.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);

        }catch (android.content.ActivityNotFoundException e){
            ToastUtil.showLong("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

}
