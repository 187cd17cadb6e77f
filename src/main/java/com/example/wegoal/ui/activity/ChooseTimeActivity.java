/*
 * Runs an editing screen for one item's start, due, duration, reminder lead, repeat cycle and
 * repeat end. The values arrive as string extras, picker dialogs change them, and setResult hands
 * them back: code 1 with an Intent of the edited values, 2 for clear, 3 for cancel. Times are held
 * as Unix seconds in static fields that every handler shares, and the duration is held in seconds.
 * Each change is rendered by changestarttime and changeduetime into solar and lunar text, which
 * later dialogs parse again. onCreate must call initView, initData, getView and init in that
 * order, because each step reads views or strings the previous one set.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.LunarCalendar;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.CustomDialog;
import com.example.wegoal.utils.FreeTime;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// Lets the user pick start time, due time, duration, repeat rules and reminders for an item.
//Custom time selection
/**
 * Choose the start and due time
 *
 */
public class ChooseTimeActivity extends AppCompatActivity {
    /**
     * Weekday labels from R.array.weeksa, indexed 0 to 6 with 0 as Sunday, as the
     * Calendar.DAY_OF_WEEK - 1 lookups in every picker assume. The field is static and onCreate
     * reloads it, so it must be loaded before initData, whose changeduetime and changestarttime
     * calls index it.
     */
    private static String[] dayNames;
    /**
     * Selected row of the repeat-end dialog: 0 for no end (Repeat_num "-1"), 1 for an end date
     * picked in showRepeatFinish, 2 for a count entered in showRepeatFinish2. It is handed to
     * centerDialogRepeatDue as a string, and the dismiss listener at the end of init reads it back
     * to pick the follow-up dialog. initData zeroes it and getView then sets it from Repeat_num.
     */
    public static int position_chongfufinish;
    /**
     * Selected row of the repeat dialog, read by that dialog's dismiss listener. In solar mode the
     * rows map to none, d, w, m, y and a custom interval (5). In lunar mode (sfnls 1) they map to
     * none, m and y. initData seeds it from the incoming cycle letter using the solar numbering.
     * Nothing in this class assigns it between centerDialogRepeat.show() and the dismissal.
     */
    public static int repeat;
    /**
     * Row labels of the solar repeat dialog; after a choice tv_chongfu shows repeatdata[repeat].
     */
    private static String[] repeatdata;
    /**
     * Row labels of the lunar repeat dialog, used when sfnls is 1; indexed by repeat the same way.
     */
    private static String[] repeatdata2;
    /**
     * Labels of the repeat-end dialog, indexed by position_chongfufinish and written into
     * tv_cfjiezhi when that dialog is dismissed.
     */
    private static String[] repeatdatafinish;
    /**
     * Due time as Unix seconds, 0 when unset. Being static, it is shared by every instance of this
     * activity. onCreate overwrites it from the duetime extra, and the start label's watcher, the
     * due and duration dialogs and the finish handler all rewrite it.
     */
    private static long sjc_jiezhi;
    /**
     * Last second of the all-day range in Unix seconds. The today and tomorrow buttons and the
     * custom date dialog set it, and the finish handler copies it into sjc_jiezhi while the
     * all-day switch is on.
     */
    private static long sjc_jiezhiall;
    /**
     * Start time as Unix seconds, 0 when unset. It is the reference for the duration, the reminder
     * lead, the weekly repeat alignment and the expiry checks.
     */
    private static long sjc_kaishi;
    /**
     * First second of the all-day range. getView fills it from sjc_kaishi for an incoming all-day
     * item, and the weekly repeat dialogs may move it forward onto a chosen weekday.
     */
    private static long sjc_kaishiall;
    private RelativeLayout allcontent;
    private ImageView alldayimg;
    private TextView alldaytext;
    private TextView back;
    private CenterDialogGeneral centerDialogRepeat;
    private CenterDialogGeneral centerDialogRepeatDue;
    private RelativeLayout cfjiezhi;
    private LinearLayout cfzj;
    private RelativeLayout chongfu;
    private TextView cleartime;
    private ImageView collectbox_switch;
    private LinearLayout createaction_cf;
    private LinearLayout createaction_qt;
    private RelativeLayout cxsj1;
    private ImageView delete2;
    private ImageView deleteimg;
    private ImageView deleteimg3;
    private ImageView deleteimg4;
    private TextView finish;
    private Spinner fz;
    private ImageView im_jt1;
    private ImageView im_jt2;
    private ImageView im_mt1;
    private ImageView im_mt2;
    private boolean isChooseRemindTime;
    private boolean isRemind;
    private boolean isReminds;
    private RelativeLayout jiezhi;
    private RelativeLayout jt;
    private RelativeLayout kaishi;
    private RelativeLayout main;
    private RelativeLayout mt;
    private TextView nong1;
    private TextView nong2;
    private Spinner num;
    private Spinner num2;
    private RelativeLayout quantian;
    private RelativeLayout rel_delete1;
    private RelativeLayout rel_delete2;
    private RelativeLayout rel_delete3;
    private RelativeLayout rel_delete4;
    private ImageView remindimg;
    private long remindtime;
    private int repeat2016_frequency;
    private String repeat_week;
    private ImageView repeatimg;
    private Spinner sp1;
    private ImageView starttimeimg;
    /**
     * Last text seen by whichever of the four label watchers fired. All four share it, so each
     * relies on its own onTextChanged running just before its afterTextChanged for the same edit.
     */
    private CharSequence temp;
    private RelativeLayout tixing;
    private TextView todaytext;
    private TextView tomorrow;
    private TextView tv_cfjiezhi;
    private TextView tv_chongfu;
    private TextView tv_cxsj;
    private TextView tv_jiezhi;
    private TextView tv_kaishi;
    private TextView tv_tixing;
    private TextView tv_zdy;
    private String weekxs;
    private Spinner xs;
    private String xs_chongfu;
    private RelativeLayout zdy;
    /**
     * Solar start text in the form "yyyy-MM-dd HH:mm". "0" (the initial value) or "" (after the
     * delete button) means no start, and the start dialog then proposes a default instead of
     * parsing this string. changestarttime rewrites it from sjc_kaishi.
     */
    private String kaishih = "0";
    /**
     * All-day start text, in "yyyy-MM-dd HH:mm" form from the today and tomorrow buttons or with
     * seconds from the custom dialog; changetime accepts both forms.
     */
    private String kaishiallh = "0";
    private String chongfuh = "";
    /**
     * Solar due text, kept like kaishih. "0" or "" sends the due dialog to its proposal branch,
     * and changeduetime rewrites it from sjc_jiezhi.
     */
    private String jiezhih = "0";
    /**
     * All-day end text. The custom date dialog reads its date part to preselect the picker, and
     * "0" or "" makes that dialog start on today.
     */
    private String jiezhiallh = "0";
    /**
     * Repeat end as "yyyy-MM-dd 23:59:59". It stays "" until showRepeatFinish confirms a date, and
     * that dialog then starts on today.
     */
    private String jiezhih_repeat = "";
    /**
     * Lunar label of the repeat end; in lunar mode its part before the space is shown in
     * tv_cfjiezhi.
     */
    private String jiezhinh_repeat = "";
    /**
     * True while the all-day switch is on. The finish handler then sends the all-day range in
     * place of the timed start and due, and the reminder and repeat dialogs work on sjc_kaishiall
     * instead of sjc_kaishi.
     */
    private boolean kgzt = false;
    /**
     * Lunar form of the start: the lunar year, month and day names, a space, then "HH:mm". It is
     * shown instead of kaishih when sfnls is 1; in solar mode it holds only the space and the
     * time.
     */
    private String kaishinh = "";
    private String jiezhinh = "";
    private String kaishiallnh = "";
    private String jiezhiallnh = "";
    /**
     * Leap-month flag passed to every LunarCalendar.lunarToSolar call. The lunar switch handlers
     * set it from element 6 of ChinaDate.calElement when lunar mode is turned on; otherwise it
     * keeps its last value.
     */
    private boolean run = false;
    /**
     * Labels of the twelve 5-minute slots. setNumberPickerTextSize limits the TimePicker's minute
     * spinner to indexes 0 to 11 showing these labels, so the picker's minute value is a slot
     * index: index 3 is "15", and minuts[index] turns it back into text.
     */
    private String[] minuts = new String[]{"00", "05", "10", "15", "20", "25",
            "30", "35", "40", "45", "50", "55"};
    /**
     * Repeat interval as a numeric string. ChangeCycle and getCycle treat "0" and "1" alike as
     * every single unit. initData and showRepeat2 parse it with Integer.parseInt, so it must stay
     * numeric.
     */
    private String repeat_every = "0";
    /**
     * Duration in seconds, shown in minutes. -1 marks an all-day item: getView switches the screen
     * to all-day on it, and the finish handler sends it for all-day results. While it is nonzero,
     * changing the start moves the due, and confirming a due recomputes it.
     */
    private long cxsj_zh = 0L;//持续时间
    /**
     * Repeat mode index as getCycle numbers it: 0 none, 1 to 4 daily to yearly, 5 a custom
     * interval. The repeat dialog's dismissal copies repeat into it, and showRepeat2's done sets
     * it to 5.
     */
    private long position_chongfu = 10000L;
    /**
     * Repeat end as Unix seconds, 0 when none. The finish handler rejects a nonzero value earlier
     * than the start of a repeating item.
     */
    private long sjc_jiezhi_repeat = 0L;
    /**
     * "-1" means no repeat limit, "0" means the repeat ends at sjc_jiezhi_repeat, and a positive
     * number is a repeat count from showRepeatFinish2. getView chooses the repeat-end row and
     * label from it.
     */
    private String Repeat_num = "-1";
    /**
     * Reminder lead in seconds, as text: "0" no reminder, "1" remind at start, otherwise the
     * number of seconds before the start. onCreate replaces an incoming "2" with a computed
     * default. Integer.parseInt and Long.parseLong read it in several places, so it must stay
     * numeric.
     */
    private String tixingh = "600";
    /**
     * Chosen weekdays for weekly repeats, index 0 Sunday to 6 Saturday. weekSetOnClickListener
     * toggles it and it is kept across dialog openings. The done handlers turn it into
     * repeat_week, such as "1|3|" for Monday and Wednesday.
     */
    private boolean[] multi_week = {false, false, false, false, false, false, false};
    /**
     * Monthly anchor pair used like radio buttons: [0] is the same day of the month, [1] is the
     * month end. showRepeat2 forces [1] when the start falls on day 28 or later.
     */
    private boolean[] multi_yue = {true, false};
    /**
     * All-day reminder clock choice in seconds: 24 hours minus the chosen hour, from 18 × 3600 for
     * 6:00 down to 15 × 3600 for 9:00.
     */
    private int qttq1 = 0;
    /**
     * All-day reminder days-before part in seconds, 0 for the day itself up to 7 × 86400. The
     * all-day dialog's done button stores qttq1 + qttq2 in tixingh.
     */
    private int qttq2 = 0;
    /**
     * Texts of the two all-day spinner choices, joined into the reminder label on done.
     */
    private String qttqxs1 = "";
    private String qttqxs2 = "";
    /**
     * Empty array handed to each CenterDialogGeneral built here.
     */
    private int[] listens = new int[0];
    /**
     * 1 while the lunar calendar is in use, 0 otherwise. It is one field for the whole activity:
     * the switch inside any picker dialog flips it, it changes how every label is formatted, and
     * it goes back to the caller as the sfnls extra.
     */
    private int sfnls = 0;
    /**
     * Instance used only for its getFreeTime lookups when the start or due dialog proposes a
     * default.
     */
    private HomeActivity homeActivity = new HomeActivity();
    /**
     * Watches the start label. Besides showing the start's delete button, it keeps the due in
     * step: when the label becomes non-empty while a duration and a start exist, the due is set to
     * start + duration. changestarttime writes this label, so every reformatted start passes
     * through here.
     */
    private TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete1.setVisibility(View.VISIBLE);
                // 有持续时间时，按开始时间重新计算结束时间
                if (ChooseTimeActivity.this.cxsj_zh != 0L && ChooseTimeActivity.sjc_kaishi != 0L) {
                    ChooseTimeActivity.sjc_jiezhi = ChooseTimeActivity.sjc_kaishi + ChooseTimeActivity.this.cxsj_zh;
                    // changeduetime only writes tv_jiezhi, which fires watcher2 rather than this
                    // watcher, so this update does not loop back.
                    ChooseTimeActivity.this.changeduetime();
                }
            } else {
                ChooseTimeActivity.this.rel_delete1.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    /**
     * watcher2 to watcher4 only show or hide the delete button beside the due, duration and
     * repeat-end labels as those labels become empty or not.
     */
    private TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete2.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete2.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    private TextWatcher watcher3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete3.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete3.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };
    private TextWatcher watcher4 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            ChooseTimeActivity.this.temp = sequence;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (ChooseTimeActivity.this.temp.length() > 0) {
                ChooseTimeActivity.this.rel_delete4.setVisibility(View.VISIBLE);
            } else {
                ChooseTimeActivity.this.rel_delete4.setVisibility(View.GONE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    };

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registration with ActivityManage, paired with removeActivity in onDestroy.
        ActivityManage.addActivity(this);
        setContentView(R.layout.choosetime);
        // Every value except the two remind flags arrives as a string extra. getString returns
        // null for a missing key, and Long.parseLong and Integer.parseInt then throw, so the
        // caller must supply all of them.
        Bundle extras = getIntent().getExtras();
        // 毫秒转为秒
        sjc_kaishi = Long.parseLong(extras.getString("starttime")) / 1000L;
        sjc_jiezhi = Long.parseLong(extras.getString("duetime")) / 1000L;
        // The duration extra is already in seconds, unlike the two times above, and -1 marks an
        // all-day item.
        cxsj_zh = Long.parseLong(extras.getString("durationtime"));
        sfnls = Integer.parseInt(extras.getString("sfnls"));
        // Either flag makes getView hide the due, duration and all-day rows, leaving the start.
        isRemind = extras.getBoolean("isRemind", false);
        isReminds = extras.getBoolean("isReminds", false);
        tixingh = extras.getString("remindtime");
        chongfuh = extras.getString("cycle");
        // 默认提醒：按开始时间距现在的间隔选择提醒方式
        if ("2".equals(tixingh)) {
            if ("".equals(chongfuh)) {
                // Example: with the start 1800 s ahead the lead becomes "600", ten minutes before.
                // With the start 300 s ahead, which is within 600, it becomes "1", remind at
                // start. A past start gives "0". A repeating item always gets "600".
                if (sjc_kaishi - System.currentTimeMillis() / 1000L > 600L) {
                    tixingh = "600";
                } else if (sjc_kaishi - System.currentTimeMillis() / 1000L > 0L) {
                    tixingh = "1";
                } else {
                    tixingh = "0";
                }
            } else {
                tixingh = "600";
            }
        }
        // Both repeat values must be numeric-safe strings: initData parses repeat_every and
        // ChangeCycle reads repeat_week.
        repeat_every = extras.getString("repeatevery");
        repeat_week = extras.getString("repeatweek");
        // The repeat end is used as given, in seconds, with no division.
        sjc_jiezhi_repeat = Long.parseLong(extras.getString("repeatduetime"));
        Repeat_num = extras.getString("repeatnum");
        // These arrays must be loaded before initData, which formats labels through dayNames and
        // builds the repeat-end dialog from repeatdatafinish.
        dayNames = getResources().getStringArray(R.array.weeksa);
        repeatdatafinish = getResources().getStringArray(R.array.repeatdatafinish);
        repeatdata = getResources().getStringArray(R.array.repeatdata);
        repeatdata2 = getResources().getStringArray(R.array.repeatdata2);
        // Until the user confirms a timed reminder, confirming a new start picks the lead
        // automatically.
        isChooseRemindTime = false;
        // The all-day bounds start unset on each opening; getView fills them for an all-day item.
        sjc_kaishiall = 0L;
        sjc_jiezhiall = 0L;
        // Order matters. initView binds the views. initData formats the start, due and duration
        // and fills kaishih and jiezhih. getView copies those into the all-day state and styles
        // the screen. init attaches listeners and sets the delete buttons from the labels already
        // filled.
        initView();
        initData();
        getView();
        init();
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        // Binds every view field; all later steps rely on these being set.
        main = (RelativeLayout) findViewById(R.id.main);
        allcontent = (RelativeLayout) findViewById(R.id.allcontent);
        kaishi = (RelativeLayout) findViewById(R.id.createaction_time_kaishi);
        jiezhi = (RelativeLayout) findViewById(R.id.createaction_time_jiezhi);
        chongfu = (RelativeLayout) findViewById(R.id.createaction_repeat_chongfu);
        rel_delete1 = (RelativeLayout) findViewById(R.id.rel_delete1);
        rel_delete2 = (RelativeLayout) findViewById(R.id.rel_delete2);
        rel_delete3 = (RelativeLayout) findViewById(R.id.rel_delete3);
        rel_delete4 = (RelativeLayout) findViewById(R.id.rel_delete4);
        jt = (RelativeLayout) findViewById(R.id.createaction_time_jt);
        mt = (RelativeLayout) findViewById(R.id.createaction_time_mt);
        zdy = (RelativeLayout) findViewById(R.id.createaction_time_zdy);
        cxsj1 = (RelativeLayout) findViewById(R.id.createaction_repeat_cxsj);
        tixing = (RelativeLayout) findViewById(R.id.tixing);
        quantian = (RelativeLayout) findViewById(R.id.createaction_time_qt);
        cfjiezhi = (RelativeLayout) findViewById(R.id.createaction_repeat_jzsj);
        finish = (TextView) findViewById(R.id.finish);
        tv_kaishi = (TextView) findViewById(R.id.createaction_time_tv_kaishi);
        tv_jiezhi = (TextView) findViewById(R.id.createaction_time_tv_jiezhi);
        tv_zdy = (TextView) findViewById(R.id.createaction_time_tv_zdy);
        tv_cxsj = (TextView) findViewById(R.id.createaction_repeat_tv_cxsj);
        tv_chongfu = (TextView) findViewById(R.id.createaction_repeat_tv_chongfu);
        tv_cfjiezhi = (TextView) findViewById(R.id.createaction_repeat_tv_jzsj);
        tv_tixing = (TextView) findViewById(R.id.createaction_tv_tixing);
        alldaytext = (TextView) findViewById(R.id.alldaytext);
        todaytext = (TextView) findViewById(R.id.todaytext);
        tomorrow = (TextView) findViewById(R.id.tomorrow);
        nong1 = (TextView) findViewById(R.id.nong1);
        nong2 = (TextView) findViewById(R.id.nong2);
        back = (TextView) findViewById(R.id.back);
        im_jt1 = (ImageView) findViewById(R.id.createaction_time_img_jt_nocheck);
        im_jt2 = (ImageView) findViewById(R.id.createaction_time_img_jt_check);
        im_mt1 = (ImageView) findViewById(R.id.createaction_time_img_mt_nocheck);
        im_mt2 = (ImageView) findViewById(R.id.createaction_time_img_mt_check);
        collectbox_switch = (ImageView) findViewById(R.id.collectbox_switch);
        starttimeimg = (ImageView) findViewById(R.id.starttimeimg);
        alldayimg = (ImageView) findViewById(R.id.alldayimg);
        deleteimg = (ImageView) findViewById(R.id.deleteimg);
        delete2 = (ImageView) findViewById(R.id.delete2);
        deleteimg3 = (ImageView) findViewById(R.id.deleteimg3);
        deleteimg4 = (ImageView) findViewById(R.id.deleteimg4);
        remindimg = (ImageView) findViewById(R.id.remindimg);
        repeatimg = (ImageView) findViewById(R.id.repeatimg);
        createaction_cf = (LinearLayout) findViewById(R.id.createaction_cf);
        createaction_qt = (LinearLayout) findViewById(R.id.createaction_qt);
        cfzj = (LinearLayout) findViewById(R.id.createaction_repeat_cfzujian);
        cleartime = (TextView) findViewById(R.id.cleartime);
    }

    /**
     * Turns the incoming values into screen state: repeat row index, duration label, repeat label
     * and index, row visibility, and the formatted due and start.
     */
    private void initData() {
        // 重复周期：d 天, w 周, m 月, y 年
        switch (this.chongfuh) {
            case "d":
                repeat = 1;
                break;
            case "w":
                repeat = 2;
                break;
            case "m":
                repeat = 3;
                break;
            case "y":
                repeat = 4;
                break;
            default:
                repeat = 0;
                break;
        }
        // The duration label is blank only when duration, start and due are all 0. Otherwise it
        // shows whole minutes by integer division, so 5400 s shows 90 and an all-day -1 shows 0.
        if (cxsj_zh == 0L && sjc_kaishi == 0L && sjc_jiezhi == 0L) {
            tv_cxsj.setText("");
        } else {
            tv_cxsj.setText(cxsj_zh / 60L + getResources().getString(R.string.minute));
        }
        // getCycle returns an index string, for example "3" for a monthly cycle with interval 0 or
        // 1. It returns an unknown cycle letter unchanged, and Integer.parseInt then throws.
        xs_chongfu = ChangeCycle(this.chongfuh, Integer.parseInt(repeat_every), repeat_week);
        position_chongfu = Integer.parseInt(getCycle(this.chongfuh, Integer.parseInt(repeat_every), repeat_week));
        // Reset here; getView sets the real repeat-end row from Repeat_num afterwards.
        position_chongfufinish = 0;
        // The repeat row is only offered once a start exists, and the repeat-end group cfzj also
        // needs a cycle.
        if (sjc_kaishi != 0L) {
            chongfu.setVisibility(View.VISIBLE);
            if (!this.chongfuh.equals("") && !this.chongfuh.equals(null)) {
                cfzj.setVisibility(View.VISIBLE);
            } else {
                cfzj.setVisibility(View.GONE);
            }
        } else {
            chongfu.setVisibility(View.GONE);
        }
        // The due is formatted before the start. changestarttime then changes tv_kaishi, whose
        // watcher may recompute the due from the duration and format it again.
        if (sjc_jiezhi != 0L) {
            changeduetime();
        }
        if (sjc_kaishi != 0L) {
            changestarttime();
        }
        // Built once, starting on row "0", and before init because init registers this dialog's
        // dismiss listener.
        centerDialogRepeatDue = new CenterDialogGeneral(this, R.layout.general_item, listens,
                String.valueOf(position_chongfufinish), repeatdatafinish, 31);
    }

    /**
     * Wires every control. The handlers share the static time fields and the strings kaishih and
     * jiezhih, so a value confirmed in one dialog becomes the starting value of the next.
     */
    private void init(){
        /*collectclear*/
        cleartime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //close the activity
                setResult(2);
                // Clear returns result code 2 with no Intent. overridePendingTransition(0, 0)
                // turns off the closing animation, as on every exit here.
                Config.ischooseTime=true;
                finish();
                overridePendingTransition(0,0);
            }
        });

        /*collectfinish*/
        finish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {


                //close the activity
                Intent intent = new Intent();
                // The all-day range replaces the timed values. cxsj_zh is set to 86399 first
                // because changestarttime changes the start label, and watcher1 then sets due =
                // start + 86399, the last second of that day (midnight + 86399 is 23:59:59).
                // cxsj_zh then becomes -1, the all-day marker that is sent back.
                if(kgzt){
                    sjc_kaishi=sjc_kaishiall;
                    sjc_jiezhi=sjc_jiezhiall;
                    cxsj_zh=86399;
                    changestarttime();
                    changeduetime();
                    cxsj_zh=-1;
                }
                // Rejected with a toast saying the due must be later than the start: a repeating
                // item with neither start nor due, or a due earlier than the start. In both cases
                // the screen stays open.
                if(!"".equals(chongfuh)&&sjc_kaishi==0&&sjc_jiezhi==0||sjc_jiezhi!=0&&sjc_kaishi>sjc_jiezhi){
                    Toast.makeText(ChooseTimeActivity.this,"截止时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                }else {
                    // A repeat end before the start is rejected the same way; 0 means no end date
                    // and passes.
                    if(!"".equals(chongfuh)&&sjc_jiezhi_repeat>0&&sjc_jiezhi_repeat<sjc_kaishi){
                        Toast.makeText(ChooseTimeActivity.this,"重复截止时间必须大于开始时间",Toast.LENGTH_SHORT).show();
                    }else {

                        // A weekly cycle with no chosen days uses the weekday of the start, or of
                        // the due when there is no start. DataUtil.getWeek is given milliseconds.
                        if("w".equals(chongfuh)&&"".equals(repeat_week)){
                            if(sjc_kaishi==0){
                                repeat_week= String.valueOf(DataUtil.getWeek(sjc_jiezhi*1000));
                            }else {
                                repeat_week= String.valueOf(DataUtil.getWeek(sjc_kaishi*1000));
                            }
                        }
                        // For repeating items these checks only warn that the reminder time has
                        // passed; the result is still returned. With a start, only a lead over 1 s
                        // is tested: a start 300 s away with a 600 s lead would remind 300 s in
                        // the past.
                        if (!"".equals(chongfuh)){
                            if((sjc_kaishi==0)){
                                if(!(sjc_jiezhi==0)&& (Integer.parseInt(tixingh))>0){
                                    ToastUtil.showLong("设置的提醒时间已过！");
                                }

                            }else {
                                if((Integer.parseInt(tixingh))>1){
                                    if((sjc_kaishi-Integer.parseInt(tixingh))<=System.currentTimeMillis()/1000){
                                        ToastUtil.showLong("设置的提醒时间已过！");

                                    }
                                }

                            }
                        }

                        // The times, duration and repeat end go back as long extras and sfnls as
                        // an int, although they arrived as strings, so the caller must read them
                        // with the matching getters.
                        intent.putExtra("starttime", sjc_kaishi);
                        intent.putExtra("duetime", sjc_jiezhi);
                        intent.putExtra("durationtime", cxsj_zh);
                        intent.putExtra("sfnls",sfnls);
                        intent.putExtra("remindtime", tixingh);
                        intent.putExtra("cycle", chongfuh);
                        intent.putExtra("repeatevery",repeat_every);
                        intent.putExtra("repeatweek", repeat_week);
                        intent.putExtra("repeatduetime", sjc_jiezhi_repeat);
                        intent.putExtra("repeatnum", Repeat_num);
                        // Result code 1 carries the edited values.
                        setResult(1, intent);
                        Config.ischooseTime=true;
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            }
        });

        /*back*/
        back.setOnClickListener(new View.OnClickListener(){

            // Back returns result code 3 with no data, meaning nothing changed.
            @Override
            public void onClick(View view) {
                //close the activity
                setResult(3);
                finish();
                overridePendingTransition(0,0);
            }
        });

        // A tap on the outer layout cancels the same way as back, with result code 3.
        main.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //close the activity
                setResult(3);
                finish();
                overridePendingTransition(0,0);
            }
        });

        //all-day button
        collectbox_switch.setOnClickListener(new View.OnClickListener(){
            //all-day button
            @Override
            public void onClick(View view) {
                //all-day button
                if(!kgzt){
                    // Turning all-day on swaps the timed panel for the all-day panel, and with no
                    // all-day range yet it selects today through the today button's handler.
                    changeSwitchOn(collectbox_switch);
                    createaction_qt.setVisibility(View.VISIBLE);
                    createaction_cf.setVisibility(View.GONE);
                    kgzt=true;
                    // With no all-day date chosen yet, today is selected.
                    if(sjc_kaishiall==0){
                        jt.performClick();
                    }
                }else {
                    // Turning it off only swaps the panels back; the all-day range stays for a
                    // later switch-on.
                    HomeActivity.switchOff(collectbox_switch);
                    createaction_qt.setVisibility(View.GONE);
                    createaction_cf.setVisibility(View.VISIBLE);
                    kgzt=false;

                }
            }
        });
        //the start time's small delete button

        tv_kaishi.addTextChangedListener(watcher1);
        // The watchers fire only on later edits, so each delete button is first set from the label
        // initData already filled.
        if(tv_kaishi.getText().toString().equals("")||tv_kaishi.getText().toString().equals(null)){
            rel_delete1.setVisibility(View.GONE);
        }else{
            rel_delete1.setVisibility(View.VISIBLE);
        }

        tv_jiezhi.addTextChangedListener(watcher2);
        if(tv_jiezhi.getText().toString().equals("")||tv_jiezhi.getText().toString().equals(null)){
            rel_delete2.setVisibility(View.GONE);
        }else{
            rel_delete2.setVisibility(View.VISIBLE);
        }

        tv_cxsj.addTextChangedListener(watcher3);
        if(tv_cxsj.getText().toString().equals("")||tv_cxsj.getText().toString().equals(null)){
            rel_delete3.setVisibility(View.GONE);
        }else{
            rel_delete3.setVisibility(View.VISIBLE);
        }

        tv_cfjiezhi.addTextChangedListener(watcher4);
        if(tv_cfjiezhi.getText().toString().equals("")||tv_cfjiezhi.getText().toString().equals(null)){
            rel_delete4.setVisibility(View.GONE);
        }else{
            rel_delete4.setVisibility(View.VISIBLE);
        }


        // Deleting the start also drops the duration and hides the reminder row; the due stays.
        // kaishih becomes "", so the start dialog next proposes a default.
        rel_delete1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                tv_kaishi.setText("");
                sjc_kaishi=0;
                kaishih="";
                tixing.setVisibility(View.GONE);
                rel_delete1.setVisibility(View.GONE);
                tv_cxsj.setText("");
                cxsj_zh=0;
                rel_delete3.setVisibility(View.GONE);
            }

        });
        /*the end time's small delete button*/
        rel_delete2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Deleting the due also drops the duration; the start stays.
                tv_jiezhi.setText("");
                sjc_jiezhi=0;
                jiezhih="";
                rel_delete2.setVisibility(View.GONE);
                tv_cxsj.setText("");
                cxsj_zh=0;
                rel_delete3.setVisibility(View.GONE);
            }

        });
        /*the duration's small delete button*/
        rel_delete3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Deleting the duration also clears the due, the reverse of the due's delete
                // button; the start stays.
                tv_cxsj.setText("");
                cxsj_zh=0;
                rel_delete3.setVisibility(View.GONE);
                tv_jiezhi.setText("");
                sjc_jiezhi=0;
                jiezhih="";
                rel_delete2.setVisibility(View.GONE);
            }

        });

        // Clears the repeat end date and sets Repeat_num to "0", the end-date mode with no date.
        rel_delete4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                tv_cfjiezhi.setText("");
                sjc_jiezhi_repeat=0;
                Repeat_num="0";
                rel_delete4.setVisibility(View.GONE);
            }

        });

        /*set the start time*/
        kaishi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Start picker. It opens on the current start when kaishih holds one, otherwise on
                // a proposal from free time. Confirming writes kaishih and sjc_kaishi, fills a
                // default duration, moves the due and picks a reminder lead.
                final CustomDialog.Builder builder = new CustomDialog.Builder(ChooseTimeActivity.this);
                final View textEntryView = View.inflate(ChooseTimeActivity.this, R.layout.datetimepicker, null);

                final DatePicker datePicker=(DatePicker) textEntryView.findViewById(R.id.dpPicker);
                TimePicker timePicker=(TimePicker) textEntryView.findViewById(R.id.tpPicker);
                final TextView dptext=(TextView) textEntryView.findViewById(R.id.dptext);
                final TextView nl_switch_text=(TextView) textEntryView.findViewById(R.id.nlxztext);
                final ImageView nl_switch1=(ImageView) textEntryView.findViewById(R.id.nl_switch);

                // Header text colour follows the theme value: below 100 it uses a fixed grey,
                // otherwise the black_body colour.
                if(HomeActivity.getRealThemeColor()<100){
                    dptext.setTextColor(0xffbbbbbb);
                    nl_switch_text.setTextColor(0xffbbbbbb);
                }else {
                    dptext.setTextColor(getColor(R.color.black_body));
                    nl_switch_text.setTextColor(getColor(R.color.black_body));
                }



                builder.setContentView(textEntryView);
                timePicker.setIs24HourView(true);

                // rightNow holds the proposed start in milliseconds, starting from now.
                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());
                // No start yet, so a default is searched in free time.
                if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){
                    // DAYSTARTTIME is matched against Config.default_starttimestr and mapped to
                    // the default_starttimeint entry in seconds. With no match, or a 0 entry, 5 ×
                    // 60 × 60 = 18000 s is used. The loop has no break, so the last match wins.
                    String defaultstarttimestr= UserSharedPreferences.getString("DAYSTARTTIME");
                    long defaultstarttimeint=0;
                    for (int i=0;i<Config.default_starttimestr.length;i++) {
                        if (defaultstarttimestr.equals(Config.default_starttimestr[i])){
                            defaultstarttimeint = Config.default_starttimeint[i];
                        }
                    }
                    if (defaultstarttimeint==0){
                        defaultstarttimeint=5*60*60;
                    }
                    if(jiezhih.equals("0")||jiezhih.equals("")||jiezhih.equals(null)){
                        if(cxsj_zh==0){
                            FreeTime ktsj;
                            // The search starts from now when Config.toptime equals
                            // DataUtil.timeToNowTime of the current time, otherwise from
                            // Config.toptime / 1000 plus that offset. Either point is rounded down
                            // to 5 minutes: 36123 s / 300 = 120, × 300 = 36000.
                            if(Config.toptime==DataUtil.timeToNowTime(System.currentTimeMillis())){
                                ktsj=homeActivity.getFreeTime(System.currentTimeMillis()/1000/5/60*5*60);
                            }else {
                                ktsj=homeActivity.getFreeTime( ((Config.toptime/1000+defaultstarttimeint)/5/60*5*60));
                            }
                            // The free slot's start is in seconds and is scaled to milliseconds;
                            // its length becomes the duration shown in minutes.
                            rightNow.setTimeInMillis(ktsj.getStartTime()*1000);
                            cxsj_zh=ktsj.getDurationTime();
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else {
                            // With a duration already set, the search is given it and the duration
                            // is kept.
                            FreeTime ktsj;
                            if(Config.toptime==DataUtil.timeToNowTime(System.currentTimeMillis())){
                                ktsj=homeActivity.getFreeTime(System.currentTimeMillis()/1000/5/60*5*60,cxsj_zh);
                            }else {
                                ktsj=homeActivity.getFreeTime( ((Config.toptime/1000+defaultstarttimeint)/5/60*5*60),cxsj_zh);
                            }
                            rightNow.setTimeInMillis(ktsj.getStartTime()*1000);
                        }
                    }else {

                        // A due exists but no duration: the same free-time search fills both start
                        // and duration.
                        if(cxsj_zh==0){
                            FreeTime ktsj;
                            if(Config.toptime==DataUtil.timeToNowTime(System.currentTimeMillis())){
                                ktsj=homeActivity.getFreeTime(System.currentTimeMillis()/1000/5/60*5*60);
                            }else {
                                ktsj=homeActivity.getFreeTime( ((Config.toptime/1000+defaultstarttimeint)/5/60*5*60));
                            }
                            rightNow.setTimeInMillis(ktsj.getStartTime()*1000);
                            cxsj_zh=ktsj.getDurationTime();
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else {
                            // Due and duration known: the start is worked back as due − duration,
                            // so due 39600 and duration 1800 give 37800.
                            rightNow.setTimeInMillis((sjc_jiezhi-cxsj_zh)*1000);
                        }
                    }
                    // The date is formatted and parsed again only to read its weekday for the
                    // header.
                    String date=String.format("%d-%02d-%02d",rightNow.get(Calendar.YEAR),
                            rightNow.get(Calendar.MONTH)+1,
                            rightNow.get(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    // DAY_OF_WEEK runs 1 to 7, so the index is 0 to 6; the clamp only guards the
                    // dayNames index.
                    if(dayForWeek1<0){
                        dayForWeek1=0;
                    }

                    // In lunar mode the DatePicker holds the lunar year, month and day, with the
                    // month lowered by 1 for the picker's 0-based month. Element 6 of calElement
                    // flags a leap month, shown with the 闰 prefix. Every later read of the picker
                    // converts back with lunarToSolar.
                    if(sfnls==1){
                        changeSwitchOn(nl_switch1);

                        long[] lunarDate = ChinaDate.calElement(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1,
                                rightNow.get(Calendar.DATE));

                        datePicker.init((int)lunarDate[0], (int)lunarDate[1]-1, (int)lunarDate[2],null);

                        if(lunarDate[6]==1){
                            dptext.setText(lunarDate[0]+getResources().getString(R.string.year)+"闰"+Util.getLunarNameOfMonth((int)lunarDate[1])
                                    +getResources().getString(R.string.mouth)+Util.getLunarNameOfDay((int)lunarDate[2])+" "+dayNames[dayForWeek1]);
                        }else {
                            dptext.setText(lunarDate[0]+getResources().getString(R.string.year)+Util.getLunarNameOfMonth((int)lunarDate[1])
                                    +getResources().getString(R.string.mouth)+Util.getLunarNameOfDay((int)lunarDate[2])+" "+dayNames[dayForWeek1]);
                        }


                    } else {
                        HomeActivity.switchOff(nl_switch1);
                        // In solar mode the picker holds the solar date as it is.
                        datePicker.init(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE), null);
                        dptext.setText(rightNow.get(Calendar.YEAR)+getResources().getString(R.string.year)+(rightNow.get(Calendar.MONTH)+1)
                                +getResources().getString(R.string.mouth)+rightNow.get(Calendar.DATE)+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                    }

                }else {
                    // With an existing start, kaishih's date part before the space is split on "-"
                    // into year, month and day.
                    String date=String.format("%d-%02d-%02d",Integer.parseInt(kaishih.split(" ")[0].split("-")[0]),
                            Integer.parseInt(kaishih.split(" ")[0].split("-")[1]),
                            Integer.parseInt(kaishih.split(" ")[0].split("-")[2]));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek1<0){
                        dayForWeek1=0;
                    }
                    if(sfnls==1) {
                        changeSwitchOn(nl_switch1);
                        String[] dateItems = kaishih.split(" ")[0].split("-");
                        long[] lunarDate = ChinaDate.calElement(Integer.parseInt(dateItems[0]), Integer.parseInt(dateItems[1]),
                                Integer.parseInt(dateItems[2]));

                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);

                        // The start label is also rewritten here, which fires watcher1 again.
                        tv_kaishi.setText(kaishinh+" "+dayNames[DataUtil.getWeek(sjc_kaishi*1000)]);
                        if (lunarDate[6] == 1) {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth((int) lunarDate[1])
                                    + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek1]);
                        } else {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) lunarDate[1])
                                    + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek1]);

                        }
                    } else {

                        HomeActivity.switchOff(nl_switch1);
                        datePicker.init(Integer.parseInt(kaishih.split(" ")[0].split("-")[0]),
                                Integer.parseInt(kaishih.split(" ")[0].split("-")[1])-1, Integer.parseInt(kaishih.split(" ")[0].split("-")[2]),null);
                        tv_kaishi.setText(kaishih+" "+dayNames[DataUtil.getWeek(sjc_kaishi*1000)]);
                        dptext.setText(Integer.parseInt(kaishih.split(" ")[0].split("-")[0])+getResources().getString(R.string.year)
                                +Integer.parseInt(kaishih.split(" ")[0].split("-")[1])+getResources().getString(R.string.mouth)
                                +Integer.parseInt(kaishih.split(" ")[0].split("-")[2])+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                    }
                }

                // Initialising again with the shown date only attaches the listener, so the
                // earlier init calls do not fire it. The listener refreshes the header as the user
                // scrolls, and in lunar mode converts the picked lunar date to solar just to find
                // its weekday.
                datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dateString="";
                        if(sfnls==1){
                            // run is whatever the last lunar switch click left; lunarToSolar needs
                            // it to tell a leap month from the ordinary one.
                            int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            dateString=String.format("%d-%02d-%02d",solarDate[0],
                                    solarDate[1],solarDate[2]);
                        }else {
                            dateString=String.format("%d-%02d-%02d",year,
                                    monthOfYear+1,dayOfMonth);
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek<0){
                            dayForWeek=0;
                        }
                        if (sfnls == 1) {
                            int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                            if(lunarDate[6]==1){
                                dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                            }else {
                                dptext.setText(year + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                            }

                        } else {
                            dptext.setText(year + getResources().getString(R.string.year) + (monthOfYear + 1)
                                    + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                        }

                    }
                });

                // The lunar switch converts the date already in the picker. Turning lunar on
                // converts solar to lunar with calElement and stores the leap flag in run; turning
                // it off converts lunar to solar with lunarToSolar and run. Since sfnls is a
                // field, this also changes how the main screen formats times and what sfnls extra
                // is returned.
                nl_switch1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String dateString="";
                        if(sfnls==0){
                            sfnls=1;
                            nong1.setVisibility(View.VISIBLE);
                            nong2.setVisibility(View.VISIBLE);
                            changeSwitchOn(nl_switch1);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());

                            long[] lunarDate = ChinaDate.calElement(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth());

                            if(lunarDate[6]==0){
                                run=false;
                            }else {
                                run=true;
                            }

                            datePicker.init((int)lunarDate[0], (int)lunarDate[1]-1, (int)lunarDate[2],null);

                        }else {
                            sfnls=0;
                            nong1.setVisibility(View.GONE);
                            nong2.setVisibility(View.GONE);

                            HomeActivity.switchOff(nl_switch1);
                            int[] solarDate1 = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth(), run);
                            datePicker.init(solarDate1[0], solarDate1[1]-1, solarDate1[2],null);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());

                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek1<0){
                            dayForWeek1=0;
                        }

                        if (sfnls == 1) {
                            if(run){
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year)+"闰"+ Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) +
                                        Util.getLunarNameOfDay(datePicker.getDayOfMonth())+" "+dayNames[dayForWeek1]);
                            }else {
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year)+ Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) +
                                        Util.getLunarNameOfDay(datePicker.getDayOfMonth())+" "+dayNames[dayForWeek1]);
                            }

                        } else {
                            dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + (datePicker.getMonth() + 1)
                                    + getResources().getString(R.string.mouth) + datePicker.getDayOfMonth() + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                        }
                        // Each init with a null listener above drops the date listener, so it is
                        // attached again here with the same header logic.
                        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String dateString;
                                if(sfnls==1){
                                    int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    dateString=String.format("%d-%02d-%02d",solarDate[0],
                                            solarDate[1],solarDate[2]);
                                }else {
                                    dateString=String.format("%d-%02d-%02d",year,
                                            monthOfYear+1,dayOfMonth);
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                Date date_xq=new Date();
                                try{
                                    date_xq = sdf.parse(dateString);
                                }catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                calendar.setTime(date_xq);
                                //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                                int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                                if(dayForWeek<0){
                                    dayForWeek=0;
                                }

                                if (sfnls == 1) {
                                    int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                                    if(lunarDate[6]==1){
                                        dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }else {
                                        dptext.setText(year+getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }
                                } else {
                                    dptext.setText(year + getResources().getString(R.string.year)  + (monthOfYear + 1)
                                            + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                                }
                            }
                        });
                    }
                });

                // The minute is set as a slot index because setNumberPickerTextSize limits the
                // minute spinner to minuts. changeminute rounds up, so 14:07 gives slot 2 and
                // shows 14:10. Minutes 56 to 60 become minute 0 of the next hour, so 14:57 shows
                // 15:00.
                if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){
                    timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY));
                    if(rightNow.get(Calendar.MINUTE)>55&&rightNow.get(Calendar.MINUTE)<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY)+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(rightNow.get(Calendar.MINUTE)));
                    }
                }else {
                    // kaishih's time part after the space is split on ":" into hour and minute.
                    String [] times=kaishih.split(" ")[1].split(":");

                    timePicker.setCurrentHour(Integer.parseInt(times[0]));
                    if(Integer.parseInt(times[1])>55&&Integer.parseInt(times[1])<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(Integer.parseInt(times[0])+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(Integer.parseInt(times[1])));
                    }
                }
                // Must follow the minute setup above; after it the minute spinner shows only the
                // twelve 5-minute labels.
                setNumberPickerTextSize(timePicker);
                builder.setTitle(getResources().getString(R.string.settingstarttime));
                builder.setPositiveButton(getResources().getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        // Without a duration, the default comes from the ACTIONDURATIONTIME
                        // preference: "1" to "6" give 15, 30, 45, 60, 90 and 120 minutes in
                        // seconds. "0" and any other value leave it 0.
                        if(cxsj_zh==0){
                            switch (UserSharedPreferences.getString("ACTIONDURATIONTIME")){
                                case "0":
                                    cxsj_zh=0;
                                    break;
                                case "1":
                                    cxsj_zh=900;
                                    break;
                                case "2":
                                    cxsj_zh=1800;
                                    break;
                                case "3":
                                    cxsj_zh=2700;
                                    break;
                                case "4":
                                    cxsj_zh=3600;
                                    break;
                                case "5":
                                    cxsj_zh=5400;
                                    break;
                                case "6":
                                    cxsj_zh=3600*2;
                                    break;
                            }
                        }

                        // Shows whole minutes, e.g. 2700 s as 45.
                        tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));

                        StringBuffer sb = new StringBuffer();

                        // In lunar mode the picker's lunar date is converted to solar, so kaishih
                        // is always a solar "yyyy-MM-dd HH:mm" string.
                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,datePicker.getDayOfMonth(), run);
                            sb.append(String.format("%d-%02d-%02d",
                                    solarDate[0],
                                    solarDate[1],
                                    solarDate[2]));

                        }else {
                            sb.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                        }

                        sb.append(" ");;
                        // Hours below 10 get a leading zero, so 9 becomes "09" and the text keeps
                        // the "yyyy-MM-dd HH:mm" shape used everywhere else.
                        if(timePicker.getCurrentHour()<10){
                            sb.append("0");
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }else {
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }

                        // getCurrentMinute returns a slot index here, and minuts turns slot 3 into
                        // "15".
                        sb.append(minuts[timePicker.getCurrentMinute()]);

                        kaishih=sb.toString();

                        // With a start in place, the reminder and repeat rows become usable.
                        tixing.setVisibility(View.VISIBLE);
                        chongfu.setVisibility(View.VISIBLE);

                        // changetime gives Unix seconds. changestarttime then reformats the label,
                        // which lets watcher1 move the due as well.
                        sjc_kaishi=changetime(kaishih);

                        changestarttime();

                        // due = start + duration; start 36000 with duration 2700 gives 38700.
                        if(cxsj_zh!=0 && sjc_kaishi!=0){
                            sjc_jiezhi=sjc_kaishi+cxsj_zh;
                            changeduetime();
                        }
                        //start time set without a manually chosen reminder time: adaptive reminder by default
                        if(!isChooseRemindTime){
                            // Example: a start 1200 s ahead is over 600, so the lead is "600", ten
                            // minutes before. A start 60 s ahead gives "1", remind at start. A
                            // past start gives "0", no reminder.
                            long nowtime = System.currentTimeMillis() / 1000;
                            if((sjc_kaishi - nowtime) > 600){
                                tixingh = "600";
                                tv_tixing.setText(getResources().getString(R.string.before)+"10"+getResources().getString(R.string.minute));
                            } else if((sjc_kaishi - nowtime) > 1){
                                tixingh = "1";
                                tv_tixing.setText(getResources().getString(R.string.remindstart));
                            } else {
                                tixingh = "0";
                                tv_tixing.setText(getResources().getString(R.string.noremind));
                            }
                        }

                        dialog.cancel();
                    }
                });
                builder.setNegativeButton(
                        getResources().getString(R.string.cancal), new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create(1).show();
            }
        });
        /*set the due time*/
        jiezhi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Due picker, the counterpart of the start dialog. Its proposal comes from the
                // start and duration. Confirming writes jiezhih and sjc_jiezhi, then either
                // recomputes the duration from the start or works the start back from the
                // duration.
                final CustomDialog.Builder builder = new CustomDialog.Builder(ChooseTimeActivity.this);
                final View textEntryView = View.inflate(ChooseTimeActivity.this, R.layout.datetimepicker, null);

                final DatePicker datePicker=(DatePicker) textEntryView.findViewById(R.id.dpPicker);
                final TimePicker timePicker=(TimePicker) textEntryView.findViewById(R.id.tpPicker);
                final TextView nl_switch_text=(TextView) textEntryView.findViewById(R.id.nlxztext);
                final TextView dptext=(TextView) textEntryView.findViewById(R.id.dptext);
                final ImageView nl_switch=(ImageView) textEntryView.findViewById(R.id.nl_switch);



                if(HomeActivity.getRealThemeColor()<100){
                    dptext.setTextColor(0xffbbbbbb);
                    nl_switch_text.setTextColor(0xffbbbbbb);
                }else {
                    dptext.setTextColor(getColor(R.color.black_body));
                    nl_switch_text.setTextColor(getColor(R.color.black_body));
                }

                builder.setContentView(textEntryView);
                timePicker.setIs24HourView(true);

                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());

                if(jiezhih.equals("0")||jiezhih.equals("")||jiezhih.equals(null)){
                    String defaultstarttimestr= UserSharedPreferences.getString("DAYSTARTTIME");
                    long defaultstarttimeint=0;
                    for (int i=0;i<Config.default_starttimestr.length;i++) {
                        if (defaultstarttimestr.equals(Config.default_starttimestr[i])){
                            defaultstarttimeint = Config.default_starttimeint[i];
                        }
                    }
                    // Neither start nor due: the proposal is the next 5-minute mark after now.
                    if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){

                        // In seconds: 36123 / 300 = 120, plus 1, × 300 = 36300, then scaled to
                        // milliseconds.
                        rightNow.setTimeInMillis((System.currentTimeMillis() / 1000 / 5 / 60 + 1) * 5 * 60 * 1000);

                    }else {
                        // A start without a duration: the proposal is the end of the free slot
                        // found from the start, or the start itself when that slot's due is 0, and
                        // the slot's length becomes the duration.
                        if(cxsj_zh==0){
                            FreeTime ktsj=homeActivity.getFreeTime(sjc_kaishi);
                            if(ktsj.getDueTime()==0){
                                rightNow.setTimeInMillis(sjc_kaishi*1000);
                            }else {
                                rightNow.setTimeInMillis(ktsj.getDueTime()*1000);
                            }
                            cxsj_zh=ktsj.getDurationTime();
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else {
                            // A start and a duration: the proposal is start + duration.
                            rightNow.setTimeInMillis((sjc_kaishi+cxsj_zh)*1000);
                        }
                    }
                    String date=String.format("%d-%02d-%02d",rightNow.get(Calendar.YEAR),
                            rightNow.get(Calendar.MONTH)+1,
                            rightNow.get(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek<0){
                        dayForWeek=0;
                    }
                    // Lunar mode fills the picker with the lunar date of the proposal, as in the
                    // start dialog.
                    if(sfnls==1){
                        changeSwitchOn(nl_switch);

                        long[] lunarDate = ChinaDate.calElement(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1,
                                rightNow.get(Calendar.DATE));

                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);

                        if(lunarDate[6]==1){
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);

                        }else {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);
                        }

                    } else {
                        HomeActivity.switchOff(nl_switch);
                        datePicker.init(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE), null);
                        dptext.setText(rightNow.get(Calendar.YEAR)+getResources().getString(R.string.year) +
                                (rightNow.get(Calendar.MONTH)+1)+getResources().getString(R.string.mouth)+rightNow.get(Calendar.DATE)
                                +getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                    }
                }else {
                    // An existing due is parsed from jiezhih's date part, like the start.
                    String date=String.format("%d-%02d-%02d",Integer.parseInt(jiezhih.split(" ")[0].split("-")[0]),
                            Integer.parseInt(jiezhih.split(" ")[0].split("-")[1]),
                            Integer.parseInt(jiezhih.split(" ")[0].split("-")[2]));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek1<0){
                        dayForWeek1=0;
                    }
                    if(sfnls==1){
                        changeSwitchOn(nl_switch);

                        String[] dateItems = jiezhih.split(" ")[0].split("-");
                        long[] lunarDate = ChinaDate.calElement(Integer.parseInt(dateItems[0]), Integer.parseInt(dateItems[1]),
                                Integer.parseInt(dateItems[2]));
                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);

                        tv_jiezhi.setText(jiezhinh+" "+dayNames[DataUtil.getWeek(sjc_jiezhi*1000)]);

                        if(lunarDate[6]==1){
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek1]);

                        }else {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek1]);
                        }

                    } else {
                        HomeActivity.switchOff(nl_switch);
                        datePicker.init(Integer.parseInt(jiezhih.split(" ")[0].split("-")[0]),
                                Integer.parseInt(jiezhih.split(" ")[0].split("-")[1])-1,
                                Integer.parseInt(jiezhih.split(" ")[0].split("-")[2]),null);

                        tv_jiezhi.setText(jiezhih+" "+dayNames[DataUtil.getWeek(sjc_jiezhi*1000)]);
                        dptext.setText(Integer.parseInt(jiezhih.split(" ")[0].split("-")[0])+getResources().getString(R.string.year)+
                                Integer.parseInt(jiezhih.split(" ")[0].split("-")[1])+getResources().getString(R.string.mouth)+
                                Integer.parseInt(jiezhih.split(" ")[0].split("-")[2])+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                    }
                }

                // The same header refresh as in the start dialog, converting lunar input to solar
                // for the weekday.
                datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dateString="";
                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            dateString=String.format("%d-%02d-%02d",solarDate[0],
                                    solarDate[1],solarDate[2]);
                        }else {
                            dateString=String.format("%d-%02d-%02d",year,
                                    monthOfYear+1,dayOfMonth);
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek<0){
                            dayForWeek=0;
                        }

                        if (sfnls == 1) {
                            int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                            if(lunarDate[6]==1){
                                dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                            }else {
                                dptext.setText(year+getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                            }
                        } else {
                            dptext.setText(year +getResources().getString(R.string.year) + (monthOfYear + 1)
                                    +getResources().getString(R.string.mouth) +dayOfMonth+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                        }
                    }
                });

                // The same lunar conversion as in the start dialog; it also flips sfnls for the
                // whole screen.
                nl_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String dateString="";
                        if(sfnls==0){
                            sfnls=1;
                            nong1.setVisibility(View.VISIBLE);
                            nong2.setVisibility(View.VISIBLE);
                            changeSwitchOn(nl_switch);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());

                            long[] lunarDate = ChinaDate.calElement(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth());
                            if(lunarDate[6]==0){
                                run=false;
                            }else {
                                run=true;
                            }

                            datePicker.init((int)lunarDate[0], (int)lunarDate[1]-1, (int)lunarDate[2],null);

                        }else {
                            sfnls=0;
                            nong1.setVisibility(View.GONE);
                            nong2.setVisibility(View.GONE);
                            HomeActivity.switchOff(nl_switch);
                            int[] solarDate1 = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),run);
                            datePicker.init(solarDate1[0], solarDate1[1]-1, solarDate1[2],null);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());
                        }


                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek1<0){
                            dayForWeek1=0;
                        }
                        if (sfnls == 1) {
                            if(run){
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) +"闰"+ Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(datePicker.getDayOfMonth())+dayNames[dayForWeek1]);

                            }else {
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(datePicker.getDayOfMonth())+dayNames[dayForWeek1]);

                            }

                        } else {
                            dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + (datePicker.getMonth() + 1)
                                    +getResources().getString(R.string.mouth) +datePicker.getDayOfMonth()+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                        }

                        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String dateString;
                                if(sfnls==1){
                                    int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    dateString=String.format("%d-%02d-%02d",solarDate[0],
                                            solarDate[1],solarDate[2]);
                                }else {
                                    dateString=String.format("%d-%02d-%02d",year,
                                            monthOfYear+1,dayOfMonth);
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                Date date_xq=new Date();
                                try{
                                    date_xq = sdf.parse(dateString);
                                }catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                calendar.setTime(date_xq);
                                //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                                int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                                if(dayForWeek<0){
                                    dayForWeek=0;
                                }
                                if (sfnls == 1) {
                                    int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                                    if(lunarDate[6]==1){
                                        dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }else {
                                        dptext.setText(year+getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }
                                } else {
                                    dptext.setText(year +getResources().getString(R.string.year) + (monthOfYear + 1)
                                            +getResources().getString(R.string.mouth) +dayOfMonth+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                                }
                            }
                        });
                    }
                });

                // The due's minute uses the same slot rounding: 10:52 gives slot 11, shown as
                // 10:55, and 10:58 shows 11:00.
                if(jiezhih.equals("0")||jiezhih.equals("")||jiezhih.equals(null)){
                    timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY));
                    if(rightNow.get(Calendar.MINUTE)>55&&rightNow.get(Calendar.MINUTE)<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY)+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(rightNow.get(Calendar.MINUTE)));
                    }
                }else {
                    String [] times=jiezhih.split(" ")[1].split(":");

                    timePicker.setCurrentHour(Integer.parseInt(times[0]));
                    if(Integer.parseInt(times[1])>55&&Integer.parseInt(times[1])<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(Integer.parseInt(times[0])+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(Integer.parseInt(times[1])));
                    }
                }
                setNumberPickerTextSize(timePicker);
                builder.setTitle(getResources().getString(R.string.settingduetime));
                builder.setPositiveButton(getResources().getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        StringBuffer sb = new StringBuffer();

                        // The due string is always solar, converted from the lunar picker when
                        // sfnls is 1.
                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,datePicker.getDayOfMonth(), run);
                            long[] lunarDate = ChinaDate.calElement(solarDate[0], solarDate[1],
                                    solarDate[2]);

                            sb.append(String.format("%d-%02d-%02d",
                                    solarDate[0],
                                    solarDate[1],
                                    solarDate[2]));
                        }else {
                            sb.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                        }
                        sb.append(" ");;
                        if(timePicker.getCurrentHour()<10){
                            sb.append("0");
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }else {
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }

                        sb.append(minuts[timePicker.getCurrentMinute()]);

                        jiezhih=sb.toString();

                        if(sfnls==1){
                            tv_jiezhi.setText(jiezhinh+" "+dayNames[DataUtil.getWeek(sjc_jiezhi*1000)]);
                        }else {
                            tv_jiezhi.setText(jiezhih+" "+dayNames[DataUtil.getWeek(sjc_jiezhi*1000)]);
                        }

                        // changeduetime then rewrites the due label from the new stamp, with the
                        // minute rounded up to a 5-minute slot.
                        sjc_jiezhi=changetime(jiezhih);

                        changeduetime();
                        //with a start time, recompute the duration; otherwise work the start time back from the duration
                        if(sjc_kaishi>0){
                            // Example: start 36000 and due 39600 give 3600 s, shown as 60 minutes.
                            // A due before the start makes this negative, and the finish handler
                            // refuses that case.
                            cxsj_zh=sjc_jiezhi-sjc_kaishi;
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else{
                            if (cxsj_zh>0){
                                // With no start but a duration, the start becomes due − duration
                                // and is formatted.
                                sjc_kaishi=sjc_jiezhi-cxsj_zh;
                                changestarttime();
                            }
                        }
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton(
                        getResources().getString(R.string.cancal), new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create(1).show();
            }
        });
        quantian.setVisibility(View.VISIBLE);
        /*today*/
        jt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                im_jt1.setVisibility(View.GONE);
                im_jt2.setVisibility(View.VISIBLE);
                im_mt1.setVisibility(View.VISIBLE);
                im_mt2.setVisibility(View.GONE);
                tv_zdy.setText(getResources().getString(R.string.zdy));
                // Today: the all-day range runs from local midnight M to M + 86399. Both ends pass
                // through "yyyy-MM-dd HH:mm" text, which drops the seconds, so changetime's
                // fallback pattern returns M + 86340 (23:59:00) for the end.
                Calendar calendar = Calendar.getInstance();

                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.MILLISECOND,0);

                String sj1 = Long.toString(calendar.getTimeInMillis() / 1000);
                kaishiallh = timeStamp2Date(sj1,"yyyy-MM-dd HH:mm");

                String sj2 = Long.toString(calendar.getTimeInMillis() /1000+24*60*60 - 1);
                jiezhiallh = timeStamp2Date(sj2,"yyyy-MM-dd HH:mm");
                sjc_kaishiall=changetime(kaishiallh);
                sjc_jiezhiall=changetime(jiezhiallh);
            }
        });
        /*tomorrow*/
        mt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                im_jt1.setVisibility(View.VISIBLE);
                im_jt2.setVisibility(View.GONE);
                im_mt1.setVisibility(View.GONE);
                im_mt2.setVisibility(View.VISIBLE);
                tv_zdy.setText(getResources().getString(R.string.zdy));
                // Tomorrow: both ends shift by 86400 s, giving M + 86400 to M + 172799, which the
                // minute-only text turns into M + 172740.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.MILLISECOND,0);
                String sj1 = Long.toString(calendar.getTimeInMillis() / 1000+24*60*60);
                kaishiallh = timeStamp2Date(sj1, "yyyy-MM-dd HH:mm");
                String sj2 = Long.toString(calendar.getTimeInMillis() / 1000 + 48*60*60 - 1);
                jiezhiallh = timeStamp2Date(sj2, "yyyy-MM-dd HH:mm");
                sjc_kaishiall=changetime(kaishiallh);
                sjc_jiezhiall=changetime(jiezhiallh);
            }
        });
        /*custom*/
        zdy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                im_jt1.setVisibility(View.VISIBLE);
                im_jt2.setVisibility(View.GONE);
                im_mt1.setVisibility(View.VISIBLE);
                im_mt2.setVisibility(View.GONE);
                // Custom all-day date, a date-only picker. It opens on the current all-day end, or
                // today when there is none. Confirming sets the range to 00:00:00 and 23:59:59 of
                // the picked day, so the end is start + 86399.
                final CustomDialog.Builder builder = new CustomDialog.Builder(ChooseTimeActivity.this);
                final View textEntryView = View.inflate(ChooseTimeActivity.this, R.layout.datetimepicker, null);

                final DatePicker datePicker=(DatePicker) textEntryView.findViewById(R.id.dpPicker);
                final TimePicker timePicker=(TimePicker) textEntryView.findViewById(R.id.tpPicker);
                final TextView dptext=(TextView) textEntryView.findViewById(R.id.dptext);
                final TextView nl_switch_text=(TextView) textEntryView.findViewById(R.id.nlxztext);
                final ImageView nl_switch=(ImageView) textEntryView.findViewById(R.id.nl_switch);


                if(HomeActivity.getRealThemeColor()<100){
                    dptext.setTextColor(0xffbbbbbb);
                    nl_switch_text.setTextColor(0xffbbbbbb);
                }else {
                    dptext.setTextColor(getColor(R.color.black_body));
                    nl_switch_text.setTextColor(getColor(R.color.black_body));
                }
                timePicker.setVisibility(View.GONE);

                builder.setContentView(textEntryView);
                timePicker.setIs24HourView(true);

                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());
                // No all-day end chosen yet, so the picker opens on today.
                if (jiezhiallh.equals("0") || jiezhiallh.equals("") || jiezhiallh.equals(null)) {
                    String date = String.format("%d-%02d-%02d", rightNow.get(Calendar.YEAR),
                            rightNow.get(Calendar.MONTH) + 1,
                            rightNow.get(Calendar.DAY_OF_MONTH));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek<0){
                        dayForWeek=0;
                    }
                    if (sfnls == 1) {
                        changeSwitchOn(nl_switch);
                        long[] lunarDate = ChinaDate.calElement(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1,
                                rightNow.get(Calendar.DATE));
                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);

                        if(lunarDate[6]==1){
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) +"闰"+ Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);

                        }else {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);
                        }

                    } else {

                        HomeActivity.switchOff(nl_switch);
                        datePicker.init(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE), null);
                        dptext.setText(rightNow.get(Calendar.YEAR) + getResources().getString(R.string.year) + (rightNow.get(Calendar.MONTH) + 1)
                                + getResources().getString(R.string.mouth) + rightNow.get(Calendar.DATE) + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                    }
                } else {
                    String[] jzsj= jiezhiallh.split(" ");
                    String date=String.format("%d-%02d-%02d",Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[0]),
                            Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[1]),Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[2]));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    Date date_xq=new Date();
                    try{
                        date_xq = sdf.parse(date);
                    }catch (ParseException e) {
                        e.printStackTrace();
                    }
                    calendar.setTime(date_xq);
                    //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                    int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek<0){
                        dayForWeek=0;
                    }
                    if (sfnls == 1) {
                        changeSwitchOn(nl_switch);

                        long[] lunarDate = ChinaDate.calElement(Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[0]),
                                Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[1]),
                                Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[2]));
                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);
                        // In lunar mode the custom label shows the date part of jiezhiallnh.
                        String[] jzsjnl= jiezhiallnh.split(" ");
                        tv_zdy.setText(jzsjnl[0]);

                        if(lunarDate[6]==1){
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + "闰"+Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);

                        }else {
                            dptext.setText(lunarDate[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) lunarDate[1]) +
                                    getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) lunarDate[2])+" "+dayNames[dayForWeek]);
                        }

                    } else {
                        HomeActivity.switchOff(nl_switch);
                        datePicker.init(Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[0]),
                                Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[1])-1, Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[2]),null);
                        tv_zdy.setText(jzsj[0]);
                        dptext.setText(Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[0])+getResources().getString(R.string.year)+
                                Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[1])+getResources().getString(R.string.mouth)+
                                Integer.parseInt(jiezhiallh.split(" ")[0].split("-")[2])+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                    }

                }
                datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String dateString="";
                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            dateString=String.format("%d-%02d-%02d",solarDate[0],
                                    solarDate[1],solarDate[2]);
                        }else {
                            dateString=String.format("%d-%02d-%02d",year,
                                    monthOfYear+1,dayOfMonth);
                        }
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek<0){
                            dayForWeek=0;
                        }

                        if (sfnls == 1) {
                            int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                            if(lunarDate[6]==1){
                                dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);

                            }else {
                                dptext.setText(year + getResources().getString(R.string.year)  + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                        getResources().getString(R.string.mouth)  + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                            }

                        } else {
                            dptext.setText(year + getResources().getString(R.string.year)  + (monthOfYear + 1)
                                    + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                        }
                    }
                });

                nl_switch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String dateString="";
                        if(sfnls==0){
                            sfnls=1;
                            nong1.setVisibility(View.VISIBLE);
                            nong2.setVisibility(View.VISIBLE);
                            changeSwitchOn(nl_switch);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());

                            long[] lunarDate = ChinaDate.calElement(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth());

                            if(lunarDate[6]==0){
                                run=false;
                            }else {
                                run=true;
                            }

                            datePicker.init((int)lunarDate[0], (int)lunarDate[1]-1, (int)lunarDate[2],null);

                        }else {
                            sfnls=0;
                            nong1.setVisibility(View.GONE);
                            nong2.setVisibility(View.GONE);
                            HomeActivity.switchOff(nl_switch);
                            int[] solarDate1 = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth(), run);
                            datePicker.init(solarDate1[0], solarDate1[1]-1, solarDate1[2],null);

                            dateString=String.format("%d-%02d-%02d",datePicker.getYear(),
                                    datePicker.getMonth()+1,datePicker.getDayOfMonth());
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        Date date_xq=new Date();
                        try{
                            date_xq = sdf.parse(dateString);
                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                        calendar.setTime(date_xq);
                        //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                        int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                        if(dayForWeek1<0){
                            dayForWeek1=0;
                        }
                        if (sfnls == 1) {
                            if(run){
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + "闰"+Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) +  Util.getLunarNameOfDay(datePicker.getDayOfMonth())+" "+dayNames[dayForWeek1]);
                            }else {
                                dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(datePicker.getMonth() + 1) +
                                        getResources().getString(R.string.mouth) +  Util.getLunarNameOfDay(datePicker.getDayOfMonth())+" "+dayNames[dayForWeek1]);
                            }

                        } else {
                            dptext.setText(datePicker.getYear() + getResources().getString(R.string.year) + (datePicker.getMonth() + 1)
                                    + getResources().getString(R.string.mouth) + datePicker.getDayOfMonth() + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                        }
                        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String dateString;
                                if(sfnls==1){
                                    int[] solarDate = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    dateString=String.format("%d-%02d-%02d",solarDate[0],
                                            solarDate[1],solarDate[2]);
                                }else {
                                    dateString=String.format("%d-%02d-%02d",year,
                                            monthOfYear+1,dayOfMonth);
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar calendar = Calendar.getInstance();
                                Date date_xq=new Date();
                                try{
                                    date_xq = sdf.parse(dateString);
                                }catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                calendar.setTime(date_xq);
                                //Day of the week: Sunday is the first day of the week, so for use in China one is subtracted here, i.e. 0 is Sunday.
                                int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                                if(dayForWeek<0){
                                    dayForWeek=0;
                                }
                                if (sfnls == 1) {
                                    int[] solarDate1 = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                                    long[] lunarDate = ChinaDate.calElement(solarDate1[0], solarDate1[1], solarDate1[2]);
                                    if(lunarDate[6]==1){
                                        dptext.setText(year + getResources().getString(R.string.year)+"闰" + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }else {
                                        dptext.setText(year+getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) +
                                                getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth)+" "+dayNames[dayForWeek]);
                                    }
                                } else {
                                    dptext.setText(year + getResources().getString(R.string.year) + (monthOfYear + 1)
                                            + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date)+"  "+dayNames[dayForWeek]);
                                }
                            }
                        });
                    }
                });
                builder.setTitle(getResources().getString(R.string.settingduetime));
                builder.setPositiveButton(getResources().getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        StringBuffer sb = new StringBuffer();
                        // The lunar parts stay empty in solar mode, so jiezhiallnh then begins
                        // with the space and holds only the time.
                        String lunarMouth="";
                        String lunarDay="";
                        String lunarYear="";
                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,datePicker.getDayOfMonth(), run);
                            long[] lunarDate = ChinaDate.calElement(solarDate[0], solarDate[1],
                                    solarDate[2]);
                            lunarMouth=lunarDate[6]==1?"闰"+Util.getLunarNameOfMonth((int) lunarDate[1])+getResources().getString(R.string.mouth):
                                    Util.getLunarNameOfMonth((int) lunarDate[1])+
                                            getResources().getString(R.string.mouth);
                            lunarYear=lunarDate[0]+getResources().getString(R.string.year);
                            lunarDay=Util.getLunarNameOfDay((int) lunarDate[2]);
                            sb.append(String.format("%d-%02d-%02d",
                                    solarDate[0],
                                    solarDate[1],
                                    solarDate[2]));
                        }else {
                            sb.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                        }
                        sb.append(" ");;
                        // The end of the range is the day's last second, which changetime parses
                        // with its seconds pattern.
                        sb.append(23).append(":");
                        sb.append(59).append(":");
                        sb.append(59);

                        jiezhiallnh=lunarYear+lunarMouth+lunarDay+" "+"23:59:59";
                        jiezhiallh=sb.toString();

                        String[] jzsj= jiezhiallh.split(" ");
                        String[] jzsjnl= jiezhiallnh.split(" ");
                        if(sfnls==1) {
                            tv_zdy.setText(jzsjnl[0]);
                        }else {
                            tv_zdy.setText(jzsj[0]);
                        }

                        // The start string is built the same way with 00:00:00.
                        StringBuffer sb1 = new StringBuffer();

                        if(sfnls==1){
                            int[] solarDate = LunarCalendar.lunarToSolar(datePicker.getYear(), datePicker.getMonth() + 1,datePicker.getDayOfMonth(), run);
                            sb1.append(String.format("%d-%02d-%02d",
                                    solarDate[0],
                                    solarDate[1],
                                    solarDate[2]));
                        }else {
                            sb1.append(String.format("%d-%02d-%02d",
                                    datePicker.getYear(),
                                    datePicker.getMonth() + 1,
                                    datePicker.getDayOfMonth()));
                        }
                        sb1.append(" ");;
                        sb1.append("00".toString()).append(":");
                        sb1.append("00".toString()).append(":");
                        sb1.append("00".toString());

                        kaishiallnh=lunarYear+lunarMouth+lunarDay+" "+"00:00:00";

                        kaishiallh=sb1.toString();

                        // Both ends in Unix seconds; the finish handler copies them into the start
                        // and due when all-day is on.
                        sjc_kaishiall=changetime(kaishiallh);
                        sjc_jiezhiall=changetime(jiezhiallh);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton(
                        getResources().getString(R.string.cancal), new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create(1).show();

            }
        });
        /*reminder*/
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With all-day on, this opens a clock-time and days-before chooser. Otherwise it
                // opens the timed lead editor, which needs a future start unless the item repeats.
                if(kgzt){
                    Calendar rightNow=Calendar.getInstance();
                    rightNow.set(Calendar.HOUR_OF_DAY,0);
                    rightNow.set(Calendar.SECOND,0);
                    rightNow.set(Calendar.MINUTE,0);
                    rightNow.set(Calendar.MILLISECOND,0);

                    // nowdaytime is today's local midnight in seconds; the whole days from it to
                    // the all-day start decide how many days-before options there are.
                    final long nowdaytime=rightNow.getTimeInMillis() / 1000;

                    String msg_remind="";
                    if(sjc_kaishiall>=nowdaytime){
                        // zs is the number of days until the all-day start; the cast applies to
                        // the difference before the division. zs 0 or 1 offers only the day
                        // itself, zs 3 offers the day plus 1 and 2 days before, and anything past
                        // 7 stops at 7 days before.
                        int zs=(int) (sjc_kaishiall-nowdaytime)/86400;
                        if(zs<=1){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" ";
                        }else if(zs<=2){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" ";
                        }else if(zs<=3){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" ";
                        }else if(zs<=4){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" ";
                        }else if(zs<=5){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"4"
                                    +getResources().getString(R.string.day)+" ";
                        }else if(zs<=6){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"4"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"5"
                                    +getResources().getString(R.string.day)+" ";
                        }else if(zs<=7){
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"4"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"5"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"6"
                                    +getResources().getString(R.string.day)+" "
                            ;
                        }else {
                            msg_remind = " "+getResources().getString(R.string.remindt)+" , "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"4"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"5"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"6"
                                    +getResources().getString(R.string.day)+" , "
                                    +getResources().getString(R.string.before)+"7"
                                    +getResources().getString(R.string.day)+" ";
                        }
                    }else {
                        msg_remind = " "+getResources().getString(R.string.remindt)+" ";
                    }

                    // Splitting on "," keeps the spaces around each entry, so the spinner listener
                    // compares against the same padded strings.
                    String [] num_data2 = msg_remind.split(",");

                    AlertDialog allDayDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
                    allDayDialog.show();
                    Window window2 = allDayDialog.getWindow();
                    window2.setContentView(R.layout.remind_dialog2);
                    allDayDialog.show();
                    allDayDialog.getWindow().setContentView(R.layout.remind_dialog2);
                    Button wancheng2=(Button)window2.findViewById(R.id.wancheng);
                    allDayDialog.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                    // Reset on each opening so a choice from an earlier opening is not reused.
                    qttq1=0;
                    qttq2=0;
                    qttqxs1="";
                    qttqxs2="";
                    num = (Spinner)window2.findViewById (R.id.num);
                    num2= (Spinner)window2.findViewById (R.id.num2);
                    // Clock choices map to 24 hours minus the hour: 6:00 gives 18 × 3600 = 64800,
                    // and 9:00 gives 54000.
                    String [] num_data={" 6:00 "," 7:00 "," 8:00 "," 9:00 "};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChooseTimeActivity.this,R.layout.myspinner2,num_data);
                    num.setAdapter(adapter);
                    num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                            qttqxs1=num_data[position];
                            if(num_data[position].equals(" 6:00 ")){
                                qttq1=18 * 3600;
                            }else if(num_data[position].equals(" 7:00 ")){
                                qttq1=17 * 3600;
                            } else if(num_data[position].equals(" 8:00 ")){
                                qttq1= 16 * 3600;
                            }else if(num_data[position].equals(" 9:00 ")){
                                qttq1= 15 * 3600;
                            }

                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(ChooseTimeActivity.this,R.layout.myspinner2,num_data2);
                    num2.setAdapter(adapter2);
                    num2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                            // Days-before choices map to whole days in seconds, 0 for the day
                            // itself.
                            qttqxs2=num_data2[position];
                            if(num_data2[position].equals(" "+getResources().getString(R.string.remindt)+" ")){
                                qttq2= 0;
                            } else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"1"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"2"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 2*24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"3"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 3*24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"4"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 4*24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"5"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 5*24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"6"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 6*24 * 3600;
                            }else if(num_data2[position].equals(" "+getResources().getString(R.string.before)+"7"
                                    +getResources().getString(R.string.day)+" ")){
                                qttq2= 7*24 * 3600;
                            }

                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    wancheng2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View clicked) {
                            // The stored lead is the clock part plus the days: 1 day before at
                            // 8:00 gives 86400 + 57600 = 144000.
                            tixingh=String.valueOf(qttq1+qttq2);

                            tv_tixing.setText(qttqxs2+"  "+qttqxs1+getResources().getString(R.string.remind));

                            allDayDialog.dismiss();
                        }
                    });
                } else {
                    // A timed reminder needs a start. A start already in the past blocks it only
                    // for a non-repeating item; a repeating item can still get a lead.
                    if (sjc_kaishi>0){
                        if(sjc_kaishi-System.currentTimeMillis()/1000<=0&&"".equals(chongfuh)){
                            ToastUtil.showLong("开始时间已过期,无法设置提醒！");
                        }else {
                            // The lead editor opens at 360 dp wide.
                            AlertDialog remindDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
                            remindDialog.show();
                            // remindtime is a working copy. The step buttons change it, and only
                            // done or remind-at-start write tixingh.
                            remindtime=Long.parseLong(tixingh);
                            Window window = remindDialog.getWindow();
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.width = DataUtil.dpToPx(getResources(),360);
                            window.setAttributes(params);
                            window.setContentView(R.layout.reminddialog);
                            Button wancheng1=(Button)window.findViewById(R.id.wancheng);
                            Button remindstart=(Button)window.findViewById(R.id.remindstart);

                            // The remind-at-start button is shown only while the start is more
                            // than 1 s ahead.
                            if(sjc_kaishi-System.currentTimeMillis()/1000>1){
                                remindstart.setVisibility(View.VISIBLE);
                            }else {
                                remindstart.setVisibility(View.GONE);
                            }

                            FrameLayout allcontent=(FrameLayout) window.findViewById(R.id.allcontent);
                            TextView durtimestr = (TextView) window.findViewById(R.id.durtimestr);
                            TextView addfiveminute= (TextView) window.findViewById(R.id.addfiveminute);
                            TextView removefiveminute  = (TextView) window.findViewById(R.id.removefiveminute);
                            TextView addhalfhour = (TextView) window.findViewById(R.id.addhalfhour);
                            TextView removehalfhour = (TextView) window.findViewById(R.id.removehalfhour);
                            TextView addhour = (TextView) window.findViewById(R.id.addhour);
                            TextView removehour = (TextView) window.findViewById(R.id.removehour);
                            TextView addday = (TextView) window.findViewById(R.id.addday);
                            TextView removeday = (TextView) window.findViewById(R.id.removeday);

                            // Dialog colours follow the theme value. Below 100 it indexes
                            // Config.defaultcolor directly; 111 uses black_text; any other value
                            // indexes Config.defaultcolor at value − 100.
                            if(HomeActivity.getRealThemeColor()<100){
                                remindstart.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()]);
                                wancheng1.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()]);
                                durtimestr.setTextColor(0xff212121);
                                addfiveminute.setTextColor(0xff212121);
                                removefiveminute.setTextColor(0xff212121);
                                addhalfhour.setTextColor(0xff212121);
                                removehalfhour.setTextColor(0xff212121);
                                addhour.setTextColor(0xff212121);
                                removehour.setTextColor(0xff212121);
                                addday.setTextColor(0xff212121);
                                removeday.setTextColor(0xff212121);
                                allcontent.setBackgroundResource(R.drawable.radius_white_8dp);
                            }else {
                                allcontent.setBackgroundColor(getColor(R.color.black_body));
                                durtimestr.setTextColor(getColor(R.color.black_text));
                                addfiveminute.setTextColor(getColor(R.color.black_text));
                                removefiveminute.setTextColor(getColor(R.color.black_text));
                                addhalfhour.setTextColor(getColor(R.color.black_text));
                                removehalfhour.setTextColor(getColor(R.color.black_text));
                                addhour.setTextColor(getColor(R.color.black_text));
                                removehour.setTextColor(getColor(R.color.black_text));
                                addday.setTextColor(getColor(R.color.black_text));
                                removeday.setTextColor(getColor(R.color.black_text));
                                if(HomeActivity.getRealThemeColor()==111){
                                    remindstart.setTextColor(getColor(R.color.black_text));
                                    wancheng1.setTextColor(getColor(R.color.black_text));
                                }else {
                                    remindstart.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()-100]);
                                    wancheng1.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()-100]);
                                }


                            }

                            String msg_remind;
                            // The current lead as text. "0" and "1" have fixed wording; other
                            // values are split into days, hours and minutes, so 5400 reads 1 hour
                            // 30 minutes and 90000 reads 1 day 1 hour.
                            switch (tixingh){
                                case "0":
                                    msg_remind = "提醒时间：" + getResources().getString(R.string.noremind);
                                    break;
                                case "1":
                                    msg_remind = "提醒时间：" + getResources().getString(R.string.remindstart);
                                    break;
                                default:
                                    msg_remind = "提醒时间：" + "提前";
                                    long days = Long.parseLong(tixingh) / 24 / 3600;
                                    if (days > 0) {
                                        msg_remind += days + "天";
                                    }
                                    long dayseconds = days * 24 * 3600;
                                    int hours = (int) (Long.parseLong(tixingh) - dayseconds) / 3600;
                                    if (hours > 0) {
                                        msg_remind += hours + "个小时";
                                    }
                                    int minutes = (int) (Long.parseLong(tixingh) - dayseconds - hours * 3600) / 60;
                                    if (minutes > 0) {
                                        msg_remind += minutes + "分钟";
                                    }
                                    msg_remind += "提醒";
                                    break;
                            }

                            durtimestr.setText(msg_remind);


                            addfiveminute.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    // A lead of 1 (remind at start) counts as 0 before adding, so
                                    // one 5-minute step gives 300 rather than 301.
                                    if(remindtime==1){
                                        remindtime=0;
                                    }
                                    remindtime+=300;
                                    // For a non-repeating item, a step that would put the reminder
                                    // before now is undone with a toast. Start 1000 s ahead and
                                    // lead 900: +300 gives 1200, start − 1200 is in the past, so
                                    // the lead returns to 900.
                                    if ("".equals(chongfuh)){
                                        if(sjc_kaishi-remindtime<System.currentTimeMillis()/1000){
                                            remindtime-=300;
                                            ToastUtil.showLong("提醒时间已过期,无法设置！");
                                        }
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            removefiveminute.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {

                                    // Subtracting never goes below 0: a lead of 200 minus 300
                                    // becomes 0, no reminder.
                                    if(remindtime>300){
                                        remindtime-=300;
                                    }else {
                                        remindtime=0;
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            addhalfhour.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    if(remindtime==1){
                                        remindtime=0;
                                    }
                                    remindtime+=1800;
                                    if ("".equals(chongfuh)){
                                        if(sjc_kaishi-remindtime<System.currentTimeMillis()/1000){
                                            remindtime-=1800;
                                            ToastUtil.showLong("提醒时间已过期,无法设置！");
                                        }
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            removehalfhour.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {

                                    if(remindtime>1800){
                                        remindtime-=1800;
                                    }else {
                                        remindtime=0;
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            addhour.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    if(remindtime==1){
                                        remindtime=0;
                                    }
                                    remindtime+=3600;
                                    if ("".equals(chongfuh)){
                                        if(sjc_kaishi-remindtime<System.currentTimeMillis()/1000){
                                            remindtime-=3600;
                                            ToastUtil.showLong("提醒时间已过期,无法设置！");
                                        }
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            removehour.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {

                                    if(remindtime>3600){
                                        remindtime-=3600;
                                    }else {
                                        remindtime=0;
                                    }
                                    changeRemindText(remindtime,durtimestr);

                                }
                            });
                            addday.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    if(remindtime==1){
                                        remindtime=0;
                                    }
                                    // Day steps of 86400 s follow the same undo rule, so a
                                    // non-repeating start 20 hours away cannot take a one-day
                                    // lead.
                                    remindtime+=86400;
                                    if ("".equals(chongfuh)){
                                        if(sjc_kaishi-remindtime<System.currentTimeMillis()/1000){
                                            remindtime-=86400;
                                            ToastUtil.showLong("提醒时间已过期,无法设置！");
                                        }
                                    }
                                    changeRemindText(remindtime,durtimestr);
                                }
                            });
                            removeday.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {

                                    if(remindtime>86400){
                                        remindtime-=86400;
                                    }else {
                                        remindtime=0;
                                    }
                                    changeRemindText(remindtime,durtimestr);

                                }
                            });
                            // Remind-at-start stores "1" and closes without setting
                            // isChooseRemindTime, so a later start change still picks the lead
                            // automatically.
                            remindstart.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    tixingh="1";
                                    String remindstr=getResources().getString(R.string.remindstart);

                                    tv_tixing.setText(remindstr);
                                    remindDialog.dismiss();

                                }
                            });

                            // Done stores the edited lead, shows it like the dialog text without
                            // its prefix, and sets isChooseRemindTime so later start changes keep
                            // this lead.
                            wancheng1.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    tixingh=String.valueOf(remindtime);
                                    String remindstr1;
                                    switch (tixingh){
                                        case "0":
                                            remindstr1 = "" + getResources().getString(R.string.noremind);
                                            break;
                                        case "1":
                                            remindstr1 = "" + getResources().getString(R.string.remindstart);
                                            break;
                                        default:
                                            remindstr1 = "" + "提前";
                                            long days = Long.parseLong(tixingh) / 24 / 3600;
                                            if (days > 0) {
                                                remindstr1 += days + "天";
                                            }
                                            long dayseconds = days * 24 * 3600;
                                            int hours = (int) (Long.parseLong(tixingh) - dayseconds) / 3600;
                                            if (hours > 0) {
                                                remindstr1 += hours + "个小时";
                                            }
                                            int minutes = (int) (Long.parseLong(tixingh) - dayseconds - hours * 3600) / 60;
                                            if (minutes > 0) {
                                                remindstr1 += minutes + "分钟";
                                            }
                                            remindstr1 += "提醒";
                                            break;
                                    }
                                    tv_tixing.setText(remindstr1);
                                    isChooseRemindTime = true;
                                    remindDialog.dismiss();
                                }
                            });
                        }
                    }else {
                        ToastUtil.showLong("没有开始时间,无法设置提醒！");
                    }
                }

            }
        });

        /*repeat*/
        chongfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat row: opens a fresh list dialog, solar or lunar according to sfnls,
                // preselected at repeat.
                if(sfnls==1){
                    centerDialogRepeat=new CenterDialogGeneral(ChooseTimeActivity.this,R.layout.general_item,listens,String.valueOf(repeat),repeatdata2,30);
                }else {
                    centerDialogRepeat=new CenterDialogGeneral(ChooseTimeActivity.this,R.layout.general_item,listens,String.valueOf(repeat),repeatdata,30);
                }
                centerDialogRepeat.show();

                centerDialogRepeat.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        // Every dismissal first clears the weekly days and the interval, then
                        // applies the row now held in repeat.
                        repeat_week="";
                        repeat_every="0";
                        // The row becomes the mode index. In lunar mode rows 1 and 2 are monthly
                        // and yearly. In solar mode rows 1 to 4 are daily to yearly, row 2 also
                        // opens the weekday picker, and row 5 opens the custom dialog, whose unit
                        // spinner sets chongfuh.
                        position_chongfu=repeat;
                        if(sfnls==1){
                            tv_chongfu.setText(repeatdata2[repeat]);
                            switch (repeat){
                                case 0:
                                    chongfuh="";
                                    cfzj.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    chongfuh="m";
                                    cfzj.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    chongfuh="y";
                                    cfzj.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }else {
                            tv_chongfu.setText(repeatdata[repeat]);
                            switch (repeat){
                                case 0:
                                    chongfuh="";
                                    cfzj.setVisibility(View.GONE);
                                    break;
                                case 1:
                                    chongfuh="d";
                                    cfzj.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    chongfuh="w";
                                    cfzj.setVisibility(View.VISIBLE);
                                    showRepeat();
                                    break;
                                case 3:
                                    chongfuh="m";
                                    cfzj.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    chongfuh="y";
                                    cfzj.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    showRepeat2();
                                    break;
                            }
                        }
                    }
                });
            }
        });
        /*repeat end time*/
        cfjiezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The repeat-end row reuses the dialog built in initData; its dismiss listener is
                // at the end of init.
                centerDialogRepeatDue.show();
            }
        });

        /*duration*/
        cxsj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the soft keyboard; any exception, such as having no focused view, is
                // swallowed.
                try {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    //hide the soft keyboard
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }catch (Exception e){

                }

                // Duration editor with 5-minute, half-hour and hour steps. The steps change
                // cxsj_zh directly, and only done moves the due or start to match.
                AlertDialog durationDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
                durationDialog.show();
                Window window = durationDialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = DataUtil.dpToPx(getResources(),300);
                window.setAttributes(params);
                window.setContentView(R.layout.cxsjdialog);
                Button wancheng= (Button) window.findViewById(R.id.wancheng);
                FrameLayout allcontent=(FrameLayout) window.findViewById(R.id.allcontent);

                TextView durtimestr = (TextView) window.findViewById(R.id.durtimestr);
                TextView addminute= (TextView) window.findViewById(R.id.addminute);
                TextView removeminute  = (TextView) window.findViewById(R.id.removeminute);
                TextView addhalf = (TextView) window.findViewById(R.id.addhalf);
                TextView removehalf = (TextView) window.findViewById(R.id.removehalf);
                TextView addhour = (TextView) window.findViewById(R.id.addhour);
                TextView removehour = (TextView) window.findViewById(R.id.removehour);

                if(HomeActivity.getRealThemeColor()<100){
                    wancheng.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()]);
                    durtimestr.setTextColor(0xff212121);
                    addminute.setTextColor(0xff212121);
                    removeminute.setTextColor(0xff212121);
                    addhalf.setTextColor(0xff212121);
                    removehalf.setTextColor(0xff212121);
                    addhour.setTextColor(0xff212121);
                    removehour.setTextColor(0xff212121);
                    allcontent.setBackgroundResource(R.drawable.radius_white_8dp);
                }else {
                    allcontent.setBackgroundColor(getColor(R.color.black_body));
                    durtimestr.setTextColor(getColor(R.color.black_text));
                    addminute.setTextColor(getColor(R.color.black_text));
                    removeminute.setTextColor(getColor(R.color.black_text));
                    addhalf.setTextColor(getColor(R.color.black_text));
                    removehalf.setTextColor(getColor(R.color.black_text));
                    addhour.setTextColor(getColor(R.color.black_text));
                    removehour.setTextColor(getColor(R.color.black_text));
                    if(HomeActivity.getRealThemeColor()==111){
                        wancheng.setTextColor(getColor(R.color.black_text));
                    }else {
                        wancheng.setTextColor(Config.defaultcolor[HomeActivity.getRealThemeColor()-100]);
                    }

                }

                // Duration text: 5400 s gives 1 hour then 30 minutes, 3600 s gives only 1 hour,
                // and 0 gives a fixed 0 minutes.
                String msg_remind = "持续时间：";
                if (cxsj_zh==0) {
                    msg_remind = "持续时间：" + "0分钟";
                } else {
                    if (cxsj_zh / 3600 > 0) {
                        msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                    }
                    if (cxsj_zh / 3600*3600<cxsj_zh) {
                        msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                    }
                }
                durtimestr.setText(msg_remind);


                // With a start, the end may not reach DataUtil.timeToNowTime of the start plus
                // 86400 s. Without a start, the duration must stay below 86400 s, so 86100 + 300
                // is undone.
                addminute.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {
                        cxsj_zh+=300;
                        if(sjc_kaishi>0){
                            if(sjc_kaishi+cxsj_zh>=DataUtil.timeToNowTime(sjc_kaishi*1000)/1000+24*60*60){
                                cxsj_zh-=300;
                            }
                        }else {
                            if(cxsj_zh>=24*60*60){
                                cxsj_zh-=300;
                            }
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }
                        durtimestr.setText(msg_remind);
                    }
                });
                removeminute.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {

                        // Subtracting stops at 0.
                        cxsj_zh-=300;
                        if(cxsj_zh<=0){
                            cxsj_zh=0;
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }
                        durtimestr.setText(msg_remind);

                    }
                });
                addhalf.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {

                        cxsj_zh+=1800;
                        if(sjc_kaishi>0){
                            if(sjc_kaishi+cxsj_zh>=DataUtil.timeToNowTime(sjc_kaishi*1000)/1000+24*60*60){
                                cxsj_zh-=1800;
                            }
                        }else {
                            if(cxsj_zh>=24*60*60){
                                cxsj_zh-=1800;
                            }
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }
                        durtimestr.setText(msg_remind);
                    }
                });
                removehalf.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {

                        cxsj_zh-=1800;
                        if(cxsj_zh<=0){
                            cxsj_zh=0;
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }
                        durtimestr.setText(msg_remind);

                    }
                });
                addhour.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {

                        cxsj_zh+=3600;
                        if(sjc_kaishi>0){
                            if(sjc_kaishi+cxsj_zh>=DataUtil.timeToNowTime(sjc_kaishi*1000)/1000+24*60*60){
                                cxsj_zh-=3600;
                            }
                        }else {
                            if(cxsj_zh>=24*60*60){
                                cxsj_zh-=3600;
                            }
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }

                        durtimestr.setText(msg_remind);
                    }
                });
                removehour.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {

                        cxsj_zh-=3600;
                        if(cxsj_zh<=0){
                            cxsj_zh=0;
                        }
                        String msg_remind = "持续时间：";
                        if (cxsj_zh==0) {
                            msg_remind = "持续时间：" + "0分钟";
                        } else {
                            if (cxsj_zh / 3600 > 0) {
                                msg_remind = "持续时间：" + cxsj_zh / 3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                msg_remind += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }
                        durtimestr.setText(msg_remind);

                    }
                });

                // Done shows the duration without the prefix, or an empty label for 0, which hides
                // the duration's delete button through watcher3.
                wancheng.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {
                        String zssjx = "";
                        if (cxsj_zh==0) {
                            zssjx = "" + "";
                        }else {
                            if (cxsj_zh/3600 > 0) {
                                zssjx = cxsj_zh/3600 + "小时 ";
                            }
                            if (cxsj_zh / 3600*3600<cxsj_zh) {
                                zssjx += (cxsj_zh - (cxsj_zh / 3600)*3600) / 60 + "分钟";
                            }
                        }

                        tv_cxsj.setText(zssjx);
                        // A nonzero duration moves the other end. With a start, due = start +
                        // duration. With only a due, start = due − duration. With neither, the
                        // start becomes the next multiple of 7200 s after now (36123 / 7200 = 5,
                        // plus 1, × 7200 = 43200), and the due follows.
                        if(cxsj_zh!=0){
                            if(sjc_kaishi>0){
                                sjc_jiezhi = sjc_kaishi + cxsj_zh;
                            }else if(sjc_jiezhi>0){
                                sjc_kaishi = sjc_jiezhi - cxsj_zh;
                                changestarttime();
                            }else {
                                sjc_kaishi = (System.currentTimeMillis() / 1000 / 24 / 60 / 5 + 1) * 5 * 60 * 24;
                                sjc_jiezhi = sjc_kaishi + cxsj_zh;
                                changestarttime();
                                tixing.setVisibility(View.VISIBLE);
                                chongfu.setVisibility(View.VISIBLE);
                            }

                        }else {
                            if(sjc_kaishi>0){
                                sjc_jiezhi = 0;
                            }
                        }
                        // changeduetime formats the due, or clears its label when the due is 0.
                        changeduetime();
                        durationDialog.dismiss();
                    }
                });
            }
        });
        /*setrepeatdue*/
        centerDialogRepeatDue.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Repeat-end choice. Row 0 means no limit (Repeat_num "-1", no date), row 1 opens
                // the end-date picker, and row 2 clears the end date and opens the repeat-count
                // entry.
                tv_cfjiezhi.setText(repeatdatafinish[position_chongfufinish]);
                switch (position_chongfufinish){
                    case 0:
                        Repeat_num="-1";

                        sjc_jiezhi_repeat=0;


                        break;
                    case 1:
                        showRepeatFinish();
                        break;
                    case 2:
                        sjc_jiezhi_repeat=0;
                        showRepeatFinish2();
                        break;
                }
            }
        });
    }

    /**
     * Writes a lead as reminder text into the given view. 0 means no reminder; otherwise whole
     * days, then hours, then minutes are shown, each left out when 0. 93900 s reads 1 day 2 hours
     * 5 minutes, and seconds below a minute are dropped.
     */
    public static void changeRemindText(long timeLength,TextView reminds) {
        String rt = "提醒时间：";
        if(timeLength==0){
            rt = rt + "不提醒";
        }
        else{
            rt = rt + "提前";
            long day = timeLength / (24 * 60 * 60);
            if(day > 0){
                rt = rt + day + "天";
            }
            long hour = (timeLength - day * 24 * 60 * 60) / (60 * 60);
            if (hour > 0) {
                rt = rt + hour + "个小时";
            }
            long minute = (timeLength - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
            if(minute > 0){
                rt = rt + minute + "分钟";
            }
            rt = rt + "提醒";
        }
        reminds.setText(rt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes with result code 3, as onBackPressed does, and the event still goes
        // on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(3);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Renders sjc_jiezhi into jiezhih ("yyyy-MM-dd HH:mm"), its lunar form jiezhinh, and the due
     * label. The minute is rounded up to a 5-minute slot in the text only; sjc_jiezhi is not
     * changed, but the due dialog later parses jiezhih. A due of 0 clears all three.
     */
    private void changeduetime(){
        //end time
        if(ChooseTimeActivity.sjc_jiezhi==0){
            jiezhinh = "";
            jiezhih = "";
            tv_jiezhi.setText("");
        }
        else{
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTimeInMillis(ChooseTimeActivity.sjc_jiezhi*1000);
            StringBuffer buffer = new StringBuffer();
            String nongli_year = "";
            String nongli_month = "";
            String nongli_day = "";
            if(sfnls ==1){
                // Lunar names are built only in lunar mode; in solar mode jiezhinh holds just the
                // space and the time.
                long[] nongli = ChinaDate.calElement(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DAY_OF_MONTH));
                // nongli[6] == 1 marks a leap month
                if(nongli[6] == 1){
                    nongli_month = "闰"+Util.getLunarNameOfMonth((int)nongli[1]) + getResources().getString(R.string.mouth);
                }
                else{
                    nongli_month = Util.getLunarNameOfMonth((int)nongli[1]) + getResources().getString(R.string.mouth);
                }
                nongli_year = nongli[0] + getResources().getString(R.string.year);
                nongli_day = Util.getLunarNameOfDay((int)nongli[2]);
            }
            buffer.append(String.format("%d-%02d-%02d", cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH)+1, cal.get(java.util.Calendar.DAY_OF_MONTH)));
            buffer.append(" ");
            // kje is the "HH:" part shared by the solar and lunar forms.
            String kje = "";
            if (cal.get(java.util.Calendar.HOUR_OF_DAY) < 10) {
                buffer.append("0");
                buffer.append(cal.get(java.util.Calendar.HOUR_OF_DAY));
                buffer.append(":");
                kje = "0"+cal.get(java.util.Calendar.HOUR_OF_DAY) + ":";
            }else{
                buffer.append(cal.get(java.util.Calendar.HOUR_OF_DAY));
                buffer.append(":");
                kje = cal.get(java.util.Calendar.HOUR_OF_DAY) + ":";
            }
            // Slot index rounded up: minute 7 gives 2 ("10"), and minute 40 gives exactly 8
            // ("40").
            int mum = cal.get(java.util.Calendar.MINUTE);
            int pm = 0;;
            if(mum%5 == 0){
                pm = mum/5;
            }
            else{
                pm = mum/5 + 1;
            }
            // Minutes 56 to 59 would round up to index 12, past the end of minuts, so they show
            // "55"; the hour and the date stay those of the stored value.
            if(pm == 12){
                pm = 11;
            }
            buffer.append(minuts[pm]);
            jiezhinh = nongli_year + nongli_month + nongli_day + " " + kje + minuts[pm];
            jiezhih = buffer.toString();
            // The label shows the lunar or the solar form with the weekday name of the due.
            if(sfnls == 1){
                tv_jiezhi.setText(jiezhinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            else{
                tv_jiezhi.setText(jiezhih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
        }
    }

    /**
     * Styles the screen for the theme, restores the all-day state for an incoming all-day item,
     * and fills the repeat, repeat-end and reminder labels. It runs after initData, so it can copy
     * the formatted start and due strings.
     */
    private void getView(){
        int homecolor = HomeActivity.getRealThemeColor();
        // Theme values below 100 use fixed light colours and index Config.defaultcolor directly.
        // Other values use the black_* resources, with 111 getting black_img and any other value
        // indexing Config.defaultcolor at value − 100.
        if(homecolor < 100){
            allcontent.setBackgroundResource(R.drawable.radius_white_8dp);
            alldayimg.setColorFilter(0xFF757575);
            starttimeimg.setColorFilter(0xFF757575);
            deleteimg.setColorFilter(0xFF757575);
            delete2.setColorFilter(0xFF757575);
            deleteimg3.setColorFilter(0xFF757575);
            deleteimg4.setColorFilter(0xFF757575);
            im_jt1.setColorFilter(0xFF757575);
            im_jt2.setColorFilter(0xFF757575);
            im_mt1.setColorFilter(0xFF757575);
            im_mt2.setColorFilter(0xFF757575);
            remindimg.setColorFilter(0xFF757575);
            repeatimg.setColorFilter(0xFF757575);

            alldaytext.setTextColor(0xFF212121);
            nong1.setTextColor(0xFF212121);
            nong2.setTextColor(0xFF212121);
            tv_kaishi.setTextColor(0xFF212121);
            tv_jiezhi.setTextColor(0xFF212121);
            todaytext.setTextColor(0xFF212121);
            tomorrow.setTextColor(0xFF212121);
            tv_zdy.setTextColor(0xFF212121);
            tv_cxsj.setTextColor(0xFF212121);
            tv_tixing.setTextColor(0xFF212121);
            tv_chongfu.setTextColor(0xFF212121);
            tv_cfjiezhi.setTextColor(0xFF212121);

            back.setTextColor(0xFFBDBDBD);
            cleartime.setTextColor(Config.defaultcolor[homecolor]);
            finish.setTextColor(Config.defaultcolor[homecolor]);
        }
        else{
            allcontent.setBackgroundResource(R.drawable.radius_black_8dp);
            alldayimg.setColorFilter(getColor(R.color.black_img));
            starttimeimg.setColorFilter(getColor(R.color.black_img));
            deleteimg.setColorFilter(getColor(R.color.black_img));
            delete2.setColorFilter(getColor(R.color.black_img));
            deleteimg3.setColorFilter(getColor(R.color.black_img));
            deleteimg4.setColorFilter(getColor(R.color.black_img));
            im_jt1.setColorFilter(getColor(R.color.black_img));
            im_jt2.setColorFilter(getColor(R.color.black_img));
            im_mt1.setColorFilter(getColor(R.color.black_img));
            im_mt2.setColorFilter(getColor(R.color.black_img));
            remindimg.setColorFilter(getColor(R.color.black_img));
            repeatimg.setColorFilter(getColor(R.color.black_img));

            alldaytext.setTextColor(getColor(R.color.black_text));
            nong1.setTextColor(getColor(R.color.black_text));
            nong2.setTextColor(getColor(R.color.black_text));
            tv_kaishi.setTextColor(getColor(R.color.black_text));
            tv_jiezhi.setTextColor(getColor(R.color.black_text));
            todaytext.setTextColor(getColor(R.color.black_text));
            tomorrow.setTextColor(getColor(R.color.black_text));
            tv_zdy.setTextColor(getColor(R.color.black_text));
            tv_cxsj.setTextColor(getColor(R.color.black_text));
            tv_tixing.setTextColor(getColor(R.color.black_text));
            tv_chongfu.setTextColor(getColor(R.color.black_text));
            tv_cfjiezhi.setTextColor(getColor(R.color.black_text));

            back.setTextColor(getColor(R.color.black_img));

            if(homecolor == 111){
                cleartime.setTextColor(getColor(R.color.black_img));
                finish.setTextColor(getColor(R.color.black_img));
            }
            else{
                cleartime.setTextColor(Config.defaultcolor[homecolor - 100]);
                finish.setTextColor(Config.defaultcolor[homecolor - 100]);
            }
        }
        Date date1 = new Date(sjc_kaishi*1000);
        Date date2 = new Date(sjc_jiezhi*1000);
        // Duration -1 marks an all-day item: the switch and panel go to all-day, and the all-day
        // fields copy the start, the due and their strings from initData.
        if(cxsj_zh == -1){
            changeSwitchOn(collectbox_switch);
            createaction_cf.setVisibility(View.GONE);
            createaction_qt.setVisibility(View.VISIBLE);
            kgzt = true;
            im_jt1.setVisibility(View.GONE);
            im_jt2.setVisibility(View.GONE);
            im_mt1.setVisibility(View.GONE);
            im_mt2.setVisibility(View.GONE);
            tv_zdy.setText(getResources().getString(R.string.zdy));
            sjc_kaishiall = sjc_kaishi;
            sjc_jiezhiall = sjc_jiezhi;
            kaishiallh = kaishih;
            jiezhiallh = jiezhih;
            kaishiallnh = kaishinh;
            jiezhiallnh = jiezhinh;
            // Today is ticked when the start lies within the last 24 hours, tomorrow when it lies
            // within the next 24 hours; at 10:00, tomorrow's midnight is 14 hours ahead, so
            // tomorrow is ticked. Otherwise neither is ticked and the custom label shows the end's
            // date.
            if(System.currentTimeMillis()/1000 > sjc_kaishi && System.currentTimeMillis()/1000 - sjc_kaishi < 24*60*60){
                im_jt2.setVisibility(View.VISIBLE);
                im_mt1.setVisibility(View.VISIBLE);
            }
            else{
                if(sjc_kaishi > System.currentTimeMillis()/1000 && sjc_kaishi - System.currentTimeMillis()/1000 < 24*60*60){
                    im_jt1.setVisibility(View.VISIBLE);
                    im_mt2.setVisibility(View.VISIBLE);
                }
                else{
                    im_jt1.setVisibility(View.VISIBLE);
                    im_mt1.setVisibility(View.VISIBLE);
                    String[] timenum = jiezhiallh.split(" ");
                    String[] yearmd = timenum[0].split("-");
                    String yearmd1 = String.format("%d-%02d-%02d", Integer.parseInt(yearmd[0]), Integer.parseInt(yearmd[1]), Integer.parseInt(yearmd[2]));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal=Calendar.getInstance();
                    Date date = new Date();
                    try {
                        date = simpleDateFormat.parse(yearmd1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cal.setTime(date);
                    int week = cal.get(Calendar.DAY_OF_WEEK) - 1;
                    if(sfnls == 1){
                        ChinaDate.calElement(Integer.parseInt(yearmd[0]), Integer.parseInt(yearmd[1]), Integer.parseInt(yearmd[2]));
                        String[] timenum1 = jiezhiallnh.split(" ");
                        tv_zdy.setText(timenum1[0]);
                    }
                    else{
                        tv_zdy.setText(timenum[0]);
                    }
                }
            }
        }
        else{
            HomeActivity.switchOff(collectbox_switch);
            createaction_cf.setVisibility(View.VISIBLE);
            createaction_qt.setVisibility(View.GONE);
            kgzt = false;
        }
        // Repeat label prepared by ChangeCycle in initData.
        tv_chongfu.setText(xs_chongfu);
        // The repeat-end row defaults to 1 (end date) and is changed below: to 2 when Repeat_num
        // holds a count, to 0 when it is "-1".
        position_chongfufinish = 1;
        if(sfnls == 1){
            tv_cfjiezhi.setText(jiezhinh_repeat);
            // "" is the initial value of these strings, so the label is only overwritten once a
            // real start or end has been formatted.
            if(!"".equals(jiezhinh)){
                tv_jiezhi.setText(jiezhinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            if(!"".equals(kaishinh)){
                tv_kaishi.setText(kaishinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_kaishi*1000)]);
            }
            nong1.setVisibility(View.VISIBLE);
            nong2.setVisibility(View.VISIBLE);
        }
        else{
            // timeStamp2Date returns "" for "0", so an item without a repeat end shows an empty
            // label.
            tv_cfjiezhi.setText(timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd"));
            // The labels are rewritten only after changestarttime or changeduetime has replaced
            // the initial "0".
            if(!"0".equals(jiezhih)){
                tv_jiezhi.setText(jiezhih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            if(!"0".equals(kaishih)){
                tv_kaishi.setText(kaishih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_kaishi*1000)]);
            }

            nong1.setVisibility(View.GONE);
            nong2.setVisibility(View.GONE);
        }

        // A Repeat_num other than "0" and "-1" is a count; "12" shows the count rule with 12.
        if(!Repeat_num.equals("0") && !Repeat_num.equals("-1")){
            tv_cfjiezhi.setText(getResources().getString(R.string.rulecount) + ":" + Repeat_num + getResources().getString(R.string.count));
            position_chongfufinish = 2;
        }
        if(Repeat_num.equals("-1")){
            position_chongfufinish = 0;
        }
        // tixingh is a lead time in seconds. "1" is the special value for "remind at start".
        // Unlisted timed values are shown as days, hours and minutes, so 5400 shows 1 hour 30
        // minutes. A non-numeric value throws NumberFormatException here.
        if(tixingh.equals("0")){
            tv_tixing.setText(getResources().getString(R.string.noremind));
        }
        else if(tixingh.equals("1")){
            tv_tixing.setText(getResources().getString(R.string.remindstart));
        }
        else if(tixingh.equals("600")){
            tv_tixing.setText(getResources().getString(R.string.before) + "10" + getResources().getString(R.string.minute));
        }
        else if(tixingh.equals("1800")){
            tv_tixing.setText(getResources().getString(R.string.before) + "30" + getResources().getString(R.string.minute));
        }
        else if(tixingh.equals("3600")){
            tv_tixing.setText(getResources().getString(R.string.before) + "1" + getResources().getString(R.string.hour));
        }
        else if(tixingh.equals("7200")){
            tv_tixing.setText(getResources().getString(R.string.before) + "2" + getResources().getString(R.string.hour));
        }
        else if(tixingh.equals("86400")){
            tv_tixing.setText(getResources().getString(R.string.before) + "1" + getResources().getString(R.string.day));
        }
        else if(tixingh.equals("172800")){
            tv_tixing.setText(getResources().getString(R.string.before) + "2" + getResources().getString(R.string.day));
        }
        else if(cxsj_zh == -1){
            // An all-day lead also holds the clock time of the reminder, so only its days are shown.
            tv_tixing.setText(getResources().getString(R.string.before)+ Integer.parseInt(tixingh)/(24*60*60) + getResources().getString(R.string.day));
        }
        else{
            // Other leads are split into days, hours and minutes: 93600 gives 1 day and 2 hours,
            // with no minutes part.
            long lead = Long.parseLong(tixingh);
            String leadText = getResources().getString(R.string.before);
            if(lead / 86400 > 0){
                leadText += lead / 86400 + getResources().getString(R.string.day);
            }
            if(lead % 86400 / 3600 > 0){
                leadText += lead % 86400 / 3600 + getResources().getString(R.string.hour);
            }
            if(lead % 3600 / 60 > 0){
                leadText += lead % 3600 / 60 + getResources().getString(R.string.minute);
            }
            tv_tixing.setText(leadText);
        }

        // Either remind flag hides the all-day, due and duration rows, leaving the start;
        // starttimeimg is shown only in that case.
        if(isRemind==true || isReminds==true){
            quantian.setVisibility(View.GONE);
            jiezhi.setVisibility(View.GONE);
            createaction_qt.setVisibility(View.GONE);
            cxsj1.setVisibility(View.GONE);
            starttimeimg.setVisibility(View.VISIBLE);
        }
        else{
            starttimeimg.setVisibility(View.GONE);
        }
        // The reminder row needs a start, matching the reminder handler's own check.
        if(sjc_kaishi==0){
            tixing.setVisibility(View.GONE);
        }
    }

    /**
     * Limits the TimePicker's minute spinner to the twelve slots in minuts. The spinner is found
     * by its toString text containing "id/minute"; other pickers, such as the hour, are left
     * alone.
     */
    private void setNumberPickerTextSize(ViewGroup numberPicker) {
        List<NumberPicker> allNumberPicker = findNumberPicker(numberPicker);
        if (null != allNumberPicker) {
            for (NumberPicker np : allNumberPicker) {
                if(np.toString().contains("id/minute")){
                    np.setMinValue(0);//set the minimum
                    np.setMaxValue(minuts.length-1);//set the maximum
                    np.setDisplayedValues(minuts);
                }
            }
        }
    }

    /**
     * Collects NumberPicker children, descending only into LinearLayout children. As soon as a
     * nested LinearLayout yields any pickers, that list is returned alone, without pickers found
     * at the outer level.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<>();
        if (null != viewGroup) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * Parses local "yyyy-MM-dd HH:mm:ss" text, falling back to "yyyy-MM-dd HH:mm", and returns
     * Unix seconds. Text ending "23:59:59" keeps its seconds, while text ending "23:59" gives :00.
     * When both patterns fail, the ParseException is caught and 0 is returned, which callers treat
     * as unset.
     */
    public long changetime(String timeto){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 =new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dat = null;
        long timeStamp = 0;
        try {
            try{
                dat = sdf.parse(timeto);
            }catch (Exception e){
                dat = sdf1.parse(timeto);
            }
            //convert the time to a timestamp in seconds
            long startstap = dat.getTime()/1000;
            timeStamp = startstap;
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Formats a Unix-seconds string with the given pattern, defaulting to "yyyy-MM-dd HH:mm".
     * Null, "", "null" and "0" give "". Seconds become milliseconds by appending "000", so "86400"
     * becomes 86400000, which means the text must be a plain integer.
     */
    public static String timeStamp2Date(String seconds,String format) {
        if(seconds == null || seconds.isEmpty()||seconds.equals("null")|| seconds.equals("0")){
            return "";
        }
        // A null or empty pattern falls back to the minute-precision pattern used by changetime's
        // fallback.
        if(format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    /**
     * Builds the repeat label from the cycle letter, the interval and the weekly day list. An
     * interval of 0 or 1 means every single unit. An unknown cycle letter is returned as it is.
     */
    public String ChangeCycle(String cycle,int cycleNumber,String repeatDays_week){
        //cycle is the repeat cycle, d: day, w: week, m: month, y: year; repeatDays_week is the weekly repeat, i.e. which days repeat when the cycle is weeks
        String cycleText = cycle;
        if(cycle.equals("")){
            cycleText = getResources().getString(R.string.norepeat);
        }
        else if(cycle.equals("d")){
            if(cycleNumber==0 || cycleNumber==1){
                cycleText = getResources().getString(R.string.everyday);
            }
            else{
                cycleText = getResources().getString(R.string.every) + cycleNumber + getResources().getString(R.string.day) + getResources().getString(R.string.repeat);
            }
        }
        else if(cycle.equals("w")){
            if(cycleNumber==0 || cycleNumber==1){
                String cycleDays = repeatDays_week;
                if(cycleDays.equals("") || cycleDays.equals(null) || cycleDays.equals("-1")){
                    cycleText = "每周重复     " + cycleDays;
                }
                else if(cycleDays.indexOf("|")>0){
                    // A day list like "1|3|" becomes "周一|周三|", then "周一,周三,", and the trailing
                    // comma is cut. Digits are replaced 0 to 6 in turn, and the day names contain
                    // no digits, so a later replacement never touches an earlier one. The list is
                    // converted only when "|" appears after its first character.
                    cycleDays = cycleDays
                            .replaceAll("0","周日")
                            .replaceAll("1","周一")
                            .replaceAll("2","周二")
                            .replaceAll("3","周三")
                            .replaceAll("4","周四")
                            .replaceAll("5","周五")
                            .replaceAll("6","周六");
                    cycleDays = cycleDays.replaceAll("\\|", ",");
                    cycleText = "每周重复     " + cycleDays.substring(0, cycleDays.length() - 1);
                }
                else{
                    cycleText = "每周重复     ";
                }
            }
            else{
                String cycleDays = repeatDays_week;
                if(!cycleDays.equals("") && !cycleDays.equals(null) && !cycleDays.equals("-1")){
                    cycleDays = cycleDays
                            .replaceAll("0","周日")
                            .replaceAll("1","周一")
                            .replaceAll("2","周二")
                            .replaceAll("3","周三")
                            .replaceAll("4","周四")
                            .replaceAll("5","周五")
                            .replaceAll("6","周六");
                    cycleDays = cycleDays.replaceAll("\\|", ",");
                    cycleDays = cycleDays.substring(0, cycleDays.length() - 1);
                }
                cycleText = "每" + cycleNumber + "周重复 " + cycleDays;
            }
        }
        else if(cycle.equals("m")){
            // Monthly: in lunar mode an interval of 0 or 1 gets the lunar monthly label; in solar
            // mode "-1" in the day list marks a month-end repeat.
            if(cycleNumber==0 || cycleNumber==1){
                if(sfnls == 1){
                    cycleText = "农历每月";
                }
                else{
                    if(repeatDays_week.equals("-1")){
                        cycleText = "每月    月底重复";
                    }
                    else{
                        cycleText = "每月";
                    }
                }
            }
            else{
                if(repeatDays_week.equals("-1")){
                    cycleText = "每" + cycleNumber + "月    月底重复";
                }
                else{
                    cycleText = "每" + cycleNumber + "月重复";
                }
            }
        }
        else if(cycle.equals("y")){
            // Yearly: an interval of 0 or 1 gets the plain or lunar yearly label; larger intervals
            // show the count.
            if(cycleNumber==0 || cycleNumber==1){
                if(sfnls == 1){
                    cycleText = "农历每年";
                }
                else{
                    cycleText = "每年";
                }
            }
            else{
                cycleText = "每" + cycleNumber + "年重复";
            }
        }
        return cycleText;
    }

    /*
     * 0 once
     * 1 once a day
     * 2 once a week
     * 3 once a month
     * 4 once a year
     * 5 once every few days
     * other values are returned as they are
     * */
    public String getCycle(String str, int repeatype, String repeat_every) {
        // Returns the repeat mode index as text: "w" with interval 1 gives "2", and "d" with
        // interval 3 gives "5". An empty cycle gives "0".
        String s = "0";
        if (str.equals("")) {
            s = "0";
        } else {//work out the repeat state
            if (str.equals("d")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "1";
                } else {
                    s = "5";
                }
            } else if (str.equals("w")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "2";
                } else {
                    s = "5";
                }
            } else if (str.equals("m")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "3";
                } else {
                    s = "5";
                }
            } else if (str.equals("y")) {
                if (repeatype == 0 || repeatype == 1) {
                    s = "4";
                } else {
                    s = "5";
                }
            } else {
                s = str;
            }
        }
        return s;
    }

    //repeat days dialog
    private void showRepeat() {
        // Weekly day picker opened when the weekly row is chosen. It shows multi_week, lets each
        // circle toggle a day, and on done writes repeat_week with an interval of 1, then moves
        // the start onto the first chosen day.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        //set the content area
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.repeatdialog1);
        int colorchoose = HomeActivity.getRealThemeColor();
        if (colorchoose < 100) {
            window.setBackgroundDrawableResource(R.drawable.radius_white_8dp);
        } else {
            window.setBackgroundDrawableResource(R.drawable.radius_black_8dp);
        }
        //get the screen's width and height
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is three quarters of the display width, so 1080 px gives 810.
        p.width = d.getWidth() * 3 / 4;//make the dialog 3/4 of the phone screen's width
        window.setAttributes(p);//apply it
        alertDialog.show();
        //keep the soft keyboard from popping up by itself
        (alertDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        TextView week0 = window.findViewById(R.id.week_0);
        TextView week1 = window.findViewById(R.id.week_1);
        TextView week2 = window.findViewById(R.id.week_2);
        TextView week3 = window.findViewById(R.id.week_3);
        TextView week4 = window.findViewById(R.id.week_4);
        TextView week5 = window.findViewById(R.id.week_5);
        TextView week6 = window.findViewById(R.id.week_6);
        TextView wancheng = window.findViewById(R.id.wancheng);
        LinearLayout rl_1 = window.findViewById(R.id.rl_1);
        ImageView l_week0 = window.findViewById(R.id.l_week_0);
        ImageView l_week1 = window.findViewById(R.id.l_week_1);
        ImageView l_week2 = window.findViewById(R.id.l_week_2);
        ImageView l_week3 = window.findViewById(R.id.l_week_3);
        ImageView l_week4 = window.findViewById(R.id.l_week_4);
        ImageView l_week5 = window.findViewById(R.id.l_week_5);
        ImageView l_week6 = window.findViewById(R.id.l_week_6);
        rl_1.setVisibility(View.VISIBLE);
        // Chosen days show circleb; the others show circlea.
        if (multi_week[0]) {
            l_week0.setImageResource(R.drawable.circleb);
        } else {
            l_week0.setImageResource(R.drawable.circlea);
        }
        if (multi_week[1]) {
            l_week1.setImageResource(R.drawable.circleb);
        } else {
            l_week1.setImageResource(R.drawable.circlea);
        }
        if (multi_week[2]) {
            l_week2.setImageResource(R.drawable.circleb);
        } else {
            l_week2.setImageResource(R.drawable.circlea);
        }
        if (multi_week[3]) {
            l_week3.setImageResource(R.drawable.circleb);
        } else {
            l_week3.setImageResource(R.drawable.circlea);
        }
        if (multi_week[4]) {
            l_week4.setImageResource(R.drawable.circleb);
        } else {
            l_week4.setImageResource(R.drawable.circlea);
        }
        if (multi_week[5]) {
            l_week5.setImageResource(R.drawable.circleb);
        } else {
            l_week5.setImageResource(R.drawable.circlea);
        }
        if (multi_week[6]) {
            l_week6.setImageResource(R.drawable.circleb);
        } else {
            l_week6.setImageResource(R.drawable.circlea);
        }

        // In the light theme branch, chosen days get white text and the rest dark text; other
        // themes keep one text colour.
        if (colorchoose < 100) {
            if (multi_week[0]) {
                week0.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week0.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[1]) {
                week1.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week1.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[2]) {
                week2.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week2.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[3]) {
                week3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week3.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[4]) {
                week4.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week4.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[5]) {
                week5.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week5.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[6]) {
                week6.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week6.setTextColor(Color.parseColor("#212121"));
            }

            wancheng.setTextColor(Config.defaultcolor[colorchoose]);
            l_week0.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week1.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week2.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week3.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week4.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week5.setColorFilter(Config.defaultcolor[colorchoose]);
            l_week6.setColorFilter(Config.defaultcolor[colorchoose]);
        } else {
            week0.setTextColor(getColor(R.color.black_text));
            week1.setTextColor(getColor(R.color.black_text));
            week2.setTextColor(getColor(R.color.black_text));
            week3.setTextColor(getColor(R.color.black_text));
            week4.setTextColor(getColor(R.color.black_text));
            week5.setTextColor(getColor(R.color.black_text));
            week6.setTextColor(getColor(R.color.black_text));
            wancheng.setTextColor(getColor(R.color.black_text));
            if (colorchoose == 111) {
                l_week0.setColorFilter(getColor(R.color.black_img));
                l_week1.setColorFilter(getColor(R.color.black_img));
                l_week2.setColorFilter(getColor(R.color.black_img));
                l_week3.setColorFilter(getColor(R.color.black_img));
                l_week4.setColorFilter(getColor(R.color.black_img));
                l_week5.setColorFilter(getColor(R.color.black_img));
                l_week6.setColorFilter(getColor(R.color.black_img));
            } else {
                l_week0.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week1.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week2.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week3.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week4.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week5.setColorFilter(Config.defaultcolor[colorchoose - 100]);
                l_week6.setColorFilter(Config.defaultcolor[colorchoose - 100]);
            }
        }
        //choose the repeat days
        weekSetOnClickListener(l_week0, week0, 0);
        weekSetOnClickListener(l_week1, week1, 1);
        weekSetOnClickListener(l_week2, week2, 2);
        weekSetOnClickListener(l_week3, week3, 3);
        weekSetOnClickListener(l_week4, week4, 4);
        weekSetOnClickListener(l_week5, week5, 5);
        weekSetOnClickListener(l_week6, week6, 6);
        //finish choosing the repeat days
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // repeat_week lists the chosen indexes, each followed by "|", so Monday and Friday
                // give "1|5|".
                repeat_week = "";
                repeat_every = "1";
                for (int i = 0; i < multi_week.length; i++) {
                    if (multi_week[i]) {
                        repeat_week += i + "|";
                    }
                }
                // The all-day start moves forward one day at a time, checking the start day and
                // the next seven (up to 604800 s), onto the first chosen weekday. With no day
                // chosen nothing moves. A Wednesday start with Monday and Friday chosen moves two
                // days, to Friday.
                if (kgzt) {//if all-day is switched on
                    outer:
                    for (long i = sjc_kaishiall; i <= sjc_kaishiall + 604800L; i += 86400L) {
                        Calendar calendara = Calendar.getInstance();
                        calendara.setTimeInMillis(i * 1000);
                        for (int j = 0; j < multi_week.length; j++) {
                            if (calendara.get(Calendar.DAY_OF_WEEK) - 1 == j && multi_week[j]) {
                                sjc_kaishiall = i;
                                break outer;
                            }
                        }
                    }
                } else {
                    // Without a start, DataUtil.timeToNowTime of now, in seconds, is the starting
                    // point, and the matched day is formatted through changestarttime.
                    if (sjc_kaishi == 0) {
                        sjc_kaishi = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000L;
                    }
                    outer:
                    for (long i = sjc_kaishi; i <= sjc_kaishi + 604800L; i += 86400L) {
                        Calendar calendara = Calendar.getInstance();
                        calendara.setTimeInMillis(i * 1000);
                        for (int j = 0; j < multi_week.length; j++) {
                            if (calendara.get(Calendar.DAY_OF_WEEK) - 1 == j && multi_week[j]) {
                                sjc_kaishi = i;
                                changestarttime();
                                break outer;

                            }
                        }
                    }
                }
                // The label turns "1|5|" into weekday names separated by commas, with the trailing
                // comma cut.
                weekxs = repeat_week;
                if (!weekxs.equals("")) {
                    weekxs = weekxs.replaceAll("0", "周日");
                    weekxs = weekxs.replaceAll("1", "周一");
                    weekxs = weekxs.replaceAll("2", "周二");
                    weekxs = weekxs.replaceAll("3", "周三");
                    weekxs = weekxs.replaceAll("4", "周四");
                    weekxs = weekxs.replaceAll("5", "周五");
                    weekxs = weekxs.replaceAll("6", "周六");
                    weekxs = weekxs.replaceAll("\\|", ",");
                    weekxs = weekxs.substring(0, weekxs.length() - 1);
                }
                tv_chongfu.setText("每周" + "    " + weekxs);
                alertDialog.dismiss();
            }
        });

    }
    /**
     * Toggles one weekday in multi_week. The circle image changes in every theme, but the text
     * colour changes only in the light theme branch.
     */
    private void weekSetOnClickListener(final ImageView l_week, final TextView week, final int num) {
        l_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int colorchoose = HomeActivity.getRealThemeColor();
                if (multi_week[num]) {
                    multi_week[num] = false;
                    if (colorchoose < 100) {
                        week.setTextColor(Color.parseColor("#212121"));
                    }
                    l_week.setImageResource(R.drawable.circlea);
                } else {
                    multi_week[num] = true;
                    if (colorchoose < 100) {
                        week.setTextColor(Color.parseColor("#ffffff"));
                    }
                    l_week.setImageResource(R.drawable.circleb);
                }
            }
        });
    }

    /**
     * Custom repeat dialog: a unit spinner (day, week, month, year), an interval spinner from 1 to
     * 30, weekday circles for weeks, and a same-day or month-end choice for months. Unit changes
     * set chongfuh at once. Done sets position_chongfu to 5, writes repeat_week and the label, and
     * for weeks aligns the start.
     */
    private void showRepeat2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.repeatdialog);
        final int themecolor = HomeActivity.getRealThemeColor();
        if(themecolor < 100){
            window.setBackgroundDrawableResource(R.drawable.radius_white_8dp);
        }else{
            window.setBackgroundDrawableResource(R.drawable.radius_black_8dp);
        }


        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 75% of the display width, matching the weekly picker.
        layoutParams.width = (int) (display.getWidth()*0.75);
        window.setAttributes(layoutParams);
        dialog.show();

        // Clear this flag so that the soft keyboard can open in the dialog
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);




        num = (Spinner) window.findViewById(R.id.num);
        sp1 = (Spinner) window.findViewById(R.id.sp1);

        final TextView every = window.findViewById(R.id.every);
        final TextView frequency = window.findViewById(R.id.frequency);
        final TextView week_0 = (TextView) window.findViewById(R.id.week_0);
        final TextView week_1 = (TextView) window.findViewById(R.id.week_1);
        final TextView week_2 = (TextView) window.findViewById(R.id.week_2);
        final TextView week_3 = (TextView) window.findViewById(R.id.week_3);
        final TextView week_4 = (TextView) window.findViewById(R.id.week_4);
        final TextView week_5 = (TextView) window.findViewById(R.id.week_5);
        final TextView week_6 = (TextView) window.findViewById(R.id.week_6);

        final TextView wancheng = (TextView) window.findViewById(R.id.wancheng);



        final LinearLayout rl_1 = (LinearLayout) window.findViewById(R.id.rl_1);
        final ImageView l_week_0 = (ImageView) window.findViewById(R.id.l_week_0);
        final ImageView l_week_1 = (ImageView) window.findViewById(R.id.l_week_1);
        final ImageView l_week_2 = (ImageView) window.findViewById(R.id.l_week_2);
        final ImageView l_week_3 = (ImageView) window.findViewById(R.id.l_week_3);
        final ImageView l_week_4 = (ImageView) window.findViewById(R.id.l_week_4);
        final ImageView l_week_5 = (ImageView) window.findViewById(R.id.l_week_5);
        final ImageView l_week_6 = (ImageView) window.findViewById(R.id.l_week_6);




        final TextView benri = (TextView) window.findViewById(R.id.benri);
        final TextView yuedi = (TextView) window.findViewById(R.id.yuedi);
        final LinearLayout rl_2 = (LinearLayout) window.findViewById(R.id.rl_2);
        final ImageView l_benri = (ImageView) window.findViewById(R.id.l_benri);
        final ImageView l_yuedi = (ImageView) window.findViewById(R.id.l_yuedi);


        if(themecolor < 100){
            wancheng.setTextColor(Config.defaultcolor[themecolor]);
            every.setTextColor(0xFF212121);
            frequency.setTextColor(0xFF212121);
        }else{
            every.setTextColor(getColor(R.color.black_text));
            frequency.setTextColor(getColor(R.color.black_text));
            if(themecolor == 111){
                wancheng.setTextColor(getColor(R.color.black_text));

            }else{
                wancheng.setTextColor(Config.defaultcolor[themecolor - 100]);
            }
        }


        // The day-of-month option reads the day of the all-day start or of the timed start.
        Calendar cal = Calendar.getInstance();
        if(kgzt){
            cal.setTimeInMillis(sjc_kaishiall * 1000);
        }else{
            cal.setTimeInMillis(sjc_kaishi * 1000);
        }

        benri.setText(cal.get(Calendar.DAY_OF_MONTH)+getResources().getString(R.string.date));


        // Days 28 and later cannot anchor a same-day monthly repeat here: the same-day circle is
        // hidden and month end is selected, so a start on the 30th repeats at month end.
        if(cal.get(Calendar.DAY_OF_MONTH) >=28){
            l_benri.setVisibility(View.GONE);
            multi_yue[0]=false;
            multi_yue[1]=true;
        }

        // Circles and text start from the current multi_yue and multi_week state, so a reopened
        // dialog shows the earlier choice.
        if (multi_yue[0] == true) {
            if(themecolor < 100){
                benri.setTextColor(Color.parseColor("#ffffff"));
            }else{
                benri.setTextColor(getColor(R.color.black_text));
            }
            l_benri.setImageResource(R.drawable.circleb);
        } else {
            if(themecolor < 100){
                benri.setTextColor(Color.parseColor("#212121"));
            }else{
                benri.setTextColor(getColor(R.color.black_text));
            }
            l_benri.setImageResource(R.drawable.circlea);
        }

        if (multi_yue[1] == true) {
            if(themecolor < 100){
                yuedi.setTextColor(Color.parseColor("#ffffff"));
            }else{
                yuedi.setTextColor(getColor(R.color.black_text));
            }
            l_yuedi.setImageResource(R.drawable.circleb);
        } else {
            if(themecolor < 100){
                yuedi.setTextColor(Color.parseColor("#212121"));
            }else{
                yuedi.setTextColor(getColor(R.color.black_text));
            }
            l_yuedi.setImageResource(R.drawable.circlea);
        }



        if (multi_week[0] == true) {
            l_week_0.setImageResource(R.drawable.circleb);
        } else {
            l_week_0.setImageResource(R.drawable.circlea);
        }
        if (multi_week[1] == true) {
            l_week_1.setImageResource(R.drawable.circleb);
        } else {
            l_week_1.setImageResource(R.drawable.circlea);
        }
        if (multi_week[2] == true) {
            l_week_2.setImageResource(R.drawable.circleb);
        } else {
            l_week_2.setImageResource(R.drawable.circlea);
        }
        if (multi_week[3] == true) {
            l_week_3.setImageResource(R.drawable.circleb);
        } else {
            l_week_3.setImageResource(R.drawable.circlea);
        }
        if (multi_week[4] == true) {
            l_week_4.setImageResource(R.drawable.circleb);
        } else {
            l_week_4.setImageResource(R.drawable.circlea);
        }
        if (multi_week[5] == true) {
            l_week_5.setImageResource(R.drawable.circleb);
        } else {
            l_week_5.setImageResource(R.drawable.circlea);
        }
        if (multi_week[6] == true) {
            l_week_6.setImageResource(R.drawable.circleb);
        } else {
            l_week_6.setImageResource(R.drawable.circlea);
        }


        if(themecolor < 100){
            if (multi_week[0] == true) {

                week_0.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_0.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[1] == true) {

                week_1.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_1.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[2] == true) {

                week_2.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_2.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[3] == true) {
                week_3.setTextColor(Color.parseColor("#ffffff"));
            } else {
                week_3.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[4] == true) {
                week_4.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_4.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[5] == true) {
                week_5.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_5.setTextColor(Color.parseColor("#212121"));
            }
            if (multi_week[6] == true) {
                week_6.setTextColor(Color.parseColor("#ffffff"));

            } else {
                week_6.setTextColor(Color.parseColor("#212121"));
            }

            wancheng.setTextColor(Config.defaultcolor[themecolor]);

            l_benri.setColorFilter(Config.defaultcolor[themecolor]);
            l_yuedi.setColorFilter(Config.defaultcolor[themecolor]);

            l_week_0.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_1.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_2.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_3.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_4.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_5.setColorFilter(Config.defaultcolor[themecolor]);
            l_week_6.setColorFilter(Config.defaultcolor[themecolor]);
        }else{
            week_0.setTextColor(getColor(R.color.black_text));
            week_1.setTextColor(getColor(R.color.black_text));
            week_2.setTextColor(getColor(R.color.black_text));
            week_3.setTextColor(getColor(R.color.black_text));
            week_4.setTextColor(getColor(R.color.black_text));
            week_5.setTextColor(getColor(R.color.black_text));
            week_6.setTextColor(getColor(R.color.black_text));

            wancheng.setTextColor(getColor(R.color.black_text));

            if(themecolor == 111){
                l_week_0.setColorFilter(getColor(R.color.black_img));
                l_week_1.setColorFilter(getColor(R.color.black_img));
                l_week_2.setColorFilter(getColor(R.color.black_img));
                l_week_3.setColorFilter(getColor(R.color.black_img));
                l_week_4.setColorFilter(getColor(R.color.black_img));
                l_week_5.setColorFilter(getColor(R.color.black_img));
                l_week_6.setColorFilter(getColor(R.color.black_img));
            }else{
                l_week_0.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_1.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_2.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_3.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_4.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_5.setColorFilter(Config.defaultcolor[themecolor - 100]);
                l_week_6.setColorFilter(Config.defaultcolor[themecolor - 100]);
            }

        }













        weekSetOnClickListener(l_week_0, week_0, 0);
        weekSetOnClickListener(l_week_1, week_1, 1);
        weekSetOnClickListener(l_week_2, week_2, 2);
        weekSetOnClickListener(l_week_3, week_3, 3);
        weekSetOnClickListener(l_week_4, week_4, 4);
        weekSetOnClickListener(l_week_5, week_5, 5);
        weekSetOnClickListener(l_week_6, week_6, 6);


        // Unit positions 0 to 3 match d, w, m and y in the listener below, and the interval list
        // gives repeat_every = position + 1.
        String[] s = {"天","周","月","年"};
        String[] c = {"1", "2", "3","4","5","6","7","8","9","10", "11", "12", "13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30"};


        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(this,
                R.layout.myspinner, s);
        sp1.setAdapter(spAdapter);

        ArrayAdapter<String> spAdapter2 = new ArrayAdapter<>(this,
                R.layout.myspinner2, c);
        num.setAdapter(spAdapter2);

        // Unit and interval are preselected from the current cycle. The weekday circles (rl_1)
        // show only for weeks, and the monthly choice (rl_2) only for months.
        if(chongfuh.equals("d")){
            sp1.setSelection(0, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.GONE);
        }else if(chongfuh.equals("w")){
            sp1.setSelection(1, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.VISIBLE);
            rl_2.setVisibility(View.GONE);
        }else if(chongfuh.equals("m")){
            sp1.setSelection(2, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.GONE);
            rl_2.setVisibility(View.VISIBLE);
        }else if(chongfuh.equals("y")){
            sp1.setSelection(3, true);
            num.setSelection(Integer.parseInt(repeat_every)-1, true);
            rl_1.setVisibility(View.INVISIBLE);
            rl_2.setVisibility(View.GONE);
        }


        // Each unit change rewrites chongfuh and toggles the weekday and monthly rows immediately,
        // before done is pressed.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //get the chosen repeat frequency
                repeat2016_frequency = i;
                if (repeat2016_frequency == 0) {
                    rl_1.setVisibility(View.INVISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="d";
                } else if (repeat2016_frequency == 1) {
                    rl_1.setVisibility(View.VISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="w";
                } else if (repeat2016_frequency == 2) {
                    rl_1.setVisibility(View.GONE);
                    rl_2.setVisibility(View.VISIBLE);
                    chongfuh="m";
                } else {
                    rl_1.setVisibility(View.INVISIBLE);
                    rl_2.setVisibility(View.GONE);
                    chongfuh="y";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 2 gives "3".
                repeat_every = String.valueOf(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The two monthly circles act as radio buttons: picking one clears the other, and tapping
        // the selected one does nothing.
        l_benri.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(multi_yue[0]){

                }else{
                    multi_yue[0]=true;


                    l_benri.setImageResource(R.drawable.circleb);
                    multi_yue[1]=false;
                    l_yuedi.setImageResource(R.drawable.circlea);
                    if(HomeActivity.getRealThemeColor() < 100){
                        yuedi.setTextColor(Color.parseColor("#212121"));
                        benri.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        });


        l_yuedi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(multi_yue[1]){
                }else{
                    multi_yue[1]=true;

                    l_yuedi.setImageResource(R.drawable.circleb);

                    multi_yue[0]=false;
                    l_benri.setImageResource(R.drawable.circlea);
                    if(HomeActivity.getRealThemeColor() < 100){
                        benri.setTextColor(Color.parseColor("#212121"));
                        yuedi.setTextColor(Color.parseColor("#ffffff"));
                    }
                }
            }
        });


        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // repeat_week is rebuilt from multi_week for every unit and is then replaced for
                // months.
                repeat_week = "";
                position_chongfu = 5;
                for (int i = 0; i < multi_week.length; i++) {
                    if (multi_week[i] == true) {
                        repeat_week += i + "|";
                    }

                }

                weekxs=repeat_week;

                if(!weekxs.equals("")){
                    weekxs=weekxs.replaceAll("0","周日");
                    weekxs=weekxs.replaceAll("1","周一");
                    weekxs=weekxs.replaceAll("2","周二");
                    weekxs=weekxs.replaceAll("3","周三");
                    weekxs=weekxs.replaceAll("4","周四");
                    weekxs=weekxs.replaceAll("5","周五");
                    weekxs=weekxs.replaceAll("6","周六");
                    weekxs=weekxs.replaceAll("\\|",",");
                    weekxs = weekxs.substring(0,weekxs.length() - 1);
                }



                // Daily and yearly labels just show the interval: repeat_every "3" reads every 3
                // days.
                if (chongfuh.equals("d")) {
                    tv_chongfu.setText("每" + repeat_every + "天重复");
                } else if (chongfuh.equals("w")) {
                    // Example: an all-day start on Wednesday with only Sunday chosen steps four
                    // days, to Sunday.
                    if(kgzt){
                        // Steps forward one day (86400 s) at a time, from the start stamp up to
                        // seven days past it, and moves sjc_kaishiall onto the first weekday
                        // chosen in multi_week (getDay: 0 is Sunday).
                        outer:
                        for (long m=sjc_kaishiall;m<=sjc_kaishiall+86400*7;m=m+86400){
                            Date mDate = new Date(m*1000);
                            for (int q = 0; q < multi_week.length; q++) {
                                if(mDate.getDay()==q){
                                    if(multi_week[q]){
                                        sjc_kaishiall=m;
                                        break outer;
                                    }

                                }
                            }
                        }
                    }else{
                        if(sjc_kaishi == 0){
                            sjc_kaishi = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;
                        }
                        // Same walk as the other branch, applied to sjc_kaishi. Only this branch
                        // calls changestarttime().
                        outer:
                        for (long m=sjc_kaishi;m<=sjc_kaishi+86400*7;m=m+86400){
                            Date mDate = new Date(m*1000);
                            for (int q = 0; q < multi_week.length; q++) {
                                if(mDate.getDay()==q){
                                    if(multi_week[q]){
                                        sjc_kaishi=m;
                                        changestarttime();
                                        break outer;
                                    }

                                }
                            }
                        }
                    }

                    tv_chongfu.setText("每" + repeat_every + "周重复 " + weekxs);
                } else if (chongfuh.equals("m")) {
                    String dd="";
                    // Month end stores "-1" in repeat_week, which ChangeCycle reads as month end.
                    // The same-day choice stores "" and names the day of the relevant start.
                    if(multi_yue[1]){
                        repeat_week = "-1";//means the end of the month
                        dd="月底";
                    }else{
                        repeat_week = "";
                        Calendar cal = Calendar.getInstance();
                        if(kgzt){
                            cal.setTimeInMillis(sjc_kaishiall * 1000);
                        }else{
                            cal.setTimeInMillis(sjc_kaishi * 1000);
                        }

                        dd=cal.get(Calendar.DAY_OF_MONTH)+getResources().getString(R.string.date);

                    }
                    tv_chongfu.setText("每" + repeat_every + "月    "+dd+"重复");
                } else if (chongfuh.equals("y")) {
                    tv_chongfu.setText("每" + repeat_every + "年重复");
                }


                // The repeat-end group becomes available once a custom repeat is set.
                cfzj.setVisibility(View.VISIBLE);


                dialog.dismiss();

            }
        });




    }

    /**
     * Changes the chosen start time
     */
    private void changestarttime() {
        // Reads sjc_kaishi, so that must be set first. It rewrites kaishih, kaishinh and the start
        // label, and the label change fires watcher1.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(sjc_kaishi * 1000);
        StringBuffer s = new StringBuffer();
        String s_year = "";
        String s_month = "";
        String s_day = "";
        if (sfnls == 1) {
            // Lunar year, month and day names are built only in lunar mode; in solar mode kaishinh
            // is just the space and the time.
            long[] nl = ChinaDate.calElement(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
            if (nl[6] == 1) { // leap month
                s_month = "闰" + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
            } else {
                s_month = Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
            }
            s_year = nl[0] + getResources().getString(R.string.year);
            s_day = Util.getLunarNameOfDay((int) nl[2]);
        }
        s.append(String.format("%d-%02d-%02d",
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DATE)));
        s.append(" ");
        String changestarttimehh = "";// hour of the pending time
        // Hours below 10 get a leading zero, so 8 becomes "08".
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            s.append("0");
            s.append(c.get(Calendar.HOUR_OF_DAY));
            s.append(":");
            changestarttimehh = "0" + c.get(Calendar.HOUR_OF_DAY) + ":";
        } else {
            s.append(c.get(Calendar.HOUR_OF_DAY));
            s.append(":");
            changestarttimehh = c.get(Calendar.HOUR_OF_DAY) + ":";
        }
        int f = 0;
        // Round the minute up to a 5-minute slot index into minuts. Minute 7 gives 7/5+1 = 2,
        // which shows "10". Minute 15 gives exactly 3, which shows "15". Minutes 56 to 59 show
        // "55", keeping the hour.
        if (c.get(Calendar.MINUTE) % 5 == 0) // minute of the pending time, rounded up to 5 minutes
            f = c.get(Calendar.MINUTE) / 5;
        else
            f = (c.get(Calendar.MINUTE) / 5 + 1);
        if (f == 12)
            f = 11;
        s.append(minuts[f]);
        changestarttimehh += minuts[f]; // hour and minute of the pending time
        kaishinh = s_year + s_month + s_day + " " + changestarttimehh; // lunar time of the pending time, XXXX年XX月XX日
        kaishih = s.toString(); // solar time of the pending time, XXXX-XX-XX XX:XX

        if (sfnls == 1) {
            tv_kaishi.setText(kaishinh + " " + dayNames[DataUtil.getWeek(sjc_kaishi * 1000)]); // show the pending time's lunar time
        } else {
            tv_kaishi.setText(kaishih + " " + dayNames[DataUtil.getWeek(sjc_kaishi * 1000)]); // show the pending time's solar time
        }
    }

    /**
     * Choose the due time
     */
    private void showRepeatFinish() {
        // Date-only picker for the repeat end. Repeat_num becomes "0" (end-date mode) as soon as
        // it opens. Confirming stores 23:59:59 of the picked solar day in jiezhih_repeat and
        // sjc_jiezhi_repeat.
        Repeat_num = "0";
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        View layout = View.inflate(this, R.layout.datetimepicker, null);
        final DatePicker dp = (DatePicker) layout.findViewById(R.id.dpPicker);
        final TimePicker tp = (TimePicker) layout.findViewById(R.id.tpPicker);
        tp.setVisibility(View.GONE);
        final TextView dptext = (TextView) layout.findViewById(R.id.dptext);
        TextView nlxztext = (TextView) layout.findViewById(R.id.nlxztext);
        final ImageView nl_switch = (ImageView) layout.findViewById(R.id.nl_switch);
        int realThemeColor = HomeActivity.getRealThemeColor();
        if (realThemeColor < 100) {
            dptext.setTextColor(0xFFBBBBBB);
            nlxztext.setTextColor(0xFFBBBBBB);
        } else {
            dptext.setTextColor(getColor(R.color.black_body));
            nlxztext.setTextColor(getColor(R.color.black_body));
        }
        builder.setContentView(layout);
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // No repeat end yet, so the picker starts on today.
        if (jiezhih_repeat.equals("")||jiezhih_repeat.equals(null)) {
            String s = String.format("%d-%02d-%02d",
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DATE));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            try {
                date = simpleDateFormat.parse(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cal.setTime(date); // a Calendar for the time, i.e. now
            int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week_of_day < 0) {
                week_of_day = 0;
            }

            if (sfnls == 1) { // lunar calendar
                // switch lunar mode on
                changeSwitchOn(nl_switch);
                long[] nl = ChinaDate.calElement(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
                dp.init((int) nl[0], (int) nl[1] - 1, (int) nl[2], null);
                if (nl[6] == 1) { // leap month
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + "闰"+Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                } else {
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                }
            } else {
                // switch lunar mode off
                HomeActivity.switchOff(nl_switch);
                dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), null);
                dptext.setText(c.get(Calendar.YEAR) + getResources().getString(R.string.year) + (c.get(Calendar.MONTH) + 1) + getResources().getString(R.string.mouth) + c.get(Calendar.DATE) + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
            }
        } else {
            // An existing end's date part before the space preselects the picker and the label.
            String[] time = jiezhih_repeat.split(" ");
            String[] ymd = time[0].split("-");
            String dd = String.format("%d-%02d-%02d",
                    Integer.parseInt(ymd[0]),
                    Integer.parseInt(ymd[1]),
                    Integer.parseInt(ymd[2]));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            Date date = new Date();
            try {
                date = simpleDateFormat.parse(dd);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cal.setTime(date); // a Calendar for the chosen due date
            int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week_of_day < 0) {
                week_of_day = 0;
            }
            if (sfnls == 1) { // lunar mode
                // switch lunar mode on
                changeSwitchOn(nl_switch);
                long[] nl = ChinaDate.calElement(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                dp.init((int) nl[0], (int) nl[1] - 1, (int) nl[2], null);
                String[] nltime = jiezhinh_repeat.split(" ");
                tv_cfjiezhi.setText(nltime[0]);
                if (nl[6] == 1) { // leap month
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                } else {
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                }
            } else {
                // switch lunar mode off
                HomeActivity.switchOff(nl_switch);
                dp.init(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), null);
                tv_cfjiezhi.setText(time[0]);
                dptext.setText(Integer.parseInt(ymd[0]) + getResources().getString(R.string.year) + Integer.parseInt(ymd[1]) + getResources().getString(R.string.mouth) + Integer.parseInt(ymd[2]) + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
            }
        }


        // Header refresh listener, as in the other pickers.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String s = "";
                if (sfnls == 1) { // lunar mode
                    int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                    s = String.format("%d-%02d-%02d", ny[0], ny[1], ny[2]);
                } else {
                    s = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date); // a Calendar for the chosen date
                int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (week_of_day < 0) {
                    week_of_day = 0;
                }
                if (sfnls == 1) { // lunar mode
                    int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                    long[] time = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                    if (time[6] == 1) { // leap month
                        dptext.setText(year + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                    } else {
                        dptext.setText(year + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                    }
                } else {
                    dptext.setText(year + getResources().getString(R.string.year) + (monthOfYear + 1) + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
                }
            }
        });
        // Lunar switch: the same conversion as in the start and due dialogs, also flipping sfnls
        // for the whole screen.
        nl_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "";
                if (sfnls == 0) { // switch to lunar
                    sfnls = 1;
                    nong1.setVisibility(View.VISIBLE);
                    nong2.setVisibility(View.VISIBLE);
                    changeSwitchOn(nl_switch);
                    s = String.format("%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
                    // lunar initial value
                    long[] nl = ChinaDate.calElement(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
                    if (nl[6] == 0) { // not a leap month
                        run = false;
                    } else {
                        run = true;
                    }
                    dp.init((int)nl[0],(int)nl[1]-1,(int)nl[2],null);
                } else {  // switch to solar
                    sfnls = 0;
                    nong1.setVisibility(View.GONE);
                    nong2.setVisibility(View.GONE);
                    HomeActivity.switchOff(nl_switch);
                    int[] ny = LunarCalendar.lunarToSolar(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth(), run);
                    dp.init(ny[0], ny[1] - 1, ny[2], null);
                    s = String.format("%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(s);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal.setTime(date); // a Calendar for the chosen date
                int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (week_of_day < 0) {
                    week_of_day = 0;
                }
                if (sfnls == 1) { // lunar mode
                    if (run) { // leap month
                        dptext.setText(dp.getYear() + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth(dp.getMonth() + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dp.getDayOfMonth()) + " " + dayNames[week_of_day]);
                    } else {
                        dptext.setText(dp.getYear() + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(dp.getMonth() + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dp.getDayOfMonth()) + " " + dayNames[week_of_day]);
                    }
                } else {
                    dptext.setText(dp.getYear() + getResources().getString(R.string.year) + (dp.getMonth() + 1) + getResources().getString(R.string.mouth) + dp.getDayOfMonth() + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
                }
                dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String s = "";
                        if (sfnls == 1) { // lunar mode
                            int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            s = String.format("%d-%02d-%02d", ny[0], ny[1], ny[2]);
                        } else {
                            s = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
                        }
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar cal = Calendar.getInstance();
                        Date date = new Date();
                        try {
                            date = simpleDateFormat.parse(s);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        cal.setTime(date); // a Calendar for the chosen date
                        int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                        if (week_of_day < 0) {
                            week_of_day = 0;
                        }
                        if (sfnls == 1) { // lunar mode
                            int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            long[] time = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                            if (time[6] == 1) { // leap month
                                dptext.setText(year + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                            } else {
                                dptext.setText(year + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                            }
                        } else {
                            dptext.setText(year + getResources().getString(R.string.year) + (monthOfYear + 1) + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
                        }
                    }
                });
            }
        });
        builder.setTitle(getResources().getString(R.string.settingduetime));
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer s = new StringBuffer();
                String s_year = "";
                String s_month = "";
                String s_day = "";
                if (sfnls == 1) {
                    int[] ny = LunarCalendar.lunarToSolar(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth(), run);
                    long[] nl = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                    if (nl[6] == 1) { // leap month
                        s_month = "闰" + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
                    } else {
                        s_month = Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
                    }
                    s_year = nl[0] + getResources().getString(R.string.year);

                    s_day = Util.getLunarNameOfDay((int) nl[2]);
                    s.append(String.format("%d-%02d-%02d",
                            ny[0],
                            ny[1],
                            ny[2]));
                } else {
                    s.append(String.format("%d-%02d-%02d",
                            dp.getYear(),
                            dp.getMonth() + 1,
                            dp.getDayOfMonth()));
                }
                // The repeat covers its whole last day, so the stamp is that day's 23:59:59, which
                // changetime parses with its seconds pattern.
                s.append(" ").append(23).append(":").append(59).append(":").append(59);
                jiezhinh_repeat = s_year + s_month + s_day + " " + "23:59:59";
                jiezhih_repeat = s.toString();
                String[] ymd = jiezhih_repeat.split(" ");
                String[] nongh = jiezhinh_repeat.split(" ");
                if (sfnls == 1) {
                    tv_cfjiezhi.setText(nongh[0]);
                } else {
                    tv_cfjiezhi.setText(ymd[0]);
                }
                // Unix seconds; the finish handler rejects a value before a repeating item's
                // start.
                sjc_jiezhi_repeat = changetime(jiezhih_repeat);
                dialog.cancel();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancal),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create(1).show();
    }

    /**
     * Repeat-count entry. An existing count pre-fills the field. The watcher enables done only for
     * a positive int. Done refuses counts above 999 by clearing the field with a toast, and stores
     * an accepted count as text in Repeat_num and the label.
     */
    private void showRepeatFinish2() {//repeat count window: enter the number of repeats

        final AlertDialog alertDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.repeat_num);

        alertDialog.show();
        alertDialog.getWindow().setContentView(R.layout.repeat_num);
        final Button wancheng = (Button) window.findViewById(R.id.wancheng);
        final Button cancel = (Button) window.findViewById(R.id.quxiao);
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//fixes the input method problem
        final EditText ed = (EditText) window.findViewById(R.id.ed);
        LinearLayout item = (LinearLayout) window.findViewById(R.id.item);
        //colour change
        int themecolorInt = HomeActivity.getRealThemeColor();
        if (themecolorInt < 100) {//light theme
            item.setBackgroundColor(getColor(R.color.white));
            wancheng.setTextColor(Config.defaultcolor[themecolorInt]);

        }
        else {//dark theme
            item.setBackgroundColor(getColor(R.color.black_body));
            if(themecolorInt==111)
            { wancheng.setTextColor(getColor(R.color.black_text));}
            else   wancheng.setTextColor(Config.defaultcolor[themecolorInt-100]);


        }
        // Only a real count is pre-filled; "", "0" and "-1" leave the field empty.
        if(!Repeat_num.equals("")&&!Repeat_num.equals("0")&&!Repeat_num.equals("-1")&&!Repeat_num.equals(null))
        { ed.setText(Repeat_num);wancheng.setEnabled(true);
            ed.setSelection(ed.getText().toString().length());

        }
        ed.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Integer.valueOf throws for non-digit or too-large text, and the catch disables
                // done for those as it does for 0 or negative values.
                if (temp.length() > 0) {

                    try {

                        // Repeat_num is only set when the value is confirmed.
                        if(Integer.valueOf(temp.toString())>0) {wancheng.setEnabled(true);}
                        else    wancheng.setEnabled(false);

                    } catch (Exception e) {
                        wancheng.setEnabled(false);

                    }
                } else
                    wancheng.setEnabled(false);
            }
        });
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ed.getText().toString().equals("")&&!ed.getText().toString().equals("0"))
                {
                // Example: "12" shows the count label with 12, while "1000" is refused and the
                // field is cleared.
                if(Integer.parseInt(ed.getText().toString())>999)
                {
                ed.setText("");
                Toast.makeText(ChooseTimeActivity.this,"重复次数不能超过999，请重新输入",Toast.LENGTH_SHORT).show();
            }
                else{
                    tv_cfjiezhi.setText("限定次数:" + Integer.valueOf(ed.getText().toString()) + "次");
                    Repeat_num=ed.getText().toString();
                    ed.clearFocus();
                    alertDialog.dismiss();
                }


                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // System back cancels with result code 3 and no closing animation.
        setResult(3);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Shows the 'on' switch image for the theme colour. Values 1 to 10 each pick their own image;
     * any other value picks the turquoise one.
     */
    public static void changeSwitchOn(ImageView view) {//option box
        int iconid;
        switch (HomeActivity.getThemeColor()) {
            case 1:
                iconid = R.mipmap.switchred;
                break;
            case 2:
                iconid = R.mipmap.switchblue;
                break;
            case 3:
                iconid = R.mipmap.switchamber;
                break;
            case 4:
                iconid= R.mipmap.switchpurple;
                break;
            case 5:
                iconid= R.mipmap.switchgreen;
                break;
            case 6:
                iconid= R.mipmap.switchpink;
                break;
            case 7:
                iconid= R.mipmap.switchcyan;
                break;
            case 8:
                iconid= R.mipmap.switchbrown;
                break;
            case 9:
                iconid= R.mipmap.switchlime;
                break;
            case 10:
                iconid= R.mipmap.switchindigo;
                break;
            default:
                iconid= R.mipmap.switchturquoise;
                break;

        }
        view.setImageResource(iconid);
    }
    /**
     * The same colour mapping for the second set of 'on' switch images.
     */
    public static void changeSwitchOn2(ImageView view) {
        int iconid;
        switch (HomeActivity.getThemeColor()) {
            case 1:
                iconid = R.mipmap.switch_on_red;
                break;
            case 2:
                iconid = R.mipmap.switch_on_blue;
                break;
            case 3:
                iconid = R.mipmap.switch_on_amber;
                break;
            case 4:
                iconid= R.mipmap.switch_on_purple;
                break;
            case 5:
                iconid= R.mipmap.switch_on_green;
                break;
            case 6:
                iconid= R.mipmap.switch_on_pink;
                break;
            case 7:
                iconid= R.mipmap.switch_on_cyan;
                break;
            case 8:
                iconid= R.mipmap.switch_on_brown;
                break;
            case 9:
                iconid= R.mipmap.switch_on_lime;
                break;
            case 10:
                iconid= R.mipmap.switch_on_indigo;
                break;
            default:
                iconid= R.mipmap.switch_on_turquoise;
                break;

        }
        view.setImageResource(iconid);
    }

    /**
     * Rounds a minute up to its slot index in minuts: 0 gives 0, 1 to 5 give 1, 23 gives 5 ("25"),
     * and 51 to 55 give 11. Minutes 56 to 60, and anything outside 0 to 60, give 0; the pickers
     * handle 56 to 60 themselves by setting minute 0 of the next hour.
     */
    private int changeminute(int num) {//converts a number of minutes to the matching option's position

        if (num == 0)
            return 0;
        if (num > 0 && num <= 5)
            return 1;
        if (num > 5 && num <= 10)
            return 2;
        if (num > 10 && num <= 15)
            return 3;
        if (num > 15 && num <= 20)
            return 4;
        if (num > 20 && num <= 25)
            return 5;
        if (num > 25 && num <= 30)
            return 6;
        if (num > 30 && num <= 35)
            return 7;
        if (num > 35 && num <= 40)
            return 8;
        if (num > 40 && num <= 45)
            return 9;
        if (num > 45 && num <= 50)
            return 10;
        if (num > 50 && num <= 55)
            return 11;
        if (num > 55 && num <= 60)
            return 0;
        return 0;
    }
}
