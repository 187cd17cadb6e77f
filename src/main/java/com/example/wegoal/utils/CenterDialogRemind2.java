/*
 * Shows a centred picker for a custom reminder: a lead time in days or weeks plus an hour and
 * minute, each on its own wheel. onCreate must run init, getData, addLisitener and setData in that
 * order: views are looked up first, label lists filled next, and only then do the wheels get
 * adapters and starting positions. The four int fields mirror the wheels and are refreshed by
 * onChanged. Tapping ok passes them to the listener, which must be set beforehand, and cancel
 * closes without a callback. Only one of the day and week wheels is visible at a time, and each
 * tab tap zeroes the other unit's value.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.haibin.calendarview.kankan.wheel.widget.OnWheelChangedListener;
import com.haibin.calendarview.kankan.wheel.widget.WheelView;
import com.haibin.calendarview.kankan.wheel.widget.adapters.ListWheelAdapter;
import com.ht.baselib.share.UserSharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class CenterDialogRemind2 extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    private WheelView day;
    private WheelView week;
    private WheelView hour;
    private WheelView minute;
    private RelativeLayout dayR;
    private RelativeLayout weekR;
    private RelativeLayout ok;
    private RelativeLayout cancel;
    private TextView daytext;
    private TextView weektext;
    private View dayline;
    private View weekline;
    private TextView sure;

    private Context context;
    private OnCenterItemClickListener listener;

    /**
     * dayValue and weekValue are wheel index plus one, so 1 is the same-day row and 0 means that
     * unit is not selected; hourValue and minuteValue equal their wheel index, which is also the
     * hour or minute itself.
     */
    private int dayValue, weekValue, hourValue, minuteValue;

    /**
     * Label lists for the wheels; getData clears each one first so running it again adds no
     * duplicates.
     */
    private List<String> days = new ArrayList<>();
    private List<String> weeks = new ArrayList<>();
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();

    /**
     * Only the context is stored; the layout is fixed in onCreate and the listener is set
     * afterwards.
     */
    public CenterDialogRemind2(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        //设置窗口显示的内容
        setContentView(R.layout.remind_item2);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        this.getWindow().setAttributes(p);     //设置生效
        //设置窗口可取消
        this.setCanceledOnTouchOutside(true);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        init();
        getData();
        addLisitener();
        setData();
    }

    private void init(){
        dayR = (RelativeLayout) findViewById(R.id.dayR);
        weekR = (RelativeLayout) findViewById(R.id.weekR);
        dayline = (View) findViewById(R.id.dayline);
        weekline = (View) findViewById(R.id.weekline);
        daytext = (TextView) findViewById(R.id.daytext);
        weektext = (TextView) findViewById(R.id.weektext);
        day = (WheelView) findViewById(R.id.day);
        week = (WheelView) findViewById(R.id.week);
        hour = (WheelView) findViewById(R.id.hour);
        minute = (WheelView) findViewById(R.id.minute);
        ok = (RelativeLayout) findViewById(R.id.ok);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
    }

    private void getData(){
        days.clear();
        // Index 0 is the same-day row and index i is i days ahead, 61 rows in all; the week list
        // below follows the same pattern with 13 rows.
        days.add("当天");
        for (int i = 1; i <= 60; i++){
            days.add("提前" + i + "天");
        }
        weeks.clear();
        weeks.add("当天");
        for (int i = 1; i <= 12; i++){
            weeks.add("提前" + i + "周");
        }
        hours.clear();
        // Zero-padded two-digit labels, so each index equals the hour it shows, and the same holds
        // for minutes below.
        for (int i = 0; i < 24; i++){
            if (i < 10){
                hours.add("0" + i);
            }else {
                hours.add(String.valueOf(i));
            }
        }
        minutes.clear();
        for (int i = 0; i < 60; i++){
            if (i < 10){
                minutes.add("0" + i);
            }else {
                minutes.add(String.valueOf(i));
            }
        }
    }

    private void addLisitener(){
        dayR.setOnClickListener(this);
        weekR.setOnClickListener(this);
        day.addChangingListener(this);
        week.addChangingListener(this);
        hour.addChangingListener(this);
        minute.addChangingListener(this);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    private void setData(){
        day.setVisibleItems(5);
        week.setVisibleItems(5);
        hour.setVisibleItems(5);
        minute.setVisibleItems(5);
        upday();
        upweek();
        uphour();
        upminute();

        // Index 1 is one day ahead, and dayValue 2 matches it under the index-plus-one rule; the
        // week wheel is also set to index 1, but weekValue stays 0 while the day tab is active.
        day.setCurrentItem(1);
        week.setCurrentItem(1);
        day.setVisibility(View.VISIBLE);
        week.setVisibility(View.GONE);
        dayValue = 2;
        weekValue = 0;

        // The stored day-start string is compared with each entry of Config.default_starttimestr;
        // the last match wins, and no match leaves index 0.
        String dayStartTimes = UserSharedPreferences.getString("DAYSTARTTIME");
        int dayTimeIndex = 0;
        for (int i = 0; i < Config.default_starttimestr.length; i++){
            if (dayStartTimes.equals(Config.default_starttimestr[i])){
                dayTimeIndex = i;
            }
        }
        // Index i sets the default to 05:00 plus 30·i minutes, e.g. index 3 gives 06:30 and index
        // 9 gives 09:30; an index above 9 keeps the values uphour and upminute read earlier in
        // setData.
        switch (dayTimeIndex){
            case 0:
                hour.setCurrentItem(5);
                hourValue = 5;
                minute.setCurrentItem(0);
                minuteValue = 0;
                break;
            case 1:
                hour.setCurrentItem(5);
                hourValue = 5;
                minute.setCurrentItem(30);
                minuteValue = 30;
                break;
            case 2:
                hour.setCurrentItem(6);
                hourValue = 6;
                minute.setCurrentItem(0);
                minuteValue = 0;
                break;
            case 3:
                hour.setCurrentItem(6);
                hourValue = 6;
                minute.setCurrentItem(30);
                minuteValue = 30;
                break;
            case 4:
                hour.setCurrentItem(7);
                hourValue = 7;
                minute.setCurrentItem(0);
                minuteValue = 0;
                break;
            case 5:
                hour.setCurrentItem(7);
                hourValue = 7;
                minute.setCurrentItem(30);
                minuteValue = 30;
                break;
            case 6:
                hour.setCurrentItem(8);
                hourValue = 8;
                minute.setCurrentItem(0);
                minuteValue = 0;
                break;
            case 7:
                hour.setCurrentItem(8);
                hourValue = 8;
                minute.setCurrentItem(30);
                minuteValue = 30;
                break;
            case 8:
                hour.setCurrentItem(9);
                hourValue = 9;
                minute.setCurrentItem(0);
                minuteValue = 0;
                break;
            case 9:
                hour.setCurrentItem(9);
                hourValue = 9;
                minute.setCurrentItem(30);
                minuteValue = 30;
                break;
        }
        // getThemeColor indexes Config.defaultcolor directly to colour the sure text and both tab
        // underlines.
        sure.setTextColor(Config.defaultcolor[HomeActivity.getThemeColor()]);
        dayline.setBackgroundColor(Config.defaultcolor[HomeActivity.getThemeColor()]);
        weekline.setBackgroundColor(Config.defaultcolor[HomeActivity.getThemeColor()]);
        dayline.setVisibility(View.VISIBLE);
        weekline.setVisibility(View.GONE);
        // The active tab's text is dark and the inactive one grey; onClick swaps these colours
        // when the tabs are tapped.
        daytext.setTextColor(0xFF212121);
        weektext.setTextColor(0xFF757575);

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel== day){
            upday();
        }else if (wheel == week){
            upweek();
        }else if (wheel == hour){
            uphour();
        }else if (wheel == minute){
            upminute();
        }
    }

    private void upday() {
        day.setViewAdapter(new ListWheelAdapter<String>(context, days));
        try {
            // Plus one, so the same-day row gives 1 and only a tap on the week tab sets dayValue
            // to 0.
            dayValue = day
                    .getCurrentItem() + 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upweek() {
        week.setViewAdapter(new ListWheelAdapter<String>(context, weeks));
        try {
            // Same plus-one rule: 提前3周 at index 3 gives weekValue 4.
            weekValue = week
                    .getCurrentItem() + 1;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uphour() {
        hour.setViewAdapter(new ListWheelAdapter<String>(context, hours));
        try {
            hourValue = hour
                    .getCurrentItem();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upminute() {
        minute.setViewAdapter(new ListWheelAdapter<String>(context, minutes));
        try {
            minuteValue = minute
                    .getCurrentItem();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 设置监听方法
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(int days, int weeks, int hours, int minutes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to days resets the day wheel to one day ahead (value 2) and clears
            // weekValue, so after this tap only the day unit is non-zero.
            case R.id.dayR:
                day.setCurrentItem(1);
                dayValue = 2;
                day.setVisibility(View.VISIBLE);
                week.setVisibility(View.GONE);
                dayline.setVisibility(View.VISIBLE);
                weekline.setVisibility(View.GONE);
                daytext.setTextColor(0xFF212121);
                weektext.setTextColor(0xFF757575);
                weekValue = 0;
                break;
            // Week mode mirrors this: dayValue becomes 0 and the week wheel starts at one week
            // ahead, with weekValue 2.
            case R.id.weekR:
                day.setVisibility(View.GONE);
                dayValue = 0;
                weekValue = 2;
                week.setCurrentItem(1);
                week.setVisibility(View.VISIBLE);
                dayline.setVisibility(View.GONE);
                weekline.setVisibility(View.VISIBLE);
                daytext.setTextColor(0xFF757575);
                weektext.setTextColor(0xFF212121);
                break;
            case R.id.ok:
                // Values are sent as stored: 提前2天 at 07:30 arrives as (3, 0, 7, 30), and one week
                // ahead arrives as (0, 2, hour, minute).
                listener.OnCenterItemClick(dayValue, weekValue, hourValue, minuteValue);
                dismiss();
                break;
            // Cancel closes the dialog without calling the listener.
            case R.id.cancel:
                dismiss();
                break;
        }
    }

}
