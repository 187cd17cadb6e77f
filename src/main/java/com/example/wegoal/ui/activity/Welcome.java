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
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.AttatchBean;
import com.cyrorel.sqllib.bean.ContactBean;
import com.cyrorel.sqllib.bean.PerspectiveBean;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqHomeIndexBean;
import com.example.wegoal.net.request.RqLoginBean;
import com.example.wegoal.net.response.PreferencesgeneralBean;
import com.example.wegoal.net.response.ReHomeIndexBean;
import com.example.wegoal.net.response.UserInfoBean;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.NetUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The launcher. With no user yet it signs in, stores the user and adds the fixed perspectives. At
 * a process start (Config.isFirst) and online, it sends the offline queue and then downloads the
 * user's data and settings from the server; offline the start goes on with the local data. Then it
 * opens home, with NameActivity above it while the user has no nickname.
 * The home schedule is built at a process start; GeneralActivity2 restarts into here with
 * Config.isFirst=false after a setting change, and with Config.isReset=true after the show-done
 * change, which rebuilds the schedule.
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
                finish();
            }

            @Override
            public void onCompleted() {
                if (!"".equals(UserSharedPreferences.getString("UserId"))) {
                    addFixedPerspectives();
                } else {
                    finish();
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
                List<PerspectiveBean> fixed = new ArrayList<>();
                if (entity.isOk()) {
                    for (PerspectiveBean item : JSON.parseArray(entity.getData(), PerspectiveBean.class)) {
                        if ("7".equals(String.valueOf(item.getId())) || "9".equals(String.valueOf(item.getId()))) {
                            item.setOp("1");
                            item.setMid(String.valueOf(item.getId()));
                            item.setUserId(UserSharedPreferences.getString("UserId"));
                            fixed.add(item);
                        }
                    }
                }
                addPerspectives(fixed.iterator());
            }

            @Override
            public void onError(Throwable e) {
                start();
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * One at a time, and the start after them, so that the start's download finds them on the
     * server.
     */
    private void addPerspectives(final Iterator<PerspectiveBean> fixed) {
        if (!fixed.hasNext()) {
            start();
            return;
        }
        BaseNetService.syncPerspective(fixed.next().toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                if (entity.isOk()) {
                    DoSync.doSync(JSON.parseObject(entity.getData(), SyncDataBean.class).getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                addPerspectives(fixed);
            }

            @Override
            public void onCompleted() {
                addPerspectives(fixed);
            }
        });
    }

    private void start() {
        if (Config.isFirst && NetUtil.getNetWorkStart(this) != 1) {
            // once the queue is sent, download; when a request fails or is refused, queued changes
            // would be lost under the server's rows, so the start goes on with the local data
            DoSync.sendSyncList(this, new Runnable() {
                @Override
                public void run() {
                    download();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    open();
                }
            });
        } else {
            open();
        }
    }

    /**
     * The user's data and settings from the server, written before home opens; home opens also
     * when the download fails.
     */
    private void download() {
        RqHomeIndexBean index = new RqHomeIndexBean();
        index.setUserId(UserSharedPreferences.getString("UserId"));
        BaseNetService.homeIndex(index.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                if (entity.isOk()) {
                    save(JSON.parseObject(entity.getData(), ReHomeIndexBean.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                open();
            }

            @Override
            public void onCompleted() {
                open();
            }
        });
    }

    /**
     * The server's rows replace the user's local ones (Readbook has no table); the settings and the
     * user's info go into the preference keys that GeneralActivity2, SettingActivity and
     * MyInfoContextActivity read and write.
     */
    private static void save(ReHomeIndexBean data) {
        SQL sql = SQL.getInstance();
        sql.deleteUserData();
        sql.insertfolderlist(list(data.getFolder()));
        sql.insertprojectlist(list(data.getProject()));
        sql.updateContextList(list(data.getContext()));
        sql.insertactionlist(list(data.getAction()));
        sql.insertactionrepeatlist(list(data.getActionRepeat()));
        sql.insertactionsublist(list(data.getActionSub()));
        sql.updatePerspectiveList(list(data.getPerspective()));
        sql.insertActionCrossdayseqList(list(data.getActionCrossdayseq()));
        for (ContactBean contact : list(data.getContact())) {
            sql.insertContact(contact);
        }
        for (AttatchBean attatch : list(data.getAttatch())) {
            sql.insertAttatch(attatch);
        }
        for (PreferencesgeneralBean settings : list(data.getPreferencesgeneral())) {
            UserSharedPreferences.saveString("INDEXFLAG", settings.getIndexFlag());
            UserSharedPreferences.saveString("WEEKSTART", settings.getWeekStart());
            UserSharedPreferences.saveString("ACTIONDURATIONTIME", settings.getActionDurationTime());
            UserSharedPreferences.saveString("DAYSTARTTIME", settings.getDayStartTime());
            UserSharedPreferences.saveString("QUICKCOLLECT", settings.getQuickCollect());
            UserSharedPreferences.saveString("LUNARFLAG", settings.getLunarFlag());
            UserSharedPreferences.saveString("CYCLEDISPLAY", settings.getCycleDisplay());
            UserSharedPreferences.saveString("SHOWDONE", settings.getDisplayDone());
            UserSharedPreferences.saveString("TIMEIFBLUR", settings.getTimeIfBlur());
            UserSharedPreferences.saveString("THEME", settings.getTheme());
            UserSharedPreferences.saveString("THEMEAUTO", settings.getThemeAuto());
            UserSharedPreferences.saveString("REMINDSOUND", settings.getRemindSound());
        }
        for (UserInfoBean info : list(data.getUserInfo())) {
            UserSharedPreferences.saveString("REALNAME", info.getRealName());
            UserSharedPreferences.saveString("SEX", info.getSex());
            UserSharedPreferences.saveString("BIRTHDAY", info.getBirthDay());
        }
    }

    /**
     * A list the reply left out is empty.
     */
    private static <T> List<T> list(List<T> rows) {
        return rows == null ? new ArrayList<T>() : rows;
    }

    private void open() {
        // At launch, or after show-finished changed, rebuild the home page's schedule
        if (Config.isFirst || Config.isReset) {
            SQL.getInstance().clearScheduleItemBean();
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
