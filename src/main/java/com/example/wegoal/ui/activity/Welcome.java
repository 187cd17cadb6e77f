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
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqLoginBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * 启动页：还没有用户时先登录并保存用户；启动时有网就发送离线队列；然后打开首页，
 * 用户还没有昵称时在首页之上打开 NameActivity。
 * GeneralActivity2 改了设置后带 Config.isFirst=false（显示已完成时还有 Config.isReset=true）重启到这里。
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

    private void start() {
        if (Config.isFirst) {
            DoSync.sendSyncList(this);
        }
        Config.isFirst = false;
        startActivity(new Intent(this, HomeActivity.class));
        if ("".equals(UserSharedPreferences.getString("name"))) {
            startActivity(new Intent(this, NameActivity.class));
        }
        finish();
    }
}
