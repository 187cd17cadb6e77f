/*
 * Shows a time-picker dialog for an item whose start and end are given in seconds. The user can
 * pick a preset from a two-column grid of shortcuts, or nudge a single time with step buttons and
 * confirm it. onCreate sizes the window, binds views, seeds dayTime from the start (or the end),
 * builds the shortcut beans and wires the buttons. Grid picks and the finish button both report
 * through OnItemClick, and the clear button reports through OnClear; all three dismiss the dialog.
 * isDay switches between half-day stepping and minute/hour stepping, and between half-day labels
 * and free-slot clock times.
 */
package com.example.wegoal.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.DateUtils;
import com.ht.imglib.ImgManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so every step, finish and clear button reaches the same
 * onClick, which branches on the view id.
 */
public class ContractedTimeSelectDialog2 extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Filled in configContratedData from one of two string arrays. Each index i also selects
     * contractedIcons[i], and the bean stores it as tag i+1.
     */
    private String[] titles ;
    /**
     * Weekday labels indexed by the same 0 to 6 number that DateUtils.getWeek returns; offsets
     * past 6 wrap back to 0, so 7 becomes weeks[0].
     */
    private String[] weeks ;
    /**
     * The time in milliseconds that actiontime displays and the finish button returns.
     * configListView seeds it and onClick moves it.
     */
    private long dayTime;
    /**
     * Rows of step buttons. initAdapter shows halfday alone when isDay is true, otherwise minute
     * and hours.
     */
    private LinearLayout minute,hours,halfday;
    private TextView removeminute,addminute,removehour,addhour,actiontime,removehalfday,addhalfday;
    private TextView removeday,addday;

    /**
     * acstarttime and acendtimr are seconds, since every use multiplies them by 1000, while
     * nowtime goes into Date directly as milliseconds. A start of 0 means none, and the end is
     * used in its place.
     */
    private long nowtime,acstarttime,acendtimr;
    /**
     * When true, index 7 is dropped from every weekday's list, and index 2 is kept on weekdays 1
     * to 3 and 5 where it would otherwise be dropped.
     */
    private boolean isremind;
    private boolean isDay;//区分任务与日程
    private Button wancheng,cleartime;
    /**
     * Used only for its getFreeTime calls in configContratedData; the theme colour is read through
     * the static HomeActivity.getRealThemeColor instead.
     */
    private  HomeActivity homeActivity = new HomeActivity();
    /**
     * Read from preferences while building the list. Only the exact value "1" changes which
     * indexes survive and which label index 4 gets.
     */
    private String weekstart;

    /**
     * The context must be an Activity, because onCreate casts it to read the display width. Only
     * the arguments and the weekday labels are stored here; views are bound later in onCreate.
     */
    public ContractedTimeSelectDialog2(@NonNull Context context, long nowtime, long acstarttime, long acendtimr, boolean isremind, boolean isDay) {
        super(context, R.style.dialog_custom);
        weeks = getContext().getResources().getStringArray(R.array.weeksa);
        this.mContext = context;
        this.nowtime = nowtime;
        this.acstarttime = acstarttime;
        this.acendtimr = acendtimr;
        this.isremind = isremind;
        this.isDay = isDay;
    }

    /**
     * Read at the same index as titles, so entries 4 and 5 share one drawable. The titles arrays
     * must have at most these eight entries, because every surviving title index reads this array.
     */
    private int[] contractedIcons = new int[]{
            R.drawable.tonight,
            R.drawable.tomorrow,
            R.drawable.lasttomorrow,
            R.drawable.weekday,
            R.drawable.nextmonday,
            R.drawable.nextmonday,
            R.drawable.future,
            R.mipmap.baseline_event_busy_black_36dp,
    };

    /**
     * Receives both grid picks (tags 1 to 8) and the finish button's bean (tag 10). If it is never
     * set, a pick only dismisses the dialog.
     */
    private OnItemClick mOnItemClick;
    /**
     * Receives only the clear button's tag-11 bean; if it is null, clearing just dismisses.
     */
    private OnClear mOnClear;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public void setOnClear(OnClear onClear) {
        this.mOnClear = onClear;
    }

    /**
     * Kept for the Activity cast in onCreate. The inner Adapter declares its own mContext, which
     * shadows this one inside the adapter.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        setContentView(R.layout.dialog_contracted_time_select);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // Integer math multiplies before dividing, so a 1080-pixel display gives 1080 * 4 / 5 =
        // 864 pixels of dialog width.
        p.width = (d.getWidth() * 4 / 5); //宽度设置为屏幕的4/5
        // Shifts the window 50 pixels from the vertical centre set by the gravity above.
        p.y = -50;
        getWindow().setAttributes(p);

        setCanceledOnTouchOutside(true);
        // The order matters. initView binds every view the next three calls touch, configListView
        // sets dayTime before setActionTime reads it, and listeners go on last, once views and
        // state exist.
        initView();
        configListView();
        initAdapter();
        setListener();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // Every button goes to this dialog's onClick, which tells them apart by id.
        removeminute.setOnClickListener(this);
        addminute.setOnClickListener(this);
        removehour.setOnClickListener(this);
        addhour.setOnClickListener(this);
        removehalfday.setOnClickListener(this);
        addhalfday.setOnClickListener(this);
        removeday.setOnClickListener(this);
        addday.setOnClickListener(this);
        wancheng.setOnClickListener(this);
        cleartime.setOnClickListener(this);
    }

    private void initView() {
        // Each id must exist in dialog_contracted_time_select; the later steps call methods on
        // these fields without null checks.
        recyclerView = findViewById(R.id.recycler_view);
        minute = (LinearLayout)findViewById(R.id.minute);
        hours = (LinearLayout)findViewById(R.id.hours);
        halfday = (LinearLayout)findViewById(R.id.halfday);

        removeminute= (TextView)findViewById(R.id.removeminute);
        addminute = (TextView)findViewById(R.id.addminute);
        removehour= (TextView)findViewById(R.id.removehour);
        addhour = (TextView)findViewById(R.id.addhour);
        removehalfday= (TextView)findViewById(R.id.removehalfday);
        addhalfday = (TextView)findViewById(R.id.addhalfday);
        removeday= (TextView)findViewById(R.id.removeday);
        addday = (TextView)findViewById(R.id.addday);
        actiontime = (TextView)findViewById(R.id.actiontime);
        wancheng = (Button)findViewById(R.id.wancheng);
        cleartime = (Button)findViewById(R.id.cleartime);

    }

    private void configListView() {
        // With two columns the beans fill each row left to right in list order, so the skipped
        // indexes shift later entries into earlier cells.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Seeds from the start when it is set, otherwise from the end. Both are seconds, so a
        // start of 3600 becomes 3,600,000 ms.
        if (acstarttime > 0) {
            dayTime = acstarttime * 1000;
        } else {
            dayTime = acendtimr * 1000;
        }
        // Renders the seeded time once; after this, only onClick changes dayTime and calls this
        // again.
        setActionTime();
    }
    private void initAdapter() {
        // The list is computed once per onCreate. Showing the dialog again after its view exists
        // reuses the same beans even if the clock has moved on.
        Adapter adapter = new Adapter(configContratedData());
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Bean bean) {
                // The dialog closes before the listener runs, the opposite order to the finish
                // button. The bean carries tag i+1 and the timeStamp computed in
                // configContratedData.
                ContractedTimeSelectDialog2.this.dismiss();
                if(mOnItemClick != null) {
                    mOnItemClick.onItemClick(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Values below 100 index Config.defaultcolor directly, 111 gives white text, and any other
        // value is shifted down by 100, so 103 picks defaultcolor[3].
        int currTheme = HomeActivity.getRealThemeColor();
        if (currTheme<100) {
            wancheng.setTextColor(Config.defaultcolor[currTheme]);
            cleartime.setTextColor(Config.defaultcolor[currTheme]);
        } else if (currTheme==111) {
            wancheng.setTextColor(Color.WHITE);
            cleartime.setTextColor(Color.WHITE);
        } else {
            wancheng.setTextColor(Config.defaultcolor[currTheme-100]);
            cleartime.setTextColor(Config.defaultcolor[currTheme-100]);
        }
        cleartime.setVisibility(View.VISIBLE);
        // Half-day steps replace the minute and hour rows for the isDay kind, so the two step
        // systems never show together.
        if (isDay){
            minute.setVisibility(View.GONE);
            hours.setVisibility(View.GONE);
            halfday.setVisibility(View.VISIBLE);

        }else {
            minute.setVisibility(View.VISIBLE);
            hours.setVisibility(View.VISIBLE);
            halfday.setVisibility(View.GONE);
        }
    }

    /**
     * 过滤
     */
    private List<Bean> configContratedData() {
        // Without a stored start, the end stands in for it below, so the duration is zero.
        long acstarttime = this.acstarttime > 0 ? this.acstarttime : acendtimr;
        // Builds one Bean per title index that survives the filters. The weekday from nowtime
        // picks a switch case, each case drops indexes by its own rules, and each kept index turns
        // a day offset into a timestamp and display text. The local acstarttime above shadows the
        // field, so this line repeats the start-or-end choice in milliseconds.
        long creatTime = (acstarttime > 0 ? acstarttime : acendtimr) * 1000;
        long newnowTime = DataUtil.timeToNowTime(System.currentTimeMillis());
        long createNowTime = DataUtil.timeToNowTime(creatTime);
        // When DataUtil.timeToNowTime gives a later value for now than for the item's start (or
        // end), titlesy is used; otherwise titles. The index rules below apply to whichever array
        // is chosen.
        if (newnowTime > createNowTime) {
            titles = getContext().getResources().getStringArray(R.array.titlesy);
        } else {
            titles = getContext().getResources().getStringArray(R.array.titles);
        }
        // Kept in the field so each weekday case can test for "1" while filtering and labelling.
        weekstart = UserSharedPreferences.getString("WEEKSTART");
        List<Bean> beans = new ArrayList<>();
        int AMTime = DateUtils.getHour();
        // The "tonight" slot search starts at hour 18, or one hour after the current hour from 18
        // on. At 20 o'clock startTime is 21; at 9 o'clock it stays 18.
        int startTime = AMTime >= 18 ? AMTime +1 : 18;
        Date date = new Date(nowtime);
        // Selects the case below. Only values 0 to 6 have a case, so any other value returns an
        // empty list.
        int nowWeek = DateUtils.getWeek(date.getTime());
        // Seconds between the start and DateUtils.timeToNowTime of it. Each later-day entry adds
        // this to another day's value so the new time keeps the same offset. It uses the local
        // acstarttime, so with no start it is measured from the end.
        long actuallyTime = (acstarttime - DateUtils.timeToNowTime(acstarttime*1000)/1000);

        Date dateTimes= new Date(acstarttime * 1000);
        String addtestime = (dateTimes.getHours() < 10 ? ("0" + dateTimes.getHours()) : (dateTimes.getHours() + ""))+":";
        addtestime = addtestime+(dateTimes.getMinutes() < 10 ? ("0" + dateTimes.getMinutes()) : (dateTimes.getMinutes() + ""));
        // Title indexes map to day offsets. Index 0 is today at startTime hours, 1 and 2 are one
        // and two days ahead, and 3 is 6-nowWeek days ahead, labelled weeks[6]. Index 4 is one or
        // two days past that depending on weekstart, 5 is a weeks[6] day further out, and 6 and 7
        // carry no time.
        switch (nowWeek) {
            case 0:
                for (int i=0;i<titles.length;i++){
                    // Index 0 survives only when both field times are non-zero, the start's hour
                    // is before 18 and isDay is false. For that reason, no index-0 branch below
                    // handles isDay.
                    if (i==0 && !((this.acstarttime != 0 && acendtimr != 0) && (acstarttime > 0 ? new Date(acstarttime * 1000).getHours() < 18 : true) && !isDay))
                        continue;
                    if (i==4)
                        continue;
                    if (isremind && i==7)
                       continue;
                    // With weekstart "1", index 3 is dropped and 5 kept; otherwise the reverse. On
                    // this weekday both resolve to 6 days ahead, labelled weeks[6], so only the
                    // title, icon and tag differ.
                    if ("1".equals(weekstart)? i==3 : i==5)
                        continue;
                    Bean bean = new Bean();
                    bean.setName(titles[i]);
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i+1);
                    long timeStamp = 0;
                    String time = "";
                    if(i==0){
                        // The wrap keeps the index within 0 to 6, though with nowWeek 0 and i 0 it
                        // is simply 0.
                        bean.setWeek(weeks[nowWeek+i<7?(nowWeek+i):(nowWeek+i-7)]);
                        long newTime = DateUtils.timeToNowTime(date.getTime());
                        long durationTime = acendtimr - acstarttime;
                        // getFreeTime is given seconds: today's value plus startTime hours, so
                        // startTime 18 adds 64,800 s. The start time of its result, also seconds,
                        // is scaled back to milliseconds.
                        timeStamp = homeActivity.getFreeTime(newTime/1000+startTime*60*60, durationTime).getStartTime()*1000L;
                        Date date2 = new Date(timeStamp);
                        // Zero-pads hour and minute into an HH:mm string, so 9:05 becomes 09:05;
                        // the later branches repeat this formatting.
                        String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                        t+=":";
                        t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                        time= t;
                    } else if (i==1) {
                        int week = nowWeek+i < 7 ? (nowWeek+i) : (nowWeek+i-7);
                        bean.setWeek(weeks[week]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+24*60*60*1000;
                        // For isDay, the shown text is the half-day label of the original start,
                        // and the stamp puts the same offset on the new day; no free-slot lookup
                        // is made.
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            // Both operands are seconds, so the duration passed to getFreeTime is
                            // seconds too.
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==2) {
                        int week = nowWeek+i < 7 ? (nowWeek+i) : (nowWeek+i-7);
                        bean.setWeek(weeks[week]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+2*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;

                        }
                    } else if (i==3) {
                        bean.setWeek(weeks[6]);
                        // With nowWeek 0 this is 6 days ahead. The product is computed in int: 6 *
                        // 86,400,000 = 518,400,000, which fits.
                        long newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek)*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==5) {
                        bean.setWeek(weeks[6]);
                        // On this weekday nowWeek is always 0, so the offset is 6, the same day
                        // index 3 would give.
                        int offset = nowWeek==0?6:7;
                        long newTime = DateUtils.timeToNowTime(date.getTime())+offset*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==6 || i==7) {
                        bean.setWeek("");
                        time = "";
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(time);
                    beans.add(bean);
                }
                break;
            case 1:
            case 2:
            case 3:
                // On weekdays 1 to 3, index 2 is offered only with isremind, and index 5 is never
                // offered.
                for (int i=0;i<titles.length;i++){
                    if (i==0 && !((this.acstarttime != 0 && acendtimr != 0) &&
                            (acstarttime > 0 ? new Date(acstarttime * 1000).getHours() < 18 : true) && !isDay))
                        continue;
                    if (!isremind && i==2)
                        continue;
                    if (i==5)
                        continue;
                    if (isremind && i==7)
                        continue;
                    Bean bean = new Bean();
                    bean.setName(titles[i]);
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i+1);
                    long timeStamp = 0;
                    String time = "";
                    if(i==0){
                        // nowWeek+i stays within 0 to 5 for these weekdays, so no wrap is needed
                        // here.
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime());
                        long durationTime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(newTime/1000+startTime*60*60, durationTime).getStartTime()*1000L;
                        Date date2 = new Date(timeStamp);
                        String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                        t+=":";
                        t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                        time= t;
                    } else if (i==1) {
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==2) {
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+2*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==3) {
                        bean.setWeek(weeks[6]);
                        // With nowWeek 2 this is 4 days ahead, labelled weeks[6].
                        long newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek)*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==4) {
                        long newTime;
                        // Lands one or two days past the weeks[6] day from index 3. With nowWeek 3
                        // and weekstart "1" that is 5 days ahead, labelled weeks[1]; otherwise 4
                        // days ahead, labelled weeks[0].
                        if ("1".equals(weekstart)){
                            bean.setWeek(weeks[1]);
                                // At most (6-1+2) = 7 days on these weekdays, 604,800,000 ms,
                                // which fits the int arithmetic.
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+2)*24*60*60*1000;
                        }else {
                            bean.setWeek(weeks[0]);
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+1)*24*60*60*1000;
                        }
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    }else if (i==6 || i==7) {
                        bean.setWeek("");
                        time = "";
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(time);
                    beans.add(bean);
                }
                break;
            // With nowWeek 4, index 3 would be 6-4 = 2 days ahead, the same day index 2 gives
            // here, and it is dropped along with index 5.
            case 4:
                for (int i=0;i<titles.length;i++){
                    if (i==0 && !((this.acstarttime != 0 && acendtimr != 0) && (acstarttime > 0 ?
                            new Date(acstarttime * 1000).getHours() < 18 : true) && !isDay))
                        continue;
                    if (i==3)
                        continue;
                    if (i==5)
                        continue;
                    if (isremind && i==7)
                        continue;
                    Bean bean = new Bean();
                    bean.setName(titles[i]);
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i+1);
                    long timeStamp = 0;
                    String time = "";
                    if(i==0){
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime());
                        long durationTime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(newTime/1000+startTime*60*60, durationTime).getStartTime()*1000L;

                        Date date2 = new Date(timeStamp);
                        String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                        t+=":";
                        t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                        time= t;
                    } else if (i==1) {
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==2) {
                        // 4 + 2 = 6, so this entry already carries the weeks[6] label.
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+2*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==4) {
                        long newTime;
                        if ("1".equals(weekstart)){
                            bean.setWeek(weeks[1]);
                                // With nowWeek 4 this is 4 days ahead (weeks[1]) or 3 days ahead
                                // (weeks[0]).
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+2)*24*60*60*1000;
                        }else {
                            bean.setWeek(weeks[0]);
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+1)*24*60*60*1000;
                        }
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    }else if (i==6 || i==7) {
                        bean.setWeek("");
                        time = "";
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(time);
                    beans.add(bean);
                }
                break;
            case 5:
                for (int i=0;i<titles.length;i++){
                    if (i==0 && !((this.acstarttime != 0 && acendtimr != 0) && (acstarttime > 0 ? new Date(acstarttime * 1000).getHours() < 18 : true) && !isDay))
                        continue;
                    // With nowWeek 5, index 3 would be 6-5 = 1 day ahead, the same day index 1
                    // gives.
                    if (i==3)
                        continue;
                    if (isremind && i==7)
                        continue;
                    // Unless weekstart is "1", index 4 is dropped, and index 2 too when isremind
                    // is false. So the i==4 branch below runs here only with weekstart "1".
                    if (!"1".equals(weekstart) && ((!isremind && i==2) || i==4))
                        continue;
                    Bean bean = new Bean();
                    bean.setName(titles[i]);
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i+1);
                    long timeStamp = 0;
                    String time = "";
                    if(i==0){
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime());
                        long durationTime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(newTime/1000+startTime*60*60, durationTime).getStartTime()*1000L;

                        Date date2 = new Date(timeStamp);
                        String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                        t+=":";
                        t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                        time= t;
                    } else if (i==1) {
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime / 1000 + actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;

                        }
                    } else if (i==2) {
                        // 5 + 2 = 7 wraps to weeks[0].
                        int week = nowWeek+i < 7 ? (nowWeek+i) : (nowWeek+i-7);
                        bean.setWeek(weeks[week]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+2*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==4) {
                        long newTime;
                        if ("1".equals(weekstart)){
                            bean.setWeek(weeks[1]);
                                // With nowWeek 5 and weekstart "1" this is 3 days ahead, labelled
                                // weeks[1].
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+2)*24*60*60*1000;
                        }else {
                            bean.setWeek(weeks[0]);
                                newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+1)*24*60*60*1000;
                        }
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;

                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==5) {
                        bean.setWeek(weeks[6]);
                        // 6-5+7 = 8 days ahead, labelled weeks[6]; 8 * 86,400,000 = 691,200,000
                        // still fits int arithmetic.
                        long newTime = DateUtils.timeToNowTime(date.getTime())+(6-nowWeek+7)*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    }else if (i==6 || i==7) {
                        bean.setWeek("");
                        time = "";
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(time);
                    beans.add(bean);
                }
                break;
            // With nowWeek 6, index 3 would be 0 days ahead, and index 4 would land on the day
            // index 1 or 2 already gives, so both are dropped.
            case 6:
                for (int i=0;i<titles.length;i++){
                    if (i==0 && !((this.acstarttime != 0 && acendtimr != 0) && (acstarttime > 0 ? new Date(acstarttime * 1000).getHours() < 18 : true) && !isDay))
                        continue;
                    if (i==4)
                        continue;
                    if (i==3)
                        continue;
                    if (isremind && i==7)
                        continue;
                    Bean bean = new Bean();
                    bean.setName(titles[i]);
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i+1);
                    long timeStamp = 0;
                    String time = "";
                    if(i==0){
                        bean.setWeek(weeks[nowWeek+i]);
                        long newTime = DateUtils.timeToNowTime(date.getTime());
                        long durationTime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(newTime/1000+startTime*60*60, durationTime).getStartTime()*1000L;
                        Date date2 = new Date(timeStamp);
                        String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                        t+=":";
                        t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                        time= t;
                    } else if (i==1) {
                        // 6 + 1 = 7 wraps to weeks[0]; index 2 below wraps to weeks[1].
                        int week = nowWeek+i < 7 ? (nowWeek+i) : (nowWeek+i-7);
                        bean.setWeek(weeks[week]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==2) {
                        int week = nowWeek+i < 7 ? (nowWeek+i) : (nowWeek+i-7);
                        bean.setWeek(weeks[week]);
                        long newTime = DateUtils.timeToNowTime(date.getTime())+2*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    } else if (i==5) {
                        bean.setWeek(weeks[6]);
                        // nowWeek is 6 here, so the offset is 7 days.
                        int offset = nowWeek==0?6:7;
                        long newTime = DateUtils.timeToNowTime(date.getTime())+offset*24*60*60*1000;
                        if (isDay) {
                            time = getStarttimeStr(acstarttime);
                            timeStamp = newTime+(actuallyTime*1000);
                        } else {
                            long durationTime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(newTime/1000+actuallyTime, durationTime).getStartTime()*1000L;
                            Date date2 = new Date(timeStamp);
                            String t = date2.getHours() < 10 ? ("0" + date2.getHours()) : (date2.getHours() + "");
                            t+=":";
                            t += date2.getMinutes() < 10 ? ("0" + date2.getMinutes()) : (date2.getMinutes() + "");
                            time= t;
                        }
                    }else if (i==6 || i==7) {
                        bean.setWeek("");
                        time = "";
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(time);
                    beans.add(bean);
                }
                break;
        }
        // The list keeps title-index order. Dropped indexes just leave gaps in the tag sequence,
        // so callers must go by tag, not by list position.
        return beans;
    }


    @Override
    public void onClick(View v) {
        // Only the finish and clear cases fill and hand out this bean; the step cases ignore it.
        Bean bean = new Bean();
        switch (v.getId()) {
            case R.id.removeminute: //分钟
                // 10 minutes is 600,000 ms. Decrements pass through checkDayTime, while the
                // matching increment below has no upper limit.
                dayTime -= 10 * 60 * 1000;
                checkDayTime();
                setActionTime();
                break;
            case R.id.addminute:
                dayTime += 10 * 60 * 1000;
                setActionTime();
                break;
            case R.id.removehour: //小时
                dayTime -= 60 * 60 * 1000;
                checkDayTime();
                setActionTime();
                break;
            case R.id.removehalfday: //半日
                long halftime = 0;
                // Whole hours between dayTime and DataUtil.timeToNowTime of it, truncated, so 18.5
                // hours gives 18. Any hour other than 0, 6, 12 or 18 leaves halftime 0, and the
                // press then only applies the clamp.
                int time = (int) ((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000 / 60 / 60);
                switch (time) {
                    case 18:
                        halftime = 6 * 60 * 60 * 1000;
                        break;
                    case 12:
                        halftime = 6 * 60 * 60 * 1000;
                        break;
                    case 6:
                        // From hour 6 the step is 12 hours, skipping hour 0. With values 24 hours
                        // apart, this lands on hour 18 of the day before.
                        halftime = 12 * 60 * 60 * 1000;
                        break;
                    case 0:
                        halftime = 6 * 60 * 60 * 1000;
                        break;
                }
                dayTime -= halftime;
                // Clamping follows the subtraction, so a step that undershoots the floor snaps to
                // the floor instead of being refused.
                checkDayTime3();
                setActionTime();
                break;
            case R.id.addhour:
                dayTime += 60 * 60 * 1000;
                setActionTime();
                break;
            case R.id.addhalfday:
                long halftime2 = 0;
                int time2 = (int) ((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000 / 60 / 60);
                switch (time2) {
                    case 18:
                        // From hour 18 the step is 12 hours, skipping hour 0. Forward steps
                        // therefore cycle 6, 12, 18 and then the next day's 6 when values are 24
                        // hours apart.
                        halftime2 = 12 * 60 * 60 * 1000;
                        break;
                    case 12:
                        halftime2 = 6 * 60 * 60 * 1000;
                        break;
                    case 6:
                        halftime2 = 6 * 60 * 60 * 1000;
                        break;
                    case 0:
                        halftime2 = 6 * 60 * 60 * 1000;
                        break;
                }
                dayTime += halftime2;
                setActionTime();
                break;
            case R.id.removeday: //日
                // One day is 86,400,000 ms; the floor comes from checkDayTime2, not checkDayTime.
                dayTime -= 24 * 60 * 60 * 1000;
                checkDayTime2();
                setActionTime();
                break;
            case R.id.addday:
                dayTime += 24 * 60 * 60 * 1000;
                setActionTime();
                break;
            case R.id.wancheng:
                // Tag 10 sets this bean apart from grid picks (tags 1 to 8) on the same listener.
                // It carries whatever dayTime the step buttons left.
                bean.setTag(10);
                bean.setTimeStamp(dayTime);
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(bean);
                }
                // Here the listener runs before the dialog closes, unlike grid picks.
                this.dismiss();
                break;
            case R.id.cleartime:
                // Tag 11 with timeStamp left at 0; only OnClear is told.
                bean.setTag(11);
                if (mOnClear != null) {
                    mOnClear.onClear(bean);
                }
                this.dismiss();
                break;
        }
    }

    /**
     *不允许在创建时间前
     */
    private void checkDayTime() {
        // Lower bound for the minute and hour decrements: the item's start, or its end when there
        // is no start.
        long createTime = acstarttime > 0 ? acstarttime * 1000 : acendtimr * 1000;
        if (createTime > System.currentTimeMillis()) {
            // A future creation time is replaced by the next five-minute boundary after now. For
            // example, at 10:07:30 the boundary is 10:10:00, and at exactly 10:05:00 the +1 still
            // gives 10:10:00.
            createTime = (System.currentTimeMillis() / 1000 / 5 / 60 + 1) * 5 * 60 * 1000;//向上取整5分钟
        }
        if (dayTime < createTime) {
            dayTime = createTime;
        }
    }

    /**
     * 不允许在今天零点及开始时间前
     */
    private void checkDayTime2() {
        // Shadows the nowtime field; the floor is based on the system clock, not the time passed
        // to the constructor.
        long nowtime = DataUtil.timeToNowTime(System.currentTimeMillis());
        long dratstime = DataUtil.timeToNowTime(acstarttime * 1000);
        // Today's value becomes a floor only when the start's value is today's or later.
        if(dratstime >= nowtime){
            if (dayTime < nowtime) {
                dayTime = nowtime;
            }
        }
        // The start itself is always a floor. With no start (0) this only keeps dayTime
        // non-negative.
        long drattime = acstarttime * 1000;
        if (dayTime < drattime) {
            dayTime = drattime;
        }
    }

    /**
     * 日程不允许在创建时间前(半天)
     */
    private void checkDayTime3(){
        // Floor for removehalfday, computed from the start in milliseconds.
        long drattime = acstarttime * 1000;
        // Both sides are in seconds here, because today's value is divided by 1000.
        if(acstarttime>=DataUtil.timeToNowTime(System.currentTimeMillis())/1000){
            // Reads the start's hour on the local clock, whereas onClick measures hours from
            // DataUtil.timeToNowTime.
            int time = new Date(drattime).getHours();
            switch (time) {
                case 18:
                    // Same step table as addhalfday, so for a current or future start the floor is
                    // one half-day step after it; a start at hour 12 gives a floor at hour 18. Any
                    // other hour adds nothing.
                    drattime += 12 * 60 * 60 * 1000;
                    break;
                case 12:
                    drattime += 6 * 60 * 60 * 1000;
                    break;
                case 6:
                    drattime += 6 * 60 * 60 * 1000;
                    break;
                case 0:
                    drattime += 6 * 60 * 60 * 1000;
                    break;
            }
            if (dayTime < drattime) {
                dayTime = drattime;
            }
        }
        // When the branch is skipped, drattime is still the raw start, so past starts only stop
        // dayTime from going before the start.
        if (dayTime < drattime) {
            dayTime = drattime;
        }
    }

    /**
     * 获得日程半天起始时间
     */
    private String getStarttimeStr(long times) {
        // Takes seconds, subtracts DataUtil.timeToNowTime of the same instant converted back to
        // seconds, and divides by 3600. Offsets of 6, 12 and 18 hours give the morning, afternoon
        // and evening labels; anything else, including 0, gives an empty string, which makes the
        // adapter hide the time line.
        String time = "";
        int time2 = (int) ((times - DataUtil.timeToNowTime(times * 1000) / 1000) / 60 / 60);
        switch (time2) {
            case 0:
                time = "";
                break;
            case 6:
                time = "上午";
                break;
            case 12:
                time = "下午";
                break;
            case 18:
                time = "晚间";
                break;
            default:
                time = "";
        }
        return time;
    }

    private void setActionTime() {
        String actionTimes = "";
        Date date = new Date(dayTime);
        // Uses the deprecated Date getters in the default time zone. getYear counts from 1900 and
        // getMonth from 0, hence the additions.
        actionTimes += (date.getYear() + 1900) + "年" + (date.getMonth() + 1) + "月" + date.getDate() + "日";
        //带半天的
        if (isDay) {
            // For isDay only the half-day label follows the date, using the same hour offset as
            // onClick; offset 0 or any unlisted hour adds nothing.
            int time = (int) ((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000 / 60 / 60);
            switch (time) {
                case 18:
                    actionTimes += "，晚间";
                    break;
                case 12:
                    actionTimes += "，下午";
                    break;
                case 6:
                    actionTimes += "，上午";
                    break;
                case 0:
                    actionTimes += "";
                    break;
            }
        } else {
            // Hours after 12 switch to a 12-hour clock without padding, so 15:05 gives 下午3:05.
            // Hour 12 stays 12 under 中午, and earlier hours, including 0, stay zero-padded under
            // 上午, as in 09:07.
            if(date.getHours()>12){
                actionTimes += "，下午"+(date.getHours()-12)+":"+(date.getMinutes()<10?"0"+date.getMinutes():date.getMinutes());
            }else if(date.getHours()==12){
                actionTimes += "，中午"+(date.getHours())+":"+(date.getMinutes()<10?"0"+date.getMinutes():date.getMinutes());
            }else{
                actionTimes += "，上午"+(date.getHours()<10?"0"+date.getHours():date.getHours())+":"+(date.getMinutes()<10?"0"+date.getMinutes():date.getMinutes());
            }
        }
        actiontime.setText(actionTimes);
    }

    /**
     * Binds the shortcut beans into grid cells and sends a cell tap to its bean using the position
     * stored in the cell's tag.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        private List<Bean> beans;

        /**
         * Filled lazily from the first parent passed to onCreateViewHolder, and used later for
         * inflation and image display.
         */
        private Context mContext;

        public void setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        private OnItemClick onItemClick;

        public Adapter(List<Bean> data) {
            this.beans = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (mContext == null) {
                mContext = parent.getContext();
            }
            // With a null parent, the layout_ attributes on the item layout's root are not applied
            // by this inflation.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_contracted_time_select, null);
            ViewHolder holder = new ViewHolder(view);
            // One listener serves every cell; onClick finds the bean through the tag that
            // onBindViewHolder sets.
            holder.rootItem.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Bean bean = beans.get(position);
            holder.txDate.setText(bean.getName());
            ImgManager.display(mContext, bean.getIconId(), holder.imTag);
            String time = bean.getTime();
            // An empty time hides the second line; this happens for indexes 6 and 7 and for isDay
            // entries whose label is empty.
            if (TextUtils.isEmpty(time)) {
                if(holder.txTime.getVisibility()== View.VISIBLE){
                    holder.txTime.setVisibility(View.GONE);
                }
            } else {
                if(holder.txTime.getVisibility()== View.GONE){
                    holder.txTime.setVisibility(View.VISIBLE);
                }
                String week = bean.getWeek();
                if (TextUtils.isEmpty(week)) {
                    holder.txTime.setText(time);
                } else {
                    // The weekday label goes before the time with one space, for example the
                    // weeks[6] label followed by 09:00.
                    holder.txTime.setText(week +" "+ time);
                }
            }
            // Set again on every bind, so a recycled cell always reports the bean it currently
            // shows.
            holder.rootItem.setTag(position);
        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // The tag always holds the Integer position from onBindViewHolder, which unboxes
                // here.
                int position = (int) v.getTag();
                onItemClick.onItemClick(beans.get(position));
            }

        }
    }

    /**
     * Holds the four views of one grid cell, looked up once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imTag;
        private TextView txDate;
        private  TextView txTime;
        private View rootItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }


        private void initView(View view) {
            imTag = view.findViewById(R.id.im_tag);
            txDate = view.findViewById(R.id.tx_date);
            txTime = view.findViewById(R.id.tx_time);
            rootItem = view.findViewById(R.id.root_item);
        }

    }

    /**
     * Grid picks arrive with tags 1 to 8 and their computed timeStamp (0 for indexes 6 and 7); the
     * finish button arrives with tag 10 and dayTime.
     */
    public interface OnItemClick {
        void onItemClick(Bean bean);
    }

    public interface OnClear {
        void onClear(Bean bean);
    }

    /**
     * timeStamp is milliseconds; time is display text (HH:mm, a half-day label or empty); week is
     * the weekday label shown before it.
     */
    public static class Bean {
        private String name;
        private int iconId;
        private String time;
        private int tag;
        private long timeStamp;
        private String week;

        public String getName() {
            return name;
        }

        public int getIconId() {
            return iconId;
        }

        public String getTime() {
            return time;
        }

        public int getTag() {
            return tag;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public String getWeek() {
            return week;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIconId(@IdRes int iconId) {
            this.iconId = iconId;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        @NonNull
        @Override
        public String toString() {
            // fastjson serializes through the public getters, so all six fields appear in the
            // text.
            return JSON.toJSONString(this);
        }
    }
}
