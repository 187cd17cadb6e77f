/*
 * Shows the installed app version, asks the server whether an update exists, and offers rating,
 * version history and update details. onCreate binds the views, then init sends the UserId and the
 * current versionName to BaseNetService.getUpdate_new and applies one of two color sets. The reply
 * is turned into a Handler message, and the handler sets the tv_check text and the update row's
 * click listener. The update row becomes clickable only after a message with what 10 arrives;
 * until then it does nothing when tapped.
 */
package com.example.wegoal.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqUpdate;
import com.example.wegoal.net.request.Update;
import com.example.wegoal.setting.ActivityUpdateInfo;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;

public class VersionActivity extends AppCompatActivity implements View.OnClickListener{

    private ImageView back;
    private TextView nowversion,titlename,tv_check;
    /**
     * update is the row that receives UpdateListener once a new version is reported; title is the
     * header bar recolored in init.
     */
    private RelativeLayout update,title;
    private ImageView scoreimg,hostoryimg;
    private ScrollView scrll_View;
    private TextView updatetext,scoretext,hostorytext;
    private LinearLayout bottom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityManage here and removed again in onDestroy, so the two calls
        // stay paired for each instance.
        ActivityManage.addActivity(this);
        setContentView(R.layout.version);
        // initView must run first: init and addListener dereference the fields it fills, and with
        // those fields still null they would throw NullPointerException.
        initView();
        init();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        titlename = (TextView) findViewById(R.id.titlename);
        scrll_View = (ScrollView) findViewById(R.id.scrll_View);
        updatetext = (TextView) findViewById(R.id.updatetext);
        scoretext = (TextView) findViewById(R.id.scoretext);
        tv_check = findViewById(R.id.tv_check);
        nowversion = (TextView) findViewById(R.id.nowversion);
        update = (RelativeLayout) findViewById(R.id.update);
        scoreimg = (ImageView) findViewById(R.id.scoreimg);
        hostoryimg = (ImageView) findViewById(R.id.hostoryimg);
        hostorytext = (TextView) findViewById(R.id.hostorytext);
        bottom = (LinearLayout) findViewById(R.id.bottom);
    }

    // 更新回调
    private Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the activity,
        // which is the main thread, so the view changes below run there. Only what codes 1 and 10
        // are acted on; any other code is ignored.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //不需要更新
                case 1:
                    VersionActivity.this.tv_check.setText("已是最新版本");
                    break;
                // 需要更新
                case 10:

                    // A new listener is made each time message 10 arrives and replaces any earlier
                    // one, because a view holds a single click listener.
                    UpdateListener updateListener=new UpdateListener();
                    tv_check.setText("有新版本");
                    VersionActivity.this.update.setOnClickListener(updateListener);

                    break;
                default:
                    break;
            }
        }
    };

    private void init() {
        // getVersion is called both here and for the request body, so the label and the request
        // carry the same versionName, or "1.0" if the lookup failed.
        nowversion.setText("版本号：" + getVersion());
        JSONObject data = new JSONObject();
        data.put("UserId",UserSharedPreferences.getString("UserId"));
        data.put("Version",getVersion());
        BaseNetService.getUpdate_new(data.toString(), new MyObserver<String>() {
            // A network failure leaves tv_check with its layout text and the update row
            // unclickable, and says that the data could not be fetched.
            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("数据获取失败");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // A nonzero code is dropped with no message.
                if (resultEntity.getCode() == 0) {
                    // 更新接口
                    RqUpdate update = JSON.parseObject(resultEntity.getData(), RqUpdate.class);
                    // Only the first entry of getUpdate() is checked. A null parse result, a null
                    // list or an empty list throws inside the try, which swallows it and leaves
                    // lastVerBean null. For example, an empty update list leads to message 1 and
                    // the text "已是最新版本".
                    Update lastVerBean = null;
                    try {
                        lastVerBean = update.getUpdate().get(0);
                    } catch (Exception e) {
                    }
                    // Any first entry counts as a new version; no version comparison is made here,
                    // so the outcome rests on what the server returns for the Version that was
                    // sent. A delay of 0L delivers the message as soon as the queue reaches it.
                    if (lastVerBean != null) {
                        VersionActivity.this.mHandler.sendMessageDelayed(
                                VersionActivity.this.mHandler.obtainMessage(10, 0), 0L);
                    } else {
                        VersionActivity.this.mHandler.sendMessage(VersionActivity.this.mHandler.obtainMessage(1));
                    }
                }

            }
        });

        // A getRealThemeColor value below 100 selects the light set, built from literal ARGB
        // colors and radius_12dpff. A value of 100 or more selects the dark set, built from color
        // resources and radius_12dp42. The check runs once per onCreate.
        if(HomeActivity.getRealThemeColor()<100){
            HomeActivity.initWindows(this,R.color.color_fafafa);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.color_fafafa);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xfffafafa);
            scrll_View.setBackgroundColor(0xfffafafa);
            bottom.setBackgroundResource(R.drawable.radius_12dpff);
            back.setColorFilter(0xff000000);
            titlename.setTextColor(0xff000000);
            nowversion.setTextColor(0xff161616);
            tv_check.setTextColor(0xffa8a8a8);
            updatetext.setTextColor(0xff161616);
            scoretext.setTextColor(0xff161616);
            hostorytext.setTextColor(0xff161616);
        }else {
            HomeActivity.initWindows(this,R.color.black_body);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_body);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            bottom.setBackgroundResource(R.drawable.radius_12dp42);
            title.setBackgroundColor(getColor(R.color.black_body));
            scrll_View.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            nowversion.setTextColor(getColor(R.color.black_text));
            tv_check.setTextColor(getColor(R.color.black_text));
            updatetext.setTextColor(getColor(R.color.black_text));
            scoretext.setTextColor(getColor(R.color.black_text));
            hostorytext.setTextColor(getColor(R.color.black_text));
        }
    }


    /**
     * The update row is not registered here; it gets a listener only from the handler's case 10.
     */
    private void addListener() {
        //  返回
        findViewById(R.id.back).setOnClickListener(this);
        //评分
        findViewById(R.id.score).setOnClickListener(this);
        //版本历史
        findViewById(R.id.hostory).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // 返回
            case R.id.back:
                finish();
                break;
            // 评分
            case R.id.score:
                try{
                    // The market: scheme opens this package's details page in whatever installed
                    // app handles that scheme, and FLAG_ACTIVITY_NEW_TASK starts it in its own
                    // task. If no app handles the scheme, startActivity throws
                    // ActivityNotFoundException, which is caught below and shown as a toast.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent market = new Intent(Intent.ACTION_VIEW,uri);
                    market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(market);
                }catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "没有安装应用市场!", Toast.LENGTH_SHORT).show();
                }
                break;
            // 版本历史
            case R.id.hostory:
                Intent intentgz=new Intent(VersionActivity.this,VersionHostoryListActivity.class);
                startActivity(intentgz);
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前客户端版本信息
    */
    public String getVersion() {
        // Reads this package's versionName from PackageManager. Any exception is printed and "1.0"
        // is returned instead, so the label and the request still get a value.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return "1.0";
        }
    }


    /**
     * Opens ActivityUpdateInfo without extras; it is attached only after the server reports an
     * update entry.
     */
    class  UpdateListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(VersionActivity.this,ActivityUpdateInfo.class);
            startActivity(intent);
        }
    }

}
