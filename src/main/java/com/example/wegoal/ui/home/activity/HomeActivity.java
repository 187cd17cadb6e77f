package com.example.wegoal.ui.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ScheduleItemBean;
import com.example.wegoal.R;
import com.example.wegoal.ui.activity.AddCalendarListActivity;
import com.example.wegoal.ui.activity.CalendarProjectActivity;
import com.example.wegoal.ui.activity.CollectActivity;
import com.example.wegoal.ui.activity.ContactListActivity;
import com.example.wegoal.ui.activity.ContextListActivity;
import com.example.wegoal.ui.activity.PerspectiveListActivity;
import com.example.wegoal.ui.activity.ProjectListActivity;
import com.example.wegoal.ui.activity.SettingActivity;
import com.example.wegoal.ui.home.fragment.CollectFragment;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.FreeTime;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页：home_container 放首页的视图，下方是没有别处打开的页面的入口。
 * 主题、空闲时间和对话框写的选项也在这里（对话框和选时间页面用 new HomeActivity() 调用）。
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public static boolean isForeground = false;
    public static int group_value, group_value2, sort_value, sort_value2;
    public static String folder, project;
    /**
     * 要显示的首页视图：推送路由带来的 indexflag，否则是设置 INDEXFLAG
     */
    public static String indexflag = "";

    /**
     * A JPush custom message, which MyReceiver forwards while this screen is in the foreground
     */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtil.showLong(intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.home);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.projectlist).setOnClickListener(this);
        findViewById(R.id.contact).setOnClickListener(this);
        findViewById(R.id.contexts).setOnClickListener(this);
        findViewById(R.id.perspectives).setOnClickListener(this);
        findViewById(R.id.webcal).setOnClickListener(this);
        findViewById(R.id.phonecalendar).setOnClickListener(this);
        findViewById(R.id.collectbox).setOnClickListener(this);
        findViewById(R.id.collectprocess).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new HomeFragment()).commit();
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String flag = intent.getStringExtra("indexflag");
        indexflag = flag != null ? flag : UserSharedPreferences.getString("INDEXFLAG");
        // 推送路由打开重复日程的某一次：显示那一天
        String start = intent.getStringExtra("starttime");
        if (start != null && !"".equals(start)) {
            onChangeTime(day(Long.parseLong(start)).getTimeInMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collectbox:
                getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new CollectFragment()).addToBackStack(null).commit();
                break;
            case R.id.collectprocess:
                startActivity(new Intent(this, CollectActivity.class));
                break;
            case R.id.projectlist:
                startActivity(new Intent(this, ProjectListActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.contact:
                startActivity(new Intent(this, ContactListActivity.class));
                break;
            case R.id.contexts:
                startActivity(new Intent(this, ContextListActivity.class));
                break;
            case R.id.perspectives:
                startActivity(new Intent(this, PerspectiveListActivity.class));
                break;
            case R.id.webcal:
                startActivity(new Intent(this, AddCalendarListActivity.class));
                break;
            case R.id.phonecalendar:
                startActivity(new Intent(this, CalendarProjectActivity.class));
                break;
        }
    }

    /**
     * 月视图点了某一天（当天零点的毫秒）
     */
    public void onChangeTime(Long time) {
        Config.toptime = time;
        new HomeFragment().showDay();
    }

    /**
     * 主题：THEME 小于 100 是浅色，100 以上是深色；THEMEAUTO 为 "3" 时总是深色
     */
    public static int getRealThemeColor() {
        String theme = UserSharedPreferences.getString("THEME");
        int color = "".equals(theme) ? 0 : Integer.parseInt(theme);
        if (color < 100 && "3".equals(UserSharedPreferences.getString("THEMEAUTO"))) {
            color += 100;
        }
        return color;
    }

    /**
     * 主题色在 Config.defaultcolor 里的下标
     */
    public static int getThemeColor() {
        return getRealThemeColor() % 100;
    }

    public static void initWindows(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(activity.getColor(color));
        activity.getWindow().getDecorView().setBackgroundColor(activity.getColor(color));
    }

    public static void switchOff(ImageView view) {
        view.setImageResource(R.mipmap.switchoff);
    }

    /**
     * 从 start（秒）起的空闲时间，结束于当天下一个日程的开始；之后当天没有日程时结束为 0
     */
    public FreeTime getFreeTime(long start) {
        long time = start;
        for (ScheduleItemBean item : getDayItems(start, 0)) {
            if (item.getEndTime() <= time) {
                continue;
            }
            if (item.getStartTime() > time) {
                return new FreeTime(time, item.getStartTime(), item.getStartTime() - time);
            }
            time = item.getEndTime();
        }
        return new FreeTime(time, 0, 0);
    }

    /**
     * 从 start（秒）起，第一段不与日程重叠、长 duration 秒的空闲时间（最多找一周）
     */
    public FreeTime getFreeTime(long start, long duration) {
        long time = start;
        for (int day = 0; day < 7; day++) {
            for (ScheduleItemBean item : getDayItems(start, day)) {
                if (item.getEndTime() > time && item.getStartTime() < time + duration) {
                    time = item.getEndTime();
                }
            }
        }
        return new FreeTime(time, time + duration, duration);
    }

    /**
     * start 那天之后第 day 天有时间的日程（SQL 按开始时间排好）
     */
    private List<ScheduleItemBean> getDayItems(long start, int day) {
        Calendar calendar = day(start);
        calendar.add(Calendar.DATE, day);
        List<ScheduleItemBean> items = new ArrayList<>();
        for (ScheduleItemBean item : SQL.getInstance().getScheduleItemListByTimeStampMonth(calendar.getTimeInMillis())) {
            if (item.isAction() && !item.isDay() && item.getEndTime() > item.getStartTime()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * time（秒）那天的零点
     */
    private static Calendar day(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
