/*
 * Shows a centred dialog that offers preset rescheduling targets in a two-column grid, plus step
 * buttons that move one pending time, and reports the choice through OnItemClick. onCreate sizes
 * the window, binds the views, seeds dayTime from the start or end seconds, builds the preset Bean
 * list for the current weekday and wires the step buttons. A grid tap dismisses the dialog and
 * passes the tapped Bean, whose tag is its row index plus one. The completion button instead
 * passes a new Bean tagged 10 that carries dayTime in milliseconds. Start and end arrive in
 * seconds, while nowtime, dayTime and every Bean timestamp are milliseconds.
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
 * 完成，设置时间弹窗3（可调整时间）
 */
public class ContractedTimeSelectDialog3 extends Dialog implements View.OnClickListener {
    /**
     * Field initialisers run after the Dialog super constructor returns, so getContext() already
     * answers here even though mContext is not yet assigned. Rows index this array with a weekday
     * value from 0 to 8 (week plus offset), or with fixed slots 0, 1 and 6.
     */
    private String[] weeks = getContext().getResources().getStringArray(R.array.weeksa);
    /**
     * Used only as the receiver of getFreeTime calls in configContratedData; it is constructed
     * directly rather than taken from the running screen.
     */
    private HomeActivity homeActivity = new HomeActivity();
    /**
     * Only a starting value: configContratedData always reassigns it, to this same array or to
     * R.array.titles, before it loops over it.
     */
    private String[] titles = getContext().getResources().getStringArray(R.array.titlesy);
    private Context mContext;
    private RecyclerView recyclerView;
    /**
     * When true, row 7 is dropped on every weekday, and on some weekdays row 2 is kept where it
     * would otherwise be skipped.
     */
    private boolean isremind;

    /**
     * Indexed by the same row number i as titles, so each row the loops build needs an entry here;
     * indices 4 and 5 share one drawable.
     */
    private int[] contractedIcons = {R.drawable.tonight, R.drawable.tomorrow, R.drawable.lasttomorrow, R.drawable.weekday, R.drawable.nextmonday,
            R.drawable.nextmonday, R.drawable.future, R.mipmap.baseline_event_busy_black_36dp};
    /**
     * Milliseconds; its weekday picks the switch branch in configContratedData, and its value (via
     * DateUtils.timeToNowTime) is the base that every preset row offsets from.
     */
    private long nowtime ;
    /**
     * Seconds. Zero means no start was given, in which case dayTime, the floors in checkDayTime
     * and the row durations fall back to acendtimr.
     */
    private long acstarttime;
    /**
     * Seconds; the end of the item being rescheduled, paired with acstarttime to give the duration
     * handed to getFreeTime.
     */
    private long acendtimr;
    private Button wancheng;
    /**
     * Read from preferences in configListView; only the value "1" is tested, and it changes which
     * week-boundary row appears and which day that row names.
     */
    private String weekstart;

    /**
     * Only stores its arguments; nothing is inflated until onCreate. isDay selects half-day slot
     * stepping and labels instead of minute and hour stepping.
     */
    public ContractedTimeSelectDialog3(@NonNull Context context, long nowtime, long starttime, long endtime, boolean isremind, boolean isDay) {
        super(context, R.style.dialog_custom);
        mContext = context;
        this.nowtime = nowtime;
        this.acstarttime = starttime;
        this.acendtimr  =  endtime;
        this.isremind = isremind;
        this.isDay = isDay;
    }

    /**
     * Shared by the grid adapter's forwarding callback and the completion button; every call site
     * checks it for null, so leaving it unset only suppresses the result.
     */
    private OnItemClick mOnItemClick;

    /**
     * Receives either a preset row (tag 1 to 8) or the completion result (tag 10, timeStamp set to
     * dayTime).
     */
    public interface OnItemClick {
        void onItemClick(Bean bean);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    /**
     * The helper calls after setContentView must stay in this order: initView binds views that the
     * others use, and configListView reads weekstart and seeds dayTime before initAdapter builds
     * rows from them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        setContentView(R.layout.dialog_contracted_time_select);
        // Requires the dialog's context to be an Activity; any other Context fails this cast with
        // a ClassCastException.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer arithmetic, multiplying before dividing: a 1080-pixel-wide display gives 1080 *
        // 4 / 5 = 864 pixels.
        p.width = d.getWidth() * 4 / 5;  //宽度设置为屏幕的4/5
        // With vertical-centre gravity this y value offsets the window from the centre rather than
        // from the top.
        p.y = -50;
        getWindow().setAttributes(p);     //设置生效
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(true);
        // Must run before configListView, which calls setActionTime and so writes to the
        // actiontime view bound here.
        initView();
        configListView();
        initAdapter();
        setListener();
    }


    /**
     * Binds every view used later; each ID must exist in dialog_contracted_time_select or the
     * later calls on the field throw.
     */
    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        minute = findViewById(R.id.minute);
        hours = findViewById(R.id.hours);
        halfday = findViewById(R.id.halfday);

        removeminute = findViewById(R.id.removeminute);
        addminute = findViewById(R.id.addminute);

        removehour = findViewById(R.id.removehour);
        addhour = findViewById(R.id.addhour);

        removehalfday = findViewById(R.id.removehalfday);
        addhalfday = findViewById(R.id.addhalfday);

        removeday = findViewById(R.id.removeday);
        addday = findViewById(R.id.addday);

        actiontime = findViewById(R.id.actiontime);

        wancheng = findViewById(R.id.wancheng);
        cleartime = findViewById(R.id.cleartime);

    }

    /**
     * Reads weekstart, sets a two-column grid and seeds dayTime, then shows it, so the summary
     * text is correct before any button is pressed.
     */
    private void configListView() {
        weekstart = UserSharedPreferences.getString("WEEKSTART");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Converts seconds to milliseconds: a start of 1,000,000 s becomes dayTime 1,000,000,000
        // ms. With no start, the end seeds the value.
        if (acstarttime > 0) {
            dayTime = acstarttime * 1000;
        } else {
            dayTime = acendtimr * 1000;
        }
        setActionTime();
    }

    /**
     * Each button routes to this dialog's onClick, which dispatches on the view ID; the grid rows
     * get their own listener from the adapter instead.
     */
    private void setListener() {
        removeminute.setOnClickListener(this);
        addminute.setOnClickListener(this);

        removehour.setOnClickListener(this);
        addhour.setOnClickListener(this);

        removehalfday.setOnClickListener(this);
        addhalfday.setOnClickListener(this);

        removeday.setOnClickListener(this);
        addday.setOnClickListener(this);

        wancheng.setOnClickListener(this);
    }

    /**
     * Builds the preset rows, hooks their taps, colours the two buttons from the theme and shows
     * either the minute and hour rows or the half-day row.
     */
    private void initAdapter() {
        Adapter adapter = new Adapter(configContratedData());
        // Dismisses before forwarding, so the listener runs after the dialog has been asked to
        // close; the completion button does the opposite.
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onItemClick(Bean bean) {
                dismiss();
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(bean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Values under 100 index Config.defaultcolor directly, 111 means white, and other values
        // index after subtracting 100, so a theme value of 105 reads defaultcolor[5].
        int realThemeColor = HomeActivity.getRealThemeColor();
        if (realThemeColor < 100) {
            this.wancheng.setTextColor(Config.defaultcolor[realThemeColor]);
            cleartime.setTextColor(Config.defaultcolor[realThemeColor]);
        } else if (realThemeColor == 111) {
            this.wancheng.setTextColor(Color.WHITE);
            cleartime.setTextColor(Color.WHITE);

        } else {
            this.wancheng.setTextColor(Config.defaultcolor[realThemeColor - 100]);
            cleartime.setTextColor(Config.defaultcolor[realThemeColor - 100]);
        }
        // The clear button is coloured above but always hidden here.
        cleartime.setVisibility(View.GONE);

        // Day-level items step in half-day slots, so only the half-day row shows; timed items get
        // the minute and hour rows instead.
        if (isDay) {
            minute.setVisibility(View.GONE);
            hours.setVisibility(View.GONE);
            halfday.setVisibility(View.VISIBLE);
        } else {
            minute.setVisibility(View.VISIBLE);
            hours.setVisibility(View.VISIBLE);
            halfday.setVisibility(View.GONE);
        }
    }

    /**
     * True when the item is planned by day rather than by clock time; fixed at construction and
     * read by row building, stepping and the summary text.
     */
    private boolean isDay;

    /**
     * Builds the preset rows for nowtime's weekday. Each branch walks every title index, skips
     * rows that do not fit that weekday, weekstart, isremind or isDay, and fills a Bean with name,
     * icon, tag i + 1, a weekday label, a millisecond timestamp and a time text. Rows 6 and 7
     * carry timestamp 0 and empty text. A weekday outside 0 to 6 gives an empty list.
     */
    private List<Bean> configContratedData() {
        // Without a stored start, the end stands in for it below, so the duration is zero.
        long acstarttime = this.acstarttime > 0 ? this.acstarttime : acendtimr;
        // The local acstarttime is already non-zero whenever either stored value is, so this
        // simply converts it to milliseconds.
        long timeStamp = acstarttime>0?acstarttime*1000:acendtimr * 1000;
        // Compares the two values DataUtil.timeToNowTime returns; when now's value is greater than
        // the item's, the titlesy labels are used, otherwise the titles labels.
        if (DataUtil.timeToNowTime(System.currentTimeMillis()) > DataUtil.timeToNowTime(timeStamp)) {
            titles = getContext().getResources().getStringArray(R.array.titlesy);
        }else{
            titles = getContext().getResources().getStringArray(R.array.titles);
        }
        List<Bean> beans = new ArrayList<>();
        // Hour used for row 0: at 20 it becomes 21, and any hour before 18 becomes 18, so row 0 is
        // never searched earlier than 18:00 or the next whole hour.
        int freeTime = DateUtils.getHour();
        if (freeTime >= 18) {
            freeTime += 1;
        } else {
            freeTime = 18;
        }

        // A Date is used only to pass nowtime on; its getTime() returns nowtime unchanged.
        Date date = new Date(nowtime );
        // Drives the switch below; each value from 0 to 6 has its own branch with its own set of
        // skipped rows.
        int week = DateUtils.getWeek(date.getTime());
        //0-周日，1-周一，2-周二，3-周三，4-周四，5-周五，6-周六
        Bean bean;
        Date date2;
        String timetext;
        // Seconds between the start and DataUtil.timeToNowTime of that start (converted to
        // seconds), added to later days so that each row keeps the start's offset from its base.
        long startcompare = acstarttime-DateUtils.timeToNowTime(acstarttime*1000)/1000;
        // Formats the start as zero-padded hours and minutes, for example 9:05 as "09:05"; rows
        // that compute their own time overwrite this.
        date2 = new Date(acstarttime*1000 );
        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
        if (date2.getMinutes() < 10) {
            timetext = timetext + "0" + date2.getMinutes();
        } else {
            timetext = timetext + date2.getMinutes();
        }
        // The branches differ mainly in which rows they skip and how many days ahead the
        // week-boundary rows fall. All share the same row 0 rule and give rows 6 and 7 no time.
        switch (week) {
            case 0:
                for (int i = 0; i < titles.length; i++) {
                    //起止时间不全、18点后开始或按天计划时不显示第一项
                    if (i == 0 && (this.acstarttime == 0 || acendtimr == 0)) {
                        continue;
                    } else if (i == 0 && (acstarttime > 0)) {
                        date2 = new Date(acstarttime*1000 );
                        if (date2.getHours() >= 18) {
                            continue;
                        }else if (isDay) {
                            continue;
                        }
                    }else if(i == 0 && isDay){
                        continue;
                    }

                    // On weekday 0, rows 4 and 6 never appear; weekstart then drops either row 3
                    // or row 5, so only one of the two week-boundary rows remains.
                    if (i == 4 || i == 6) {
                        continue;
                    }
                    if (isremind){
                        if (i == 7){
                            continue;
                        }
                    }
                    // When weekstart is "1", row 3 is removed and row 5 stays; otherwise row 5 is
                    // removed and row 3 stays.
                    if ("1".equals(weekstart)) {
                        if (i == 3) {
                            continue;
                        }
                    } else {
                        if (i == 5) {
                            continue;
                        }
                    }
                    // Row 7 gets a fixed name literal instead of titles[7]; every other row shows
                    // the title at its own index.
                    bean = new Bean();
                    if (i == 7){
                        bean.setName("删除");
                    }else {
                        bean.setName(titles[i]);
                    }
                    bean.setIconId(contractedIcons[i]);
                    // Tags run from 1 to 8 and keep the row's meaning even after skipped rows
                    // shift positions in the list.
                    bean.setTag(i + 1);
                    if (i == 0) {
                        bean.setWeek(weeks[week + i]);
                        // Row 0 asks getFreeTime for a slot starting freeTime hours after the base
                        // (seconds), with the item's length as the duration; getStartTime() is
                        // treated as seconds and scaled to milliseconds.
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        long actiontime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + freeTime * 60 * 60, actiontime).getStartTime() * 1000;
                        date2 = new Date(timeStamp );
                        // Re-derives the shown text from the chosen slot, zero-padding hours and
                        // minutes, so the text always matches this row's timestamp.
                        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                        if (date2.getMinutes() < 10) {
                            timetext = timetext + "0" + date2.getMinutes();
                        } else {
                            timetext = timetext + date2.getMinutes();
                        }
                    } else if (i == 1) {
                        // Wraps past the end of the week: weekday 6 plus 1 gives 7, which becomes
                        // 0.
                        int index = week + 1;
                        if (index >= 7) {
                            index = index - 7;
                        }
                        bean.setWeek(weeks[index]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            // For day items no slot search is done: the row is the base plus one
                            // day (86,400,000 ms) plus the start's own offset, and the text is the
                            // slot label for that offset.
                            timeStamp = (freetimecompare+86400000+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            // Timed items search from the same instant one day later, in seconds,
                            // for a free slot as long as the item, then display the slot found.
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }

                    } else if (i == 2) {
                        int index = week + 2;
                        if (index >= 7) {
                            index = index - 7;
                        }
                        bean.setWeek(weeks[index]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000*2+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400 * 2+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 3) {
                        bean.setWeek(weeks[6]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            // Days until weekday 6: from weekday 0 that is 6 days, 518,400,000 ms,
                            // which stays within int range before the long addition.
                            timeStamp = freetimecompare + (6 - week) * 86400000+startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + (6 - week) * 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 5) {
                        bean.setWeek(weeks[6]);
                        // Always 6 in this branch because week is 0 here; from weekday 0 this row
                        // lands on the same day as row 3.
                        int index = 0;
                        if (week == 0) {
                            index = 6;
                        } else {
                            index = 7;
                        }
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = freetimecompare + (index) * 86400000+startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + (index) * 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp);
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    }else if(i == 6||i == 7){
                        // Rows 6 and 7 carry no time, so the adapter hides their time line; 0 is
                        // the timestamp these rows pass on.
                        timeStamp = 0;
                        timetext = "";
                        bean.setWeek("");
                    }
                    // timeStamp and timetext carry over from the previous row whenever a branch
                    // does not set them, so every row kind must assign both before this point.
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(timetext);
                    beans.add(bean);
                }
                break;
            // Weekdays 1 to 3 share one loop. Rows 5 and 6 never appear, row 2 only when isremind
            // is true, and row 4 names the week boundary chosen by weekstart.
            case 1:
            case 2:
            case 3:
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0 && (this.acstarttime == 0 || acendtimr == 0)) {
                        continue;
                    } else if (i == 0 && (acstarttime > 0 )) {
                        date2 = new Date(acstarttime*1000 );
                        if (date2.getHours() >= 18) {
                            continue;
                        }else if (isDay) {
                            continue;
                        }
                    } else if (i == 0 && isDay) {
                        continue;
                    }
                    // Without isremind, row 2 is dropped on these weekdays only; weekday 4 keeps
                    // it either way.
                    if (!isremind){
                        if (i == 2) {
                            continue;
                        }
                    }
                    // Weekday indexing here uses week + i without wrapping, which stays within 0
                    // to 8 since week is at most 3 in this branch.
                    if (i== 5||i == 6 ){
                        continue;
                    }
                    if (isremind){
                        if (i == 7){
                            continue;
                        }
                    }
                    bean = new Bean();
                    if (i == 7){
                        bean.setName("删除");
                    }else {
                        bean.setName(titles[i]);
                    }
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i + 1);
                    if (i == 0) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        long actiontime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + freeTime * 60 * 60, actiontime).getStartTime() * 1000;
                        date2 = new Date(timeStamp );
                        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                        if (date2.getMinutes() < 10) {
                            timetext = timetext + "0" + date2.getMinutes();
                        } else {
                            timetext = timetext + date2.getMinutes();
                        }

                    } else if (i == 1) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 2) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000*2+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400 * 2+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 3) {
                        bean.setWeek(weeks[6]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = freetimecompare + (6 - week) * 86400000+startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + (6 - week) * 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );

                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 4) {
                        // Days to the boundary: with weekstart "1" it is (6 - week + 2), otherwise
                        // (6 - week + 1). From weekday 2 that gives 6 or 5 days respectively.
                        long freetimecompare;
                        if ("1".equals(weekstart)) {
                            bean.setWeek(weeks[1]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 2) * 86400000;
                        } else {
                            bean.setWeek(weeks[0]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 1) * 86400000;
                        }
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = timeStamp + startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            // Unlike the other rows, this search starts from timeStamp, already
                            // moved to the boundary day, so only the start's offset is added
                            // before the call.
                            timeStamp = homeActivity.getFreeTime(timeStamp / 1000 + startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    }else if(i == 6||i == 7){
                        timeStamp = 0;
                        timetext = "";
                        bean.setWeek("");
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(timetext);
                    beans.add(bean);
                }
                break;
            // Weekday 4 drops rows 3, 5 and 6, keeps row 2 whatever isremind is, and computes row
            // 4 just as weekdays 1 to 3 do.
            case 4:
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0 && (this.acstarttime == 0 || acendtimr == 0)) {
                        continue;
                    } else if (i == 0 && acstarttime > 0) {
                        date2 = new Date(acstarttime*1000 );
                        if (date2.getHours() >= 18) {
                            continue;
                        }else if (isDay) {
                            continue;
                        }
                    } else if (i == 0 && isDay) {
                        continue;
                    }
                    if (isremind){
                        if (i == 7){
                            continue;
                        }
                    }
                    // This filter runs after the isremind check, so when isremind is false the row
                    // set here is 0, 1, 2, 4 and 7.
                    if (i == 3 || i == 5 || i == 6) {
                        continue;
                    }
                    bean = new Bean();
                    if (i == 7){
                        bean.setName("删除");
                    }else {
                        bean.setName(titles[i]);
                    }
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i + 1);

                    if (i == 0) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        long actiontime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + freeTime * 60 * 60, actiontime).getStartTime() * 1000;
                        date2 = new Date(timeStamp );

                        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                        if (date2.getMinutes() < 10) {
                            timetext = timetext + "0" + date2.getMinutes();
                        } else {
                            timetext = timetext + date2.getMinutes();
                        }
                    } else if (i == 1) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );

                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 2) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000*2+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400 * 2+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 4) {
                        long freetimecompare;
                        if ("1".equals(weekstart)) {
                            bean.setWeek(weeks[1]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 2) * 86400000;
                        } else {
                            bean.setWeek(weeks[0]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 1) * 86400000;
                        }
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = timeStamp + startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(timeStamp / 1000 + startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    }else if(i == 6||i == 7){
                        timeStamp = 0;
                        timetext = "";
                        bean.setWeek("");
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(timetext);
                    beans.add(bean);
                }
                break;
            // Weekday 5 always drops rows 3 and 6; weekstart other than "1" also drops row 4 and,
            // without isremind, row 2, while row 5 is always built.
            case 5:
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0 && (this.acstarttime == 0 || acendtimr == 0)) {
                        continue;
                    } else if (i == 0 && acstarttime > 0) {
                        date2 = new Date(acstarttime*1000);
                        if (date2.getHours() >= 18) {
                            continue;
                        }else if (isDay) {
                            continue;
                        }
                    } else if (i == 0 && isDay) {
                        continue;
                    }
                    if (isremind){
                        if (i == 7){
                            continue;
                        }
                    }
                    // With weekstart "1", rows 2 and 4 stay in regardless of isremind.
                    if (!"1".equals(weekstart)) {
                        if (!isremind){
                            if (i == 2) {
                                continue;
                            }
                        }
                        if (i == 4) {
                            continue;
                        }
                    }
                    if (i == 3 || i == 6) {
                        continue;
                    }
                    bean = new Bean();
                    if (i == 7){
                        bean.setName("删除");
                    }else {
                        bean.setName(titles[i]);
                    }
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i + 1);

                    if (i == 0) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        long actiontime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + freeTime * 60 * 60, actiontime).getStartTime() * 1000;
                        date2 = new Date(timeStamp );
                        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                        if (date2.getMinutes() < 10) {
                            timetext = timetext + "0" + date2.getMinutes();
                        } else {
                            timetext = timetext + date2.getMinutes();
                        }
                    } else if (i == 1) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 2) {
                        // Weekday 5 plus 2 gives 7, which wraps to 0 for the label.
                        int index = week + i;
                        if (index >= 7) {
                            index = index - 7;
                        }
                        bean.setWeek(weeks[index]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000*2+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400 * 2+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 4) {
                        long freetimecompare;
                        if ("1".equals(weekstart)) {
                            bean.setWeek(weeks[1]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 2) * 86400000;
                        } else {
                            bean.setWeek(weeks[0]);
                            freetimecompare = DateUtils.timeToNowTime(date.getTime());
                            timeStamp = freetimecompare + (6 - week + 1) * 86400000;
                        }
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = timeStamp + startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(timeStamp / 1000+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 5) {
                        bean.setWeek(weeks[6]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            // From weekday 5 this is 6 - 5 + 7 = 8 days ahead, 691,200,000 ms,
                            // still within int range.
                            timeStamp = freetimecompare + (6 - week + 7) * 86400000+startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + (6 - week + 7) * 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    }else if(i == 6||i == 7){
                        timeStamp = 0;
                        timetext = "";
                        bean.setWeek("");
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(timetext);
                    beans.add(bean);
                }
                break;
            // Weekday 6 drops rows 3, 4 and 6; rows 1 and 2 wrap their labels, and row 5 lies
            // seven days ahead.
            case 6:
                for (int i = 0; i < titles.length; i++) {
                    if (i == 0 && (this.acstarttime == 0 || acendtimr == 0)) {
                        continue;
                    } else if (i == 0 && acstarttime > 0) {
                        date2 = new Date(acstarttime*1000);
                        if (date2.getHours() >= 18) {
                            continue;
                        }else if (isDay) {
                            continue;
                        }
                    } else if (i == 0 && isDay) {
                        continue;
                    }

                    // On this weekday rows 3 and 4 are both dropped, so row 5 is the only
                    // week-boundary row offered.
                    if (i == 4 || i == 3 || i == 6) {
                        continue;
                    }
                    if (isremind){
                        if (i == 7){
                            continue;
                        }
                    }
                    bean = new Bean();
                    if (i == 7){
                        bean.setName("删除");
                    }else {
                        bean.setName(titles[i]);
                    }
                    bean.setIconId(contractedIcons[i]);
                    bean.setTag(i + 1);
                    if (i == 0) {
                        bean.setWeek(weeks[week + i]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        long actiontime = acendtimr - acstarttime;
                        timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + freeTime * 60 * 60, actiontime).getStartTime() * 1000;
                        date2 = new Date(timeStamp );
                        timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                        if (date2.getMinutes() < 10) {
                            timetext = timetext + "0" + date2.getMinutes();
                        } else {
                            timetext = timetext + date2.getMinutes();
                        }
                    } else if (i == 1) {
                        // Weekday 6 plus 1 wraps to 0; row 2 below wraps 8 to 1 the same way.
                        int index = week + 1;
                        if (index >= 7) {
                            index = index - 7;
                        }
                        bean.setWeek(weeks[index]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 2) {
                        int index = week + 2;
                        if (index >= 7) {
                            index = index - 7;
                        }
                        bean.setWeek(weeks[index]);
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = (freetimecompare+86400000*2+startcompare*1000);
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + 86400 * 2+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    } else if (i == 5) {
                        bean.setWeek(weeks[6]);
                        // week is 6 in this branch, so index is always 7 and the row is exactly
                        // one week after the base plus the start's offset.
                        int index = 0;
                        if (week == 0) {
                            index = 6;
                        } else {
                            index = 7;
                        }
                        long freetimecompare = DateUtils.timeToNowTime(date.getTime());
                        if (isDay){
                            timetext = getStarttimeStr(acstarttime);
                            timeStamp = freetimecompare + (index) * 86400000+startcompare*1000;
                        }else {
                            long actiontime = acendtimr - acstarttime;
                            timeStamp = homeActivity.getFreeTime(freetimecompare / 1000 + (index) * 86400+startcompare, actiontime).getStartTime() * 1000;
                            date2 = new Date(timeStamp );
                            timetext = String.valueOf(date2.getHours() < 10 ? "0" + date2.getHours() : date2.getHours() + "") + ":";
                            if (date2.getMinutes() < 10) {
                                timetext = timetext + "0" + date2.getMinutes();
                            } else {
                                timetext = timetext + date2.getMinutes();
                            }
                        }
                    }else if(i == 6||i == 7){
                        timeStamp = 0;
                        timetext = "";
                        bean.setWeek("");
                    }
                    bean.setTimeStamp(timeStamp);
                    bean.setTime(timetext);

                    beans.add(bean);
                }
                break;
            // A weekday outside 0 to 6 builds no rows, leaving the grid empty.
            default:
                break;
        }

        // The list order is the order of i, so adapter positions differ from tags whenever rows
        // were skipped.
        return beans;
    }


    /**
     * Plain value holder for one grid row or the completion result; time and week are display
     * strings and timeStamp is milliseconds.
     */
    public static class Bean {
        private int iconId;
        private String name;
        private String time;
        private long timeStamp;
        private String week;

        /**
         * Identifies the chosen option to the listener: i + 1 for preset rows, 10 for the
         * completion button.
         */
        private int tag;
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
        /**
         * The value passed is a drawable or mipmap resource from contractedIcons, handed on to
         * ImgManager.display.
         */
        public void setIconId(@IdRes int iconId) {
            this.iconId = iconId;
        }
        public void setWeek(String week) {
            this.week = week;
        }

        @Override
        public String toString() {
            // Serialises the bean with fastjson through its getters.
            return JSON.toJSONString(this);
        }
    }

    /**
     * Caches the four child views of one row so that binding does not search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imTag;
        private TextView txDate;
        private TextView txTime;
        private View rootItem;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            imTag = itemView.findViewById(R.id.im_tag);
            txDate = itemView.findViewById(R.id.tx_date);
            txTime = itemView.findViewById(R.id.tx_time);
            rootItem = itemView.findViewById(R.id.root_item);
        }
    }

    /**
     * Shows the preset Beans and turns a tap on a row root into an OnItemClick call with that
     * row's Bean.
     */
    class Adapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {
        /**
         * Filled lazily from the first parent view group and then reused for inflating and image
         * loading.
         */
        private Context mContext;
        private List<Bean> beans;
        private OnItemClick onItemClick;

        public Adapter(List<Bean> beans) {
            this.beans = beans;
        }

        public void setOnItemClick(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (mContext == null) {
                mContext = viewGroup.getContext();
            }
            // Inflated without a parent, so the row's root layout parameters are not applied
            // against the grid.
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_dialog_contracted_time_select, null);
            ViewHolder viewHolder = new ViewHolder(view);
            // One shared listener for all rows; which row was tapped is known only from the tag
            // set in onBindViewHolder.
            viewHolder.rootItem.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            Bean bean = beans.get(i);
            viewHolder.txDate.setText(bean.getName());
            ImgManager.display(mContext, bean.getIconId(), viewHolder.imTag);
            String time = bean.getTime();
            // Holders are reused, so visibility is switched in both directions; an empty time
            // hides the line, and a present one shows it with the weekday label prefixed when
            // there is one.
            if (TextUtils.isEmpty(time)) {
                if (viewHolder.txTime.getVisibility() == View.VISIBLE) {
                    viewHolder.txTime.setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.txTime.getVisibility() == View.GONE) {
                    viewHolder.txTime.setVisibility(View.VISIBLE);
                }
                String week = bean.getWeek();
                if (TextUtils.isEmpty(week)) {
                    viewHolder.txTime.setText(time);
                } else {
                    viewHolder.txTime.setText(week + " " + time);
                }
            }
            // Stores the list position, which onClick casts back to int to find the Bean; this
            // must be set on every bind or a recycled row would report an old position.
            viewHolder.rootItem.setTag(i);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public void onClick(View v) {
            if (onItemClick != null) {
                // Unboxes the Integer set at bind time; a view without a tag would fail here.
                int tag = (int) v.getTag();
                onItemClick.onItemClick(beans.get(tag));
            }
        }
    }


    private LinearLayout minute;
    private LinearLayout hours;
    private LinearLayout halfday;

    private TextView removeminute;
    private TextView addminute;
    private TextView removehour;
    private TextView addhour;
    private TextView removehalfday;
    private TextView addhalfday;
    private TextView removeday;
    private TextView addday;
    private TextView actiontime;
    private Button cleartime;
    /**
     * Milliseconds; the pending time shown in actiontime, seeded in configListView, moved by the
     * step buttons and returned with tag 10.
     */
    private long dayTime;

    /**
     * Step buttons move dayTime and then redraw the summary; each backward step also calls a check
     * that raises dayTime to a floor, while forward steps do no check. The completion button sends
     * dayTime and closes.
     */
    @Override
    public void onClick(View v) {
        // Created on every click but only used for the completion button.
        Bean bean = new Bean();
        switch (v.getId()) {
            case R.id.removeminute:
                // Ten minutes is 600,000 ms; checkDayTime then raises the result to its floor.
                dayTime -= 10 * 60 * 1000;
                checkDayTime();
                setActionTime();
                break;
            case R.id.addminute:
                // Forward steps have no upper limit and no check.
                dayTime += 10 * 60 * 1000;
                setActionTime();
                break;
            case R.id.removehour:
                dayTime -= 60 * 60 * 1000;
                checkDayTime();
                setActionTime();
                break;
            case R.id.addhour:
                dayTime += 60 * 60 * 1000;
                setActionTime();
                break;
            case R.id.removehalfday:
                // Hours between dayTime and the value DataUtil.timeToNowTime returns for it; only
                // 0, 6, 12 and 18 move the time, so any other offset leaves it unchanged.
                int temp1 = (int) (((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000) / 60 / 60);
                switch (temp1) {
                    // Each case steps back to the previous slot: 18 to 12 and 12 to 6 subtract 6
                    // hours; from 6, subtracting 12 hours and from 0, subtracting 6 hours both
                    // give an offset of -6 from that base.
                    case 0:
                        dayTime -= 6 * 60 * 60 * 1000;
                        break;
                    case 6:
                        dayTime -= 12 * 60 * 60 * 1000;
                        break;
                    case 12:
                        dayTime -= 6 * 60 * 60 * 1000;
                        break;
                    case 18:
                        dayTime -= 6 * 60 * 60 * 1000;
                        break;
                    default:
                        break;
                }
                // Raises the result to the floor from checkDayTime3 before it is shown.
                checkDayTime3();
                setActionTime();
                break;
            case R.id.addhalfday:
                // Same hour offset as above, used to step forward to the next slot.
                int temp12 = (int) (((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000) / 60 / 60);
                switch (temp12) {
                    case 0:
                        dayTime += 6 * 60 * 60 * 1000;
                        break;
                    case 6:
                        dayTime += 6 * 60 * 60 * 1000;
                        break;
                    case 12:
                        dayTime += 6 * 60 * 60 * 1000;
                        break;
                    case 18:
                        // Evaluates to 12 hours, 43,200,000 ms: from offset 18 this gives offset
                        // 30, six hours past the next 24-hour mark.
                        dayTime += 24*60 * 60 * 1000-18 * 60 * 60 * 1000+6 * 60 * 60 * 1000;
                        break;
                    default:
                        break;
                }
                setActionTime();
                break;
            case R.id.removeday:
                dayTime -= 60 * 60 * 24 * 1000;
                // Backward day steps use checkDayTime2, whose floor is the start itself and not
                // the rounded current time.
                checkDayTime2();
                setActionTime();
                break;
            case R.id.addday:
                dayTime += 60 * 60 * 24 * 1000;
                setActionTime();
                break;
            // Reports before dismissing, the reverse of the grid rows, so the listener runs while
            // the dialog is still showing.
            case R.id.wancheng:
                bean.setTag(10);
                bean.setTimeStamp(dayTime);
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(bean);
                }
                dismiss();
                break;
        }
    }

    /**
     * Floor for minute and hour steps. It begins as the start (or end) in milliseconds; if that is
     * later than now, the floor becomes the current time rounded up to the next five-minute mark,
     * so the item can be pulled earlier, but not into the past.
     */
    private void checkDayTime() {
        long temp;
        if (acstarttime > 0) {
            temp = acstarttime * 1000;
        } else {
            temp = acendtimr * 1000;
        }
//           如果原来大于当前的时间，就设置当前时间为最小值
        if (temp > System.currentTimeMillis()) {
            // Rounding step in minutes; the formula always moves strictly forward, so 10:07 rounds
            // to 10:10 and exactly 10:10 rounds to 10:15.
            int append = 5;
            long current = System.currentTimeMillis() / 1000;
            // Whole minutes since the epoch, divided by 5, plus one, times 5, then back to
            // milliseconds.
            temp = ((current / 60 / append + 1) * append * 60 * 1000);
        }
        // Only raises dayTime; a value already above the floor is kept.
        if (dayTime < temp) {
            dayTime = temp;
        }
    }
    /**
     * Floor for backward day steps, using only the start, not the end fallback.
     */
    private void checkDayTime2() {
        long dayTime2 = DataUtil.timeToNowTime(System.currentTimeMillis());
        // Applies when the start's DataUtil value is not below now's; dayTime is then kept at or
        // above now's value.
        if(DataUtil.timeToNowTime(acstarttime*1000)>=dayTime2){
            if (dayTime < dayTime2) {
                dayTime = dayTime2;
            }
        }
        // Whatever the first check did, dayTime ends at or above the start in milliseconds; with a
        // start of 0 this floor is 0.
        if (dayTime < acstarttime*1000) {
            dayTime = acstarttime*1000;
        }
    }
    /**
     * Floor for backward half-day steps: the start, or, when the start is not earlier than now's
     * DataUtil value, the slot after it, chosen by the start's local hour.
     */
    private void checkDayTime3(){
        long temp = acstarttime*1000;
        // Compares seconds: the start against now's DataUtil value divided by 1000.
        if (acstarttime >= DataUtil.timeToNowTime(System.currentTimeMillis())/1000){
            // Uses the Date's local hour, unlike the offset arithmetic elsewhere; hours other than
            // 0, 6, 12 and 18 leave temp at the start.
            int temp12 = new Date(temp).getHours();
            switch (temp12) {
                case 0:
                    temp += 6 * 60 * 60 * 1000;
                    break;
                case 6:
                    temp += 6 * 60 * 60 * 1000;
                    break;
                case 12:
                    temp += 6 * 60 * 60 * 1000;
                    break;
                case 18:
                    // Moves from hour 18 to hour 6 of the next day, 12 hours later, just as the
                    // forward half-day step does.
                    temp += 24*60 * 60 * 1000-18 * 60 * 60 * 1000+6 * 60 * 60 * 1000;
                    break;
                default:
                    break;
            }
            if (dayTime < temp) {
                dayTime = temp;
            }
        }

        // Applies whether or not the block above ran, so dayTime never ends below temp.
        if (dayTime < temp){
            dayTime = temp;
        }

    }


    /**
     * Takes seconds and returns the slot label for the start's offset in hours; 0 and any hour
     * other than 6, 12 or 18 give an empty string, which makes the adapter hide the time line.
     */
    private String getStarttimeStr(long starttime) {
        String title = "";
        // Same offset as startcompare in configContratedData, converted to whole hours: an offset
        // of 43,200 s gives 12.
        int temp = (int) ((starttime - DataUtil.timeToNowTime(starttime*1000)/1000)/ 60 / 60);
        switch (temp) {
            case 0:
                title = "";
                break;
            case 6:
                title = "上午";
                break;
            case 12:
                title = "下午";
                break;
            case 18:
                title = "晚间";
                break;
            default:
                break;
        }
        return title;
    }




    // 设置计划日期
    private void setActionTime() {
        // Writes the pending dayTime into actiontime as year, month and day, then either a slot
        // label for day items or a clock time for timed items.
        String actiontimestr = "";
        int temp = 0;
        Date date = new Date(dayTime);
        // Date.getYear counts from 1900 and getMonth from 0, hence the two corrections.
        actiontimestr = date.getYear() + 1900 + "年" + (date.getMonth() + 1) + "月";
        actiontimestr += date.getDate() + "日";
        if (isDay) {
            // Hours between dayTime and its DataUtil value; only offsets 6, 12 and 18 add a label,
            // while 0 and other values add nothing.
            temp = (int) (((dayTime - DataUtil.timeToNowTime(dayTime)) / 1000) / 60 / 60);
            switch (temp) {
                case 0:
                    actiontimestr = actiontimestr + ""  ;
                    break;
                case 6:
                    actiontimestr = actiontimestr + "，上午";
                    break;
                case 12:
                    actiontimestr = actiontimestr + "，下午";
                    break;
                case 18:
                    actiontimestr = actiontimestr + "，晚间";
                    break;
                default:
                    break;
            }
        } else {
            // Hours after 12 are shown minus 12 with no zero padding, so 15:05 becomes "3:05"
            // after the afternoon label; 12 keeps its own label and shows "12".
            if (date.getHours() > 12) {
                actiontimestr = actiontimestr + "，下午" + (date.getHours() - 12) + ":";
                actiontimestr += date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes();
            } else if (date.getHours() == 12) {
                actiontimestr = actiontimestr + "，中午" + (date.getHours()) + ":";
                actiontimestr += date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes();
            } else {
                actiontimestr = actiontimestr + "，上午";
                // Hours 0 to 11 are zero-padded, so 9:07 shows "09:07".
                actiontimestr += date.getHours() < 10 ? "0" + date.getHours() : date.getHours();
                actiontimestr += ":";
                actiontimestr += date.getMinutes() < 10 ? "0" + date.getMinutes() : date.getMinutes();
            }
        }
        // Called after every step, so the text always matches dayTime even when a check has raised
        // it.
        actiontime.setText(actiontimestr);
    }
}
