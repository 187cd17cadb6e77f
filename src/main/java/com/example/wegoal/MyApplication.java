package com.example.wegoal;

import android.app.Application;

import com.cyrorel.sqllib.SQL;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.util.TimeZone;

/**
 * 应用启动时初始化代码里不带 Context 静态调用的部分：用户设置、Toast、数据库、网络和时区。
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UserSharedPreferences.init(this);
        ToastUtil.init(this);
        SQL.init(this);
        BaseNetService.init(this);
        Config.timeZone = TimeZone.getDefault();
    }
}
