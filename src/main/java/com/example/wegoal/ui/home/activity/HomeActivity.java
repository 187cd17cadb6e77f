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
 * Home page: home_container holds the home view; below it are the entries to pages not opened from anywhere else.
 * The theme, free time and the options written by dialogs are here too (dialogs and the time selection page call them on a new HomeActivity()).
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    public static boolean isForeground = false;
    public static int group_value, group_value2, sort_value, sort_value2;
    public static String folder, project;
    /**
     * The home view to show: the indexflag brought by the push router, else the setting INDEXFLAG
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
        // The push router opens one occurrence of a repeating schedule item: show that day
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
     * A day tapped in the month view (ms of that day's midnight)
     */
    public void onChangeTime(Long time) {
        Config.toptime = time;
        new HomeFragment().showDay();
    }

    /**
     * Theme: THEME below 100 is light, 100 and above dark; with THEMEAUTO "3" always dark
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
     * The index of the theme colour in Config.defaultcolor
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
     * Free time from start (seconds), ending at the start of the day's next schedule item; 0 as the end when nothing else is scheduled that day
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
     * From start (seconds), the first free time of duration seconds that overlaps no schedule item (searching a week at most)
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
     * The timed schedule items of the day that is day days after start's day (SQL sorts them by start time)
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
     * Midnight of the day of time (seconds)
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
