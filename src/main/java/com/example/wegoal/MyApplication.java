package com.example.wegoal;

import android.app.Application;

import com.cyrorel.sqllib.SQL;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.util.TimeZone;

/**
 * At app start, initialises what the code calls statically without a Context: user settings, Toast, database, network and time zone.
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
