package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqLoginBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * Launch page: with no user yet, logs in and saves the user first; at launch, sends the offline queue when online; then opens the home page,
 * with NameActivity on top of it when the user has no nickname yet.
 * On the first launch in the process (Config.isFirst) builds the home page's schedule; after a settings change GeneralActivity2 restarts
 * to here with Config.isFirst=false, and also Config.isReset=true when show-finished changed, and then the schedule is rebuilt.
 */
public class Welcome extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        if ("".equals(UserSharedPreferences.getString("UserId"))) {
            login();
        } else {
            start();
        }
    }

    private void login() {
        RqLoginBean login = new RqLoginBean();
        login.setClientBrand(Build.BRAND);
        login.setClientBrandProduct(Build.PRODUCT);
        login.setClientOsVersion(Build.VERSION.RELEASE);
        BaseNetService.login(login.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if (resultEntity.isOk()) {
                    JSONObject user = JSON.parseObject(resultEntity.getData());
                    UserSharedPreferences.saveString("UserId", user.getString("UserId"));
                    UserSharedPreferences.saveString("token", user.getString("token"));
                    UserSharedPreferences.saveString("UserCount", user.getString("UserCount"));
                    UserSharedPreferences.saveString("name", user.getString("name"));
                    addFixedPerspectives();
                } else {
                    ToastUtil.showLong(resultEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong("网络连接失败，请稍后重试");
            }

            @Override
            public void onCompleted() {
                if (!"".equals(UserSharedPreferences.getString("UserId"))) {
                    start();
                }
            }
        });
    }

    /**
     * Every user has perspectives 7 and 9 (always shown in the perspective kit), and the home page and the general settings both use them: after a new user logs in,
     * they are enabled the way the perspective kit enables a template.
     */
    private void addFixedPerspectives() {
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        BaseNetService.syncModePerspective(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                if (!entity.isOk()) {
                    return;
                }
                for (PerspectiveBean item : JSON.parseArray(entity.getData(), PerspectiveBean.class)) {
                    if ("7".equals(String.valueOf(item.getId())) || "9".equals(String.valueOf(item.getId()))) {
                        item.setOp("1");
                        item.setMid(String.valueOf(item.getId()));
                        item.setUserId(UserSharedPreferences.getString("UserId"));
                        BaseNetService.syncPerspective(item.toString(), new MyObserver<String>() {
                            @Override
                            public void onNext(ResultEntity<String> entity) {
                                if (entity.isOk()) {
                                    DoSync.doSync(JSON.parseObject(entity.getData(), SyncDataBean.class).getData());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    private void start() {
        if (Config.isFirst) {
            DoSync.sendSyncList(this);
        }
        // At launch, or after show-finished changed, rebuild the home page's schedule
        if (Config.isFirst || Config.isReset) {
            DataUtil.createInitialData(4000, this);
        }
        Config.isFirst = false;
        Config.isReset = false;
        startActivity(new Intent(this, HomeActivity.class));
        if ("".equals(UserSharedPreferences.getString("name"))) {
            startActivity(new Intent(this, NameActivity.class));
        }
        finish();
    }
}
