package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.SettingBean;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.NetUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * Settings page: the entry to each settings page.
 * The settings pages call changeSetting / changeUserInfo on a new SettingActivity() to send the saved settings to the server, or put them in the offline queue when offline.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.setting);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.modeperspective).setOnClickListener(this);
        for (int id : new int[]{R.id.general, R.id.myinfo, R.id.version, R.id.help, R.id.weixin}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.modeperspective:
                startActivity(new Intent(this, ModePerspectiveListActivity.class));
                break;
            case R.id.general: startActivity(new Intent(this, GeneralActivity2.class)); break;
            case R.id.myinfo: startActivity(new Intent(this, MyInfoContextActivity.class)); break;
            case R.id.version: startActivity(new Intent(this, VersionActivity.class)); break;
            case R.id.help: startActivity(new Intent(this, HelpActivity.class)); break;
            case R.id.weixin: startActivity(new Intent(this, WeiXinGActivity.class)); break;
        }
    }

    /**
     * code: 4 home view, 5 week start, 6 default duration, 7 quick collect, 8 day start, 9 repeat cycle, 11 lunar calendar, 21 fuzzy time, 22 show finished
     */
    public void changeSetting(Context context, String code) {
        SettingBean setting = new SettingBean();
        setting.setUserId(UserSharedPreferences.getString("UserId"));
        setting.setOp(code);
        switch (code) {
            case "4":
                setting.setIndexFlag(UserSharedPreferences.getString("INDEXFLAG"));
                break;
            case "5":
                setting.setWeekStart(UserSharedPreferences.getString("WEEKSTART"));
                break;
            case "6":
                setting.setActionDurationTime(UserSharedPreferences.getString("ACTIONDURATIONTIME"));
                break;
            case "7":
                setting.setQuickCollect(UserSharedPreferences.getString("QUICKCOLLECT"));
                break;
            case "8":
                setting.setDayStartTime(UserSharedPreferences.getString("DAYSTARTTIME"));
                break;
            case "9":
                setting.setCycleDisplay(UserSharedPreferences.getString("CYCLEDISPLAY"));
                break;
            case "11":
                setting.setLunarFlag(UserSharedPreferences.getString("LUNARFLAG"));
                break;
            case "21":
                setting.setTimeIfBlur(UserSharedPreferences.getString("TIMEIFBLUR"));
                break;
            case "22":
                setting.setDisplayDone(UserSharedPreferences.getString("SHOWDONE"));
                break;
        }
        send(context, JSONObject.parseObject(setting.toString()));
    }

    /**
     * op: 1 personal details (real name, gender, birthday), 2 nickname
     */
    public void changeUserInfo(String op, Context context) {
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        data.put("Op", op);
        if ("2".equals(op)) {
            data.put("UserName", UserSharedPreferences.getString("name"));
        } else {
            data.put("RealName", UserSharedPreferences.getString("REALNAME"));
            data.put("Sex", UserSharedPreferences.getString("SEX"));
            data.put("BirthDay", UserSharedPreferences.getString("BIRTHDAY"));
        }
        send(context, data);
    }

    /**
     * The server's updateUserinfo saves both settings and personal details to the user; offline they go into the offline queue
     */
    private void send(Context context, JSONObject data) {
        if (NetUtil.getNetWorkStart(context) == 1) {
            data.put("Route", "api/updateUserinfo");
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(data.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            syncBean.setType(5);
            SQL.getInstance().insertSyncBean(syncBean);
            return;
        }
        BaseNetService.updateUserinfo(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if (!resultEntity.isOk()) {
                    ToastUtil.showLong(resultEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showLong("网络连接失败，请稍后重试");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
