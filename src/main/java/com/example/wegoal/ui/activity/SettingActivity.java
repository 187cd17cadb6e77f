/*
 * Entry page for settings. It styles its rows by the theme value (below 100 light, otherwise dark)
 * and opens each settings page. It also owns a theme picker and a reminder-sound chooser. Each
 * dialog saves a preference and calls changeSetting only when the value differs from the stored
 * one. changeSetting and changeUserInfo read values back from UserSharedPreferences into a JSON
 * request, and send either queues it as a type 5 SyncBean or posts it to updateUserinfo, depending
 * on what NetUtil reports.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.SyncBean;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.SettingBean;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogColor;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.NetUtil;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * Settings page: the entry to each settings page.
 * The settings pages call changeSetting / changeUserInfo on a new SettingActivity() to send the saved settings to the server, or put them in the offline queue when offline.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CenterDialogGeneral.OnCenterItemClickListener {
    /**
     * REMINDSOUND for each row of the sound chooser, the reverse of CenterDialogGeneral.resetList:
     * row 0 is no sound, and row 16 is "notification9", which DemoMessageReceiver plays as
     * R.raw.notification.
     */
    private static final String[] remindsounds = {"", "ring_1", "ring_2", "ring_3", "ring_4", "alert1", "alert2", "alert3",
            "success2", "notification1", "notification2", "notification4", "notification5", "notification6",
            "notification7", "notification8", "notification9"};
    /**
     * Display names matching remindsounds row by row; both arrays must keep the same order and
     * length, 17, because the chooser's row index is used on both.
     */
    private static final String[] remindsoundstr = {"无", "铃声1", "铃声2", "铃声3", "铃声4", "提醒1", "提醒2", "提醒3",
            "成功", "通知1", "通知2", "通知3", "通知4", "通知5", "通知6", "通知7", "通知8"};
    private CenterDialogColor centerDialogTheme;
    private CenterDialogGeneral centerDialogRemindsound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.setting);
        int theme = HomeActivity.getRealThemeColor();
        NewProjectActivity.initTheme(this, findViewById(R.id.title), findViewById(R.id.titlename), findViewById(R.id.back), theme);
        // A theme below 100 gets the white window and dark grey row text; any other value gets the
        // black body and black_text colour.
        HomeActivity.initWindows(this, theme < 100 ? R.color.white : R.color.black_body);
        findViewById(R.id.back).setOnClickListener(this);
        // Each id must be a TextView, because the loop casts it to set the text colour.
        for (int id : new int[]{R.id.general, R.id.theme, R.id.remindsound, R.id.myinfo, R.id.version, R.id.help, R.id.weixin, R.id.modeperspective}) {
            findViewById(id).setOnClickListener(this);
            ((TextView) findViewById(id)).setTextColor(theme < 100 ? 0xFF212121 : getColor(R.color.black_text));
        }

        // The theme picker writes GeneralActivity.theme; a changed theme is saved, sent and
        // restarts the app through Welcome so that every screen takes the new palette.
        GeneralActivity.theme = UserSharedPreferences.getString("THEME");
        // Picks from Config.defaultcolor rather than Config.color, starting at the current theme,
        // and writes its choice into GeneralActivity.theme.
        centerDialogTheme = new CenterDialogColor(this, R.layout.dialog_color, new int[]{}, theme, NewProjectActivity.colorstr, Config.defaultcolor, 4);
        centerDialogTheme.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing without a change does nothing, so the app is not restarted and no
                // request is sent.
                if (!GeneralActivity.theme.equals(UserSharedPreferences.getString("THEME"))) {
                    UserSharedPreferences.saveString("THEME", GeneralActivity.theme);
                    // THEME must be saved first, because changeSetting reads the value from
                    // preferences, not from the dialog.
                    changeSetting(SettingActivity.this, "3");
                    Intent intent = new Intent(SettingActivity.this, Welcome.class);
                    Config.isFirst = false;
                    // Clearing the task makes Welcome the only activity, so no screen with the old
                    // colours stays on the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // The sound chooser stays open while sounds are previewed; its confirm button keeps the
        // last one tapped (OnCenterItemClick), and its cancel button restores the saved one.
        centerDialogRemindsound = new CenterDialogGeneral(this, R.layout.general_item, new int[]{R.id.positiveButton, R.id.negativeButton}, "0", remindsoundstr, 33);
        centerDialogRemindsound.setOnCenterItemClickListener(this);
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
            case R.id.theme:
                centerDialogTheme.show();
                break;
            case R.id.remindsound:
                // Cleared on each open so confirming without tapping a row leaves the sound
                // unchanged, even if a row was tapped the last time the dialog was shown.
                RemindActivity.remindvoice = null;
                centerDialogRemindsound.show();
                // resetList runs after show, and each time the dialog opens again.
                centerDialogRemindsound.resetList();
                break;
            case R.id.myinfo: startActivity(new Intent(this, MyInfoContextActivity.class)); break;
            case R.id.version: startActivity(new Intent(this, VersionActivity.class)); break;
            case R.id.help: startActivity(new Intent(this, HelpActivity.class)); break;
            case R.id.weixin: startActivity(new Intent(this, WeiXinGActivity.class)); break;
        }
    }

    @Override
    public void OnCenterItemClick(CenterDialogGeneral dialog, View view) {
        // Only the confirm button after a tapped row changes the sound.
        if (view.getId() == R.id.positiveButton && RemindActivity.remindvoice != null) {
            // remindvoice holds the tapped row number as text; for example, "3" gives "ring_3",
            // and "0" gives the empty string for no sound.
            String sound = remindsounds[Integer.parseInt(RemindActivity.remindvoice)];
            // An unchanged pick neither saves nor sends; a changed one is saved before
            // changeSetting "10" reads it back.
            if (!sound.equals(UserSharedPreferences.getString("REMINDSOUND"))) {
                UserSharedPreferences.saveString("REMINDSOUND", sound);
                changeSetting(this, "10");
            }
        }
    }

    /**
     * code: 3 theme, 4 home view, 5 week start, 6 default duration, 7 quick collect, 8 day start,
     * 9 repeat cycle, 10 reminder sound, 11 lunar calendar, 21 fuzzy time, 22 show finished
     * (1 and 2 are changeUserInfo's)
     */
    public void changeSetting(Context context, String code) {
        SettingBean setting = new SettingBean();
        setting.setUserId(UserSharedPreferences.getString("UserId"));
        // The code is sent as Op. A code that no case below matches sends only UserId and Op.
        setting.setOp(code);
        switch (code) {
            case "3":
                setting.setTheme(UserSharedPreferences.getString("THEME"));
                break;
            case "10":
                setting.setRemindSound(UserSharedPreferences.getString("REMINDSOUND"));
                break;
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
        // The request is parsed from the bean's toString, so only the field set for this code
        // carries a value besides UserId and Op.
        send(context, JSONObject.parseObject(setting.toString()));
    }

    /**
     * op: 1 personal details (real name, gender, birthday), 2 nickname
     */
    public void changeUserInfo(String op, Context context) {
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        data.put("Op", op);
        // Any op other than "2" sends the three personal-detail fields, so "1" and unknown values
        // take the same path.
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
        // When NetUtil reports 1, the request is queued offline instead of sent; only the queued
        // copy gets a Route, which tells the later sync where to post it.
        if (NetUtil.getNetWorkStart(context) == 1) {
            data.put("Route", "api/updateUserinfo");
            SyncBean syncBean = new SyncBean();
            syncBean.setDataArr(data.toString());
            syncBean.setUserId(UserSharedPreferences.getString("UserId"));
            // Type 5 marks the queued entry as a user settings or details update.
            syncBean.setType(5);
            SQL.getInstance().insertSyncBean(syncBean);
            return;
        }
        // Online the request goes straight to updateUserinfo; nothing is stored locally, so a
        // failed call is not retried.
        BaseNetService.updateUserinfo(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // A reply that is not ok shows the server's message; a successful one shows
                // nothing.
                if (!resultEntity.isOk()) {
                    ToastUtil.showLong(resultEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport error shows a generic network failure toast, whatever the cause.
                ToastUtil.showLong("网络连接失败，请稍后重试");
            }

            // Nothing else is needed on completion; results were already handled in onNext and
            // onError.
            @Override
            public void onCompleted() {
            }
        });
    }
}
