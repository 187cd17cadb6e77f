/*
 * Walks the user through the inbox one action at a time. getView reads the collected actions from
 * the local SQL store, shows how many remain, and hands the first one to setView, which fills the
 * detail rows. The delete button, the do-action button and the popup menu set the way field and
 * call doaction. doaction changes the action's status and op, writes it locally, then either
 * queues a SyncBean or calls BaseNetService.syncAction, and reloads so the next item appears. The
 * fields action, type, starttime, duetime and remindTime hold the on-screen state shared by
 * setView, the click handlers and onActivityResult, which takes results under request codes 12
 * (text entry) and 1 (edit screens).
 */
package com.example.wegoal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.sync.SyncDataBean;
import com.example.wegoal.ui.adapter.TextAdapter;
import com.example.wegoal.ui.home.fragment.CollectFragment;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.ui.home.other.FlowerCollectorView;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.DoSync;
import com.example.wegoal.utils.MyLinearLayoutManager;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.example.wegoal.view.RecyclerViewForScrollView;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionSubBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CollectActivity extends AppCompatActivity implements View.OnClickListener, View.OnKeyListener, EasyPermissions.PermissionCallbacks {
    /**
     * Filled by getView from SQL.getInstance().getActionCollect(); only index 0 is ever shown, and
     * its size drives the remaining-count label.
     */
    private List<ActionBean> actionlist = new ArrayList<ActionBean>();
    /**
     * The action on display, built from the first collected item by configViewStatus; it keeps its
     * previous value when the list is empty, and doaction and the result handlers write it back to
     * the store.
     */
    private ActionBean action = new ActionBean();
    private ImageView noneimg;
    private LinearLayout have;
    private ImageView remindimg;
    private ImageView setremindimg;
    private ImageView timeimg1;
    private ImageView timeimg2;
    private ImageView timeimg3;
    private ImageView repeatimg;
    private ImageView projectimg;
    private ImageView contextimg;
    private ImageView locationimg;
    private ImageView descriptionimg;
    private ImageView busyimg;
    private ImageView setactionimg;
    private FloatingActionButton fab;
    private TextView num;
    /**
     * Working type for the screen, copied from action in getView; the value 4 switches setView to
     * the reminder layout and is set only by the setremind button, while setaction resets it to 0.
     */
    private int type;
    private RelativeLayout title;
    private RelativeLayout none;
    private RelativeLayout setremind;
    private RelativeLayout setaction;
    private RelativeLayout stime;
    private RelativeLayout dtime;
    private RelativeLayout remind;
    private RelativeLayout repeat;
    private RelativeLayout project;
    private RelativeLayout context;
    private RelativeLayout location;
    private RelativeLayout description;
    private RelativeLayout allday;
    private RelativeLayout busy;
    private RelativeLayout nextaction;
    private ImageView delete;
    private ImageView more;
    private ImageView doaction;
    private ImageView addnextaction;

    private TextView nametext;
    private TextView stimer;
    private EditText nextactionname;
    private TextView stimel;
    private TextView dtimel;
    private TextView alldaytext;
    private TextView repeat_value;
    private TextView project_value;
    private TextView context_value;
    private TextView location_value;
    private TextView description_text;
    private TextView busy_value;
    private TextView remindtime;
    private TextView qttime;

    /**
     * Start time in seconds, not milliseconds: setTime and changeTime multiply by 1000 before
     * building a Date or Calendar, and 0 means no start time.
     */
    private long starttime;
    /**
     * Due time in seconds with the same 0-means-unset rule; setremind clears it to 0 because
     * reminders carry only a start.
     */
    private long duetime;
    private ScrollView scrollView;
    private RecyclerViewForScrollView nextactionlist;
    private MyLinearLayoutManager linearLayoutManager;
    /**
     * Selects the operation doaction performs: 1 someday, 2 next action, 3 delete, 4 complete, 5
     * reference; doaction turns 1 and 5 into 2 before it is written as the op, so the field is
     * left at 2 afterwards.
     */
    private int way = 0;
    /**
     * Local id of the action most recently built by getActionBean; the success callback in
     * createAction passes it to updateAcrion so the server id and create time land on the right
     * local row.
     */
    private long local;
    private TextAdapter nextActionAdapter;

    /**
     * Snackbar text chosen by doaction; it is a field because the async callbacks read it after
     * doaction has returned.
     */
    private String string = "";

    /**
     * Weekday labels loaded from R.array.weeksa in getView and indexed by DataUtil.getWeek in
     * setTime.
     */
    private String[] weeks;

    /**
     * Twelve labels at five-minute steps; changeTime rounds minutes up to a multiple of five and
     * uses the quotient as the index here.
     */
    private String[] minuts = new String[]{"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};

    private PopupWindow popupWindow;

    private int sfnls;//是否农历 默认false0，1为农历

    /**
     * Sub-actions of the shown action, reloaded from the store after every change and kept sorted
     * by sortActionSubBeanList; setremind checks its size to forbid turning a parent into a
     * reminder.
     */
    private List<ActionSubBean> actionSubBeanList = new ArrayList<>();

    /**
     * Reminder offset in seconds; setView treats 1 as a special value that shows the start-time
     * text, and for all-day items decodes it as a day count and a time of day.
     */
    private long remindTime;

    private TextView mCollectEdit;      //文本域
    private ImageView mVoiceIm;         //录音键
    private ImageView mSendIm;          //发送键
    //动画效果 View
    private FlowerCollectorView mFlowerCollectorView;  //动画效果
    /**
     * Both permissions are requested together with request code 1 before the voice input view is
     * opened.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * The views must be bound by init before getView, because getView writes to them straight
     * away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the app-wide activity list; onDestroy removes the same instance.
        ActivityManage.addActivity(this);
        setContentView(R.layout.actioncollect);
        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    /**
     * Looks up every view once and stores it in a field; setView and the handlers never call
     * findViewById again, except for the back button.
     */
    private void init() {
        //全局布局
        have = findViewById(R.id.have);
        none = findViewById(R.id.none);
        noneimg = findViewById(R.id.noneimg);
        setremind = findViewById(R.id.setremind);
        setaction = findViewById(R.id.setaction);
        title = findViewById(R.id.title);
        repeat = findViewById(R.id.repeat);
        project = findViewById(R.id.project);
        context = findViewById(R.id.context);
        location = findViewById(R.id.location);
        description = findViewById(R.id.description);
        stime = findViewById(R.id.stime);
        dtime = findViewById(R.id.dtime);
        busy = findViewById(R.id.busy);
        remind = findViewById(R.id.remind);
        allday = findViewById(R.id.allday);
        nextaction = findViewById(R.id.nextaction);
        fab = findViewById(R.id.edit);
        num = findViewById(R.id.num);
        nametext = findViewById(R.id.nametext);
        stimer = findViewById(R.id.stimer);
        remindtime = findViewById(R.id.remindtime);
        alldaytext = findViewById(R.id.alldaytext);
        stimel = findViewById(R.id.stimel);
        dtimel = findViewById(R.id.dtimel);
        repeat_value = findViewById(R.id.repeat_value);
        project_value = findViewById(R.id.project_value);
        context_value = findViewById(R.id.context_value);
        location_value = findViewById(R.id.location_value);
        description_text = findViewById(R.id.description_text);
        busy_value = findViewById(R.id.busy_value);
        qttime = findViewById(R.id.qttime);

        //收集箱录入行动布局
        mCollectEdit = (TextView) findViewById(R.id.collect);
        mVoiceIm = (ImageView) findViewById(R.id.voice);
        mSendIm = (ImageView) findViewById(R.id.ok);
        addnextaction = findViewById(R.id.addnextaction);

        remindimg = findViewById(R.id.remindimg);
        setremindimg = findViewById(R.id.setremindimg);
        timeimg3 = findViewById(R.id.timeimg3);
        repeatimg = findViewById(R.id.repeatimg);
        projectimg = findViewById(R.id.projectimg);
        contextimg = findViewById(R.id.contextimg);
        locationimg = findViewById(R.id.locationimg);
        descriptionimg = findViewById(R.id.descriptionimg);
        busyimg = findViewById(R.id.busyimg);
        delete = findViewById(R.id.delete);
        more = findViewById(R.id.more);
        doaction = findViewById(R.id.doaction);
        timeimg1 = findViewById(R.id.timeimg1);
        timeimg2 = findViewById(R.id.timeimg2);
        setactionimg = findViewById(R.id.setactionimg);
        scrollView = findViewById(R.id.scrollView);
        nextactionname = findViewById(R.id.nextactionname);

        nextactionlist = findViewById(R.id.nextactionlist);
        // Listeners are attached last, since they reference fields assigned above.
        setOnClickListener();
    }

    /**
     * Routes most buttons to this class's onClick; the collect text, the scroll view and the
     * sub-action input get their own listeners below.
     */
    private void setOnClickListener() {
        delete.setOnClickListener(this);
        more.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        location.setOnClickListener(this);
        description.setOnClickListener(this);
        doaction.setOnClickListener(this);
        addnextaction.setOnClickListener(this);
        fab.setOnClickListener(this);
        //新建收集箱行动
        mVoiceIm.setOnClickListener(this);
        mSendIm.setOnClickListener(this);

        setaction.setOnClickListener(this);
        setremind.setOnClickListener(this);
        // The collect field is not edited in place: tapping it opens Activity_message with request
        // code 12, and onActivityResult reads the text and button states back from the result.
        mCollectEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CollectActivity.this, Activity_message.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "0"); //收集箱
                bundle.putString("text", mCollectEdit.getText().toString());
                bundle.putInt("projectVisible", View.GONE);
                bundle.putInt("projectimgVisible", View.GONE);
                bundle.putInt("futureimgVisible", View.GONE);
                bundle.putInt("remindimgVisible", View.GONE);
                bundle.putString("projecttextText", "");
                bundle.putInt("projecttextColor", 0);
                bundle.putInt("projecttextVisible", View.GONE);
                bundle.putInt("rrVisible", View.GONE);
                bundle.putInt("riliimgVisible", View.GONE);
                bundle.putString("riliText", "");
                bundle.putInt("riliColor", 0);
                // Current visibility of the voice and send buttons is passed along, so the entry
                // screen can return them unchanged or switched.
                bundle.putInt("voiceVisible", mVoiceIm.getVisibility());
                bundle.putInt("okVisible", mSendIm.getVisibility());
                bundle.putInt("projectId", 0);
                bundle.putInt("checkId", 0);
                bundle.putBoolean("future", false);
                bundle.putBoolean("isRemind", false);
                bundle.putBoolean("collectbool", true);//是否只能选择行动开启
                bundle.putLong("createActionDayStartTime", 0);
                bundle.putLong("createActionStartMinuteTime", 0);
                bundle.putLong("createActionDayDueTime", 0);
                bundle.putLong("createActionDueMinuteTime", 0);
                bundle.putString("durationtime", "");
                bundle.putString("sfnls", "0");
                bundle.putString("remindtime", "0");
                bundle.putString("cycle", "");
                bundle.putString("repeatevery", "");
                bundle.putString("repeatweek", "");
                bundle.putString("repeatduetime", "");
                bundle.putString("repeatnum", "");
                intent.putExtras(bundle);
                startActivityForResult(intent, 12);
                overridePendingTransition(0, 0);
            }
        });
        // OnScrollChangeListener exists only from API 23, so on older devices the title bar keeps
        // its layout elevation.
        if (Build.VERSION.SDK_INT >= 23)
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // The title is flat while the list sits at the top and gets elevation 20
                        // once scrolled; the elevation is only set when it is still 0, which
                        // avoids resetting it on every scroll step.
                        if (scrollY == 0) {
                            title.setElevation(0);
                        } else if (title.getElevation() == 0) {
                            title.setElevation(20);
                        }
                    }
                }
            });
        // Enter in the sub-action input is handled by onKey, which saves the text and keeps the
        // row open for the next entry.
        nextactionname.setOnKeyListener(this);
        // Losing focus, for example through dispatchTouchEvent clearing it after an outside tap,
        // saves any non-blank text as a sub-action and swaps the input row back for the add
        // button.
        nextactionname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!"".equals(nextactionname.getText().toString().trim())) {
                        ActionSubBean subBean = new ActionSubBean();
                        subBean.setName(nextactionname.getText().toString());
                        insertAction(subBean);
                    }
                    nextaction.setVisibility(View.GONE);
                    addnextaction.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reloads everything from the store; it runs on create, after each filing in doaction, after
     * createAction and on result code 1, so the screen moves on to whatever item is now first.
     */
    private void getView() {
        // Status bar is set to white with dark icons on every reload.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        description.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);

        mFlowerCollectorView = new FlowerCollectorView(this, mCollectEdit, mVoiceIm, mSendIm);
        mSendIm.setVisibility(View.GONE);
        mVoiceIm.setVisibility(View.VISIBLE);
        weeks = this.getResources().getStringArray(R.array.weeksa);
        // Each call re-reads the collected list, so an item filed by doaction is gone and the next
        // one becomes index 0.
        actionlist = SQL.getInstance().getActionCollect();
        int size = actionlist.size();
        num.setText("剩余" + size);
        // With nothing collected, configViewStatus shows the empty layout and the method stops
        // before setView, which would otherwise read fields from a stale action.
        if (!configViewStatus(size)) {
            return;
        }
        // Copies the stored values into the working fields; the setremind button changes only
        // these copies until the action is filed.
        type = action.getType();
        starttime = action.getStartTime();
        duetime = action.getDueTime();
        remindTime = action.getRemindTime();
        setView();
    }

    /**
     * Fills every detail row from action and the working fields, hides rows that have no value,
     * then applies the reminder or action layout depending on type.
     */
    private void setView() {
        nametext.setText(action.getName());
        // remindTime 1 shows the start-reminder text; any other value is shown in minutes, so 600
        // becomes 10 minutes ahead.
        if (remindTime == 1) {
            remindtime.setText(getResources().getString(R.string.remindstart));
        } else {
            remindtime.setText("提前" + (remindTime / 60) + "分钟提醒");
        }
        // A failing lunar-flag read falls back to 0, the solar calendar.
        try {
            sfnls = action.getLunarFlag();
        } catch (Exception e) {
            sfnls = 0;
        }
        boolean isday;
        // A negative duration marks an all-day style item: -1 whole day, -2 morning, -3 afternoon,
        // -4 evening. The timed rows are hidden and only the date is shown.
        if (action.getDurationTime() < 0) {
            allday.setVisibility(View.VISIBLE);
            stime.setVisibility(View.GONE);
            dtime.setVisibility(View.GONE);
            // changeTime returns the date, a space and the time, so the first token is the date
            // alone, for example 2020-03-05.
            qttime.setText(changeTime(starttime, sfnls).split(" ")[0]);
            switch ((int) action.getDurationTime()) {
                case -1:
                    alldaytext.setText("全天");
                    break;
                case -2:
                    alldaytext.setText("上午");
                    break;
                case -3:
                    alldaytext.setText("下午");
                    break;
                case -4:
                    alldaytext.setText("晚间");
                    break;
            }
            isday = true;
        } else {
            allday.setVisibility(View.GONE);
            setTime();
            isday = false;
        }
        remind.setVisibility(View.GONE);
        // An empty cycle means the action does not repeat, so the repeat row is hidden.
        if (action.getCycle().equals("")) {
            repeat.setVisibility(View.GONE);
        } else {
            repeat.setVisibility(View.VISIBLE);
            String cycletime = "";
            // Repeat_num -1 with a zero end time means endless repetition; a positive count shows
            // that many repeats; otherwise the end date from Repeat_Duetime is shown.
            if (-1 == action.getRepeat_num() && 0 == action.getRepeat_Duetime()) {
                cycletime = "无限重复";
            } else if (action.getRepeat_num() > 0) {
                cycletime = "重复" + action.getRepeat_num() + "次";
            } else {
                String re = changeTime(action.getRepeat_Duetime(), sfnls);
                String[] str = re.split(" ");
                cycletime = str[0] + "截止";
            }
            // The repeat label is built by ChangeCycle from the cycle code, the interval and the
            // weekday list, followed by the end condition.
            repeat_value.setText(ChangeCycle(action.getCycle(), action.getRepeat_every(), action.getRepeat_week()) + " " + cycletime);
        }
        // Project id 0 means no project; a failed lookup, such as a project missing from the
        // store, also hides the row instead of crashing.
        if (0 == action.getProjectId()) {
            project.setVisibility(View.GONE);
        } else {
            project.setVisibility(View.VISIBLE);
            try {
                project_value.setText(SQL.getInstance().getProjectById((long) action.getProjectId()).getName());
            } catch (Exception e) {
                project.setVisibility(View.GONE);
            }
        }
        // Both an empty string and "0" mean no context; an empty name from the store hides the row
        // too.
        if ("".equals(action.getContextId()) || "0".equals(action.getContextId())) {
            context.setVisibility(View.GONE);
        } else {
            context.setVisibility(View.VISIBLE);
            String contextName = SQL.getInstance().getContextName(action.getContextId());
            if (!"".equals(contextName)) {
                context_value.setText(contextName);
            } else {
                context.setVisibility(View.GONE);
            }
        }
        location_value.setText(action.getLocationName().trim());
        // The description is stored as HTML; Html.fromHtml strips the tags so plain text is shown.
        description_text.setText(Html.fromHtml(action.getDescription().trim()).toString().trim());
        if (0 == action.getBusy()) {
            busy.setVisibility(View.GONE);
        } else {
            busy.setVisibility(View.VISIBLE);
            // The busy value indexes R.array.busy directly; 0 hides the row.
            busy_value.setText(getResources().getStringArray(R.array.busy)[action.getBusy()]);
        }

        // The inline sub-action input starts collapsed on every refresh.
        nextaction.setVisibility(View.GONE);

        // Sub-actions are only offered for non-repeating actions; repeating ones hide both the
        // list and the add button.
        if ("".equals(action.getCycle())) {
            nextactionlist.setVisibility(View.VISIBLE);
            addnextaction.setVisibility(View.VISIBLE);
            actionSubBeanList = SQL.getInstance().getActionSubList(action.getId());
            // A null list from the store is replaced by an empty one, because
            // sortActionSubBeanList and the size check in setremind both dereference it.
            if (actionSubBeanList == null) {
                actionSubBeanList = new ArrayList<>();
            }
            linearLayoutManager = new MyLinearLayoutManager(CollectActivity.this, LinearLayoutManager.VERTICAL, false);
            nextactionlist.setLayoutManager(linearLayoutManager);
            nextActionAdapter = new TextAdapter();
            // Must run after the adapter is created, because sortActionSubBeanList hands the list
            // to nextActionAdapter.
            sortActionSubBeanList();
            nextActionAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
                @Override
                public void onChange() {
                    actionSubBeanList = SQL.getInstance().getActionSubList(action.getId());
                    sortActionSubBeanList();
                }
            });
            nextactionlist.setAdapter(nextActionAdapter);
        } else {
            nextactionlist.setVisibility(View.GONE);
            addnextaction.setVisibility(View.GONE);
        }
        addnextaction.setColorFilter(0xff212121);
        // For all-day items the reminder line is rebuilt from remindTime. A positive value counts
        // days before: 154800 gives 154800 / 86400 + 1 = 2 days and 154800 % 86400 = 68400. A
        // value of 0 or below is shifted by one day: -18000 + 86400 = 68400.
        if (isday) {
            int time = 0;
            String texts = "";
            if (remindTime > 0) {
                time = (int) (remindTime % 86400);
                texts = getResources().getString(R.string.before) + (remindTime / 86400 + 1) + getResources().getString(R.string.day) + " ";
            } else {
                time = (int) (remindTime + 86400);
                texts = getResources().getString(R.string.remindt) + " ";
            }
            String remindtext = "";
            // Each case is 1800 seconds less than the one before and half an hour later on the
            // clock, so 68400 maps to 5:00 and 50400 to 10:00; any other value leaves the time
            // text empty.
            switch (time) {
                case 68400:
                    remindtext = " 5:00 ";
                    break;
                case 66600:
                    remindtext = " 5:30 ";
                    break;
                case 64800:
                    remindtext = " 6:00 ";
                    break;
                case 63000:
                    remindtext = " 6:30 ";
                    break;
                case 61200:
                    remindtext = " 7:00 ";
                    break;
                case 59400:
                    remindtext = " 7:30 ";
                    break;
                case 57600:
                    remindtext = " 8:00 ";
                    break;
                case 55800:
                    remindtext = " 8:30 ";
                    break;
                case 54000:
                    remindtext = " 9:00 ";
                    break;
                case 52200:
                    remindtext = " 9:30 ";
                    break;
                case 50400:
                    remindtext = " 10:00 ";
                    break;
            }
            remindtime.setText(texts + "  " + remindtext + getResources().getString(R.string.remind));
        }
        // Every row icon gets the same tint on each refresh.
        remindimg.setColorFilter(0xff737373);
        timeimg1.setColorFilter(0xff737373);
        timeimg2.setColorFilter(0xff737373);
        setremindimg.setColorFilter(0xff737373);
        timeimg3.setColorFilter(0xff737373);
        repeatimg.setColorFilter(0xff737373);
        projectimg.setColorFilter(0xff737373);
        contextimg.setColorFilter(0xff737373);
        locationimg.setColorFilter(0xff737373);
        descriptionimg.setColorFilter(0xff737373);
        busyimg.setColorFilter(0xff737373);
        setactionimg.setColorFilter(0xff737373);
        // Reminder mode (type 4) shows the convert-to-action row and hides fields a reminder does
        // not keep, plus the more menu and the sub-action button; action mode shows the
        // convert-to-reminder row instead.
        if (type == 4) {
            setaction.setVisibility(View.VISIBLE);
            setremind.setVisibility(View.GONE);
            context.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            busy.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            addnextaction.setVisibility(View.GONE);
            allday.setVisibility(View.GONE);
            dtime.setVisibility(View.GONE);
            // The start label is cleared in reminder mode and restored in action mode.
            stimer.setText("");
        } else {
            setaction.setVisibility(View.GONE);
            setremind.setVisibility(View.VISIBLE);
            stimer.setText(getString(R.string.start));
        }
    }

    /**
     * Shows either the detail layout or the empty placeholder, and returns true only when there is
     * an item; only in that case is action replaced by an object built from the first collected
     * entry.
     */
    private boolean configViewStatus(int size) {
        if (size > 0) {
            have.setVisibility(View.VISIBLE);
            none.setVisibility(View.GONE);
            doaction.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
            more.setVisibility(View.VISIBLE);
            addnextaction.setVisibility(View.VISIBLE);
            fab.show();
            action = new ActionBean(actionlist.get(0));
            return true;
        } else {
            have.setVisibility(View.GONE);
            none.setVisibility(View.VISIBLE);
            // CollectFragment supplies the image for the empty state.
            CollectFragment.changeNothingImg(noneimg);
            doaction.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            addnextaction.setVisibility(View.GONE);
            fab.hide();
            return false;
        }
    }

    /**
     * Pads to two digits for the clock text: 7 gives "07" and 12 gives "12".
     */
    public String getCountName(int count) {
        String s = "";
        if (count < 10) {
            s = "0" + count;
        } else {
            s = String.valueOf(count);
        }
        return s;
    }

    /**
     * Applies the operation chosen in way to the shown action, saves or deletes it locally, syncs
     * it, then reloads so the next inbox item is displayed.
     */
    private void doaction() {
        switch (way) {
            // Someday sets status 5, next action and reference set status 0, completion sets
            // status 9; delete (way 3) changes no status here.
            case 1://放入将来某天
                action.setStatus(5);
                break;
            case 2://放入下一步
                action.setStatus(0);
                // For all-day style items filed as next actions a default reminder is derived from
                // the user's day-start preference, DAYSTARTTIME, matched against
                // Config.default_starttimestr to pick the seconds value at the same index.
                if (action.getDurationTime() < 0) {
                    String defaultTimestr = UserSharedPreferences.getString("DAYSTARTTIME");
                    switch ((int) action.getDurationTime()) {
                        case -2://上午
                            long r = 18000;
                            // Without a match, or when the match is 0, r stays 18000. Morning then
                            // reminds at 21600 - r, so 18000 gives 3600; when r is exactly 21600
                            // the special value 1 is used instead.
                            for (int i = 0; i < Config.default_starttimestr.length; i++) {
                                if (defaultTimestr.equals(Config.default_starttimestr[i])) {
                                    r = Config.default_starttimeint[i];
                                }
                            }
                            if (r == 0) r = 18000;
                            if (21600 == r) {
                                action.setRemindTime(1);
                            } else {
                                action.setRemindTime((21600 - r));
                            }
                            break;
                        case -3://下午
                            action.setRemindTime(-3600);
                            break;
                        case -4://晚上
                            action.setRemindTime(1);
                            break;
                        case -1://全天
                            // The whole-day reminder is the negated start value: 18000 gives
                            // -18000, which setView decodes as 68400, the 5:00 case.
                            long a = 18000;
                            for (int i = 0; i < Config.default_starttimestr.length; i++) {
                                if (defaultTimestr.equals(Config.default_starttimestr[i])) {
                                    a = Config.default_starttimeint[i];
                                }
                            }
                            if (a == 0) a = 18000;
                            action.setRemindTime((0 - a));
                            break;
                    }
                }
                break;
            case 4://完成行动
                action.setStatus(9);
                break;
            case 5:
                action.setStatus(0);
                action.setType(5);
                break;
        }
        // Someday and reference are sent as op "2", so the op and the success message below treat
        // them as a next-action change.
        if (way == 1 || way == 5) {
            way = 2;
        }
        // The op string is the way number, which tells the sync endpoint what kind of change this
        // is.
        action.setOp(String.valueOf(way));
        if (way == 3) {
            SQL.getInstance().deleteAction(action);
        } else {//更改
            // Completion also marks the action as the last one before it is updated.
            if (way == 4) {
                action.setIsLastOne(1);
            }
            SQL.getInstance().updateAction(action);
        }
        // Picks the snackbar text; the HomeFragment notifications are skipped for reference items
        // (type 5).
        switch (way) {
            case 2:
                string = getString(R.string.new_action_success);
                if (action.getType() != 5) {
                    HomeFragment homeFragment = new HomeFragment();
                    homeFragment.syncChangeItem(action.getId());
                    homeFragment.listViewNotifyDataSetChanged4();
                }
                break;
            case 3:
                string = getString(R.string.has_been_deleted);
                break;
            case 4:
                string = getString(R.string.has_been_completed);
                if (action.getType() != 5) {
                    HomeFragment homeFragment = new HomeFragment();
                    homeFragment.syncChangeItem(action.getId());
                    homeFragment.listViewNotifyDataSetChanged4();
                }
                break;
        }
        // When getNetWorkStart returns 1, the change is queued as a SyncBean of type 4 and the
        // snackbar shows at once. Otherwise the change is sent straight to the server, and the
        // snackbar waits for an ok result, or for a failed request, which queues the change.
        if (NetUtil.getNetWorkStart(this) == 1) {
            // Queued changes are stored as type-4 SyncBeans carrying the action's string form and
            // the user id.
            SyncBean bean = new SyncBean();
            action.setRoute("api/syncAction");
            bean.setDataArr(action.toString());
            bean.setUserId(UserSharedPreferences.getString("UserId"));
            bean.setType(4);
            SQL.getInstance().insertSyncBean(bean);
            Snackbar.make(title, string, Snackbar.LENGTH_SHORT).show();
        } else {
            // Keeps a reference to the action being filed, because getView at the end replaces the
            // action field before this request finishes.
            final ActionBean syncedAction = action;
            BaseNetService.syncAction(action.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> objectResultEntity) {
                    // The snackbar and the chosen text are read when the reply arrives, not when
                    // the request is sent.
                    if (objectResultEntity.isOk()) {
                        Snackbar.make(title, string, Snackbar.LENGTH_SHORT).show();
                        switch (way) {
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                        }
                    } else if (objectResultEntity.getCode() != 404) {
                        ToastUtil.showShort(objectResultEntity.getMsg());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    SyncBean bean = new SyncBean();
                    syncedAction.setRoute("api/syncAction");
                    bean.setDataArr(syncedAction.toString());
                    bean.setUserId(UserSharedPreferences.getString("UserId"));
                    bean.setType(4);
                    SQL.getInstance().insertSyncBean(bean);
                    Snackbar.make(title, string, Snackbar.LENGTH_SHORT).show();
                }
            });
        }
        // Runs as soon as the request is started, so the screen advances without waiting for the
        // server.
        getView();
    }

    /**
     * Request 12 comes from the collect entry screen; request 1 is shared by the description,
     * location, contact and edit screens, which tell their results apart by result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12) {
            // The entry screen returns the typed text and both button visibilities, restored
            // before the result code is examined.
            mCollectEdit.setText(data.getStringExtra("text"));
            mVoiceIm.setVisibility(data.getIntExtra("voiceVisible", mVoiceIm.getVisibility()));
            mSendIm.setVisibility(data.getIntExtra("okVisible", mSendIm.getVisibility()));
            if (resultCode == 3) {  //3是录音回调结果码 录音
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    mFlowerCollectorView.showVoice();
                } else {
                    EasyPermissions.requestPermissions(this, "需要获取您的录音权限", 1, permissions);
                }
            } else if (resultCode == 4) {  //4是保存行动回调结果码 保存行动及置空文本
                createAction();
                mCollectEdit.setText("");    //清空文本
                mVoiceIm.setVisibility(View.VISIBLE);    //恢复显示麦克风
                mSendIm.setVisibility(View.GONE);
            } else if (resultCode == 1) {  //1是活动既返回码刷新当前界面
                getView();
            }
            return;
        }
        // Result code 1 means the edit screen changed the data, so the whole view is reloaded; 3,
        // 4 and 5 carry a single edited field.
        if (requestCode == 1) {
            if (resultCode == 1) {
                getView();
            } else {
                switch (resultCode) {
                    case 3://备注传回值
                        String de = "";
                        // The description stays empty unless the returned text is non-empty; it is
                        // shown as plain text but stored as HTML.
                        if (data.getStringExtra("desc").length() > 0) {
                            de = data.getStringExtra("desc");
                        }
                        description_text.setText(Html.fromHtml(de).toString().trim());
                        action.setDescription(de);
                        // Op "17" marks a description edit, synced the same way as in doaction:
                        // queued when getNetWorkStart returns 1, otherwise sent with a queued
                        // fallback on failure.
                        action.setOp("17");
                        SQL.getInstance().updateAction(action);
                        if (NetUtil.getNetWorkStart(this) == 1) {
                            SyncBean bean = new SyncBean();
                            action.setRoute("api/syncAction");
                            bean.setDataArr(action.toString());
                            bean.setUserId(UserSharedPreferences.getString("UserId"));
                            bean.setType(4);
                            SQL.getInstance().insertSyncBean(bean);
                        } else {
                            final ActionBean syncedAction = action;
                            BaseNetService.syncAction(action.toString(), new MyObserver<String>() {
                                @Override
                                public void onNext(ResultEntity<String> objectResultEntity) {
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    SyncBean bean = new SyncBean();
                                    syncedAction.setRoute("api/syncAction");
                                    bean.setDataArr(syncedAction.toString());
                                    bean.setUserId(UserSharedPreferences.getString("UserId"));
                                    bean.setType(4);
                                    SQL.getInstance().insertSyncBean(bean);
                                }
                            });
                        }
                        break;
                    case 4://地址传回值
                        // Address and coordinates come back as strings.
                        String address = data.getStringExtra("address");
                        String locationX = data.getStringExtra("locationX");
                        String locationY = data.getStringExtra("locationY");
                        location_value.setText(address);
                        action.setLocationName(address);
                        // An empty address or "无" clears both coordinates, so a removed location
                        // keeps no stale position.
                        if ("".equals(address) || "无".equals(address)) {
                            locationX = "";
                            locationY = "";
                        }
                        action.setLocationX(locationX);
                        action.setLocationY(locationY);
                        // Op "16" marks a location edit; sync follows the same queued-or-direct
                        // pattern.
                        action.setOp("16");
                        SQL.getInstance().updateAction(action);
                        if (NetUtil.getNetWorkStart(this) == 1) {
                            SyncBean bean = new SyncBean();
                            action.setRoute("api/syncAction");
                            bean.setDataArr(action.toString());
                            bean.setUserId(UserSharedPreferences.getString("UserId"));
                            bean.setType(4);
                            SQL.getInstance().insertSyncBean(bean);
                        } else {
                            final ActionBean syncedAction = action;
                            BaseNetService.syncAction(action.toString(), new MyObserver<String>() {
                                @Override
                                public void onNext(ResultEntity<String> objectResultEntity) {
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    SyncBean bean = new SyncBean();
                                    syncedAction.setRoute("api/syncAction");
                                    bean.setDataArr(syncedAction.toString());
                                    bean.setUserId(UserSharedPreferences.getString("UserId"));
                                    bean.setType(4);
                                    SQL.getInstance().insertSyncBean(bean);
                                }
                            });
                        }
                        break;
                    case 5://联系人点击确定按钮回调
                        // The contact screen may have changed the stored action (a share files it
                        // under perspective 11), so the delegation starts from the stored copy.
                        action = SQL.getInstance().getAction(action.getId());
                        // A contact list holding only separators means nobody was picked, so it
                        // becomes empty.
                        String userId = data.getStringExtra("contactid");
                        if (",,".equals(userId) || ",".equals(userId)) {
                            userId = "";
                        }
                        // Op "7" marks a delegation; the previous contacts go into ContactId_old
                        // so both old and new lists are sent.
                        action.setOp("7");
                        // One leading and one trailing comma are cut: ",12,34," becomes "12,34".
                        // Values of length 0 or 1 are copied as they are.
                        if (action.getContactId().length() > 1) {
                            String p = action.getContactId();
                            if (p.substring(0, 1).equals(",")) {
                                p = p.substring(1);
                            }
                            if (p.substring(p.length() - 1).equals(",")) {
                                p = p.substring(0, p.length() - 1);
                            }
                            action.setContactId_old(p);
                        } else {
                            action.setContactId_old(action.getContactId());
                        }
                        // The new contact list is trimmed the same way before it is stored.
                        if (!"".equals(userId)) {
                            if (userId.length() > 0) {
                                if (userId.substring(0, 1).equals(",")) {
                                    userId = userId.substring(1);
                                }
                            }
                            if (userId.length() > 0) {
                                if (userId.substring(userId.length() - 1).equals(",")) {
                                    userId = userId.substring(0, userId.length() - 1);
                                }
                            }
                            action.setContactId(userId);
                        } else {
                            action.setContactId(userId);
                        }
                        // The project's contact list, trimmed the same way, goes along as
                        // ProjectContactId; without a project it is empty.
                        if (0 != action.getProjectId()) {
                            String id = SQL.getInstance().getProjectById((long) action.getProjectId()).getContactId();
                            if (id.length() > 0) {
                                if (id.substring(0, 1).equals(",")) {
                                    id = id.substring(1);
                                }
                            }
                            if (id.length() > 0) {
                                if (id.substring(id.length() - 1).equals(",")) {
                                    id = id.substring(0, id.length() - 1);
                                }
                            }
                            action.setProjectContactId(id);
                        } else {
                            action.setProjectContactId("");
                        }
                        SQL.getInstance().updateAction(action);
                        // This path sends directly, with no queued branch. Once the call
                        // completes or fails, the delegated action is processed as a next action
                        // (way 2).
                        BaseNetService.syncAction(action.toString(), new MyObserver<String>() {
                            @Override
                            public void onNext(ResultEntity<String> objectResultEntity) {
                            }

                            @Override
                            public void onCompleted() {
                                // The action was already updated with the delegation, so doaction
                                // now files it as a next action and reloads the screen.
                                way = 2;
                                doaction();
                            }

                            @Override
                            public void onError(Throwable e) {
                                way = 2;
                                doaction();
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * Dispatches every button routed here by setOnClickListener, keyed by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Result 1 lets the caller know it should refresh.
                setResult(1);
                finish();
                break;
            case R.id.delete:
                // Deletion runs only after confirmation, as way 3 through doaction.
                new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.suredelete)).
                        setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                way = 3;
                                doaction();
                            }
                        }).setNegativeButton(getString(R.string.cancal), null).show();
                break;
            case R.id.more:
                // The more menu is a popup list anchored under the title and shifted right by the
                // display width minus 172 dp.
                View popView = getLayoutInflater().inflate(R.layout.poplist, null, false);
                popView.setBackgroundResource(R.drawable.radius_white_3dp);
                popupWindow = new PopupWindow(popView, 0, 0, true);
                popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setFocusable(true);
                popupWindow.setElevation(40);
                Display display = getWindowManager().getDefaultDisplay();

                //设置显示的位置
                popupWindow.showAsDropDown(title, (display.getWidth() - DataUtil.dpToPx(getResources(), 172)), 0, Gravity.START);
                // Any touch on the popup's own view dismisses it; returning false lets the list
                // still receive the touch.
                popView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //点击外部消失
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                        return false;
                    }
                });
                final ListView listView = (ListView) popView.findViewById(R.id.poplist);
                // Menu positions 0 to 3 are delegate, complete, someday and reference, handled by
                // the switch below.
                listView.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_new, new String[]{"委托", "完成行动", "放入将来某天", "放入资料库"}));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Reminders cannot be delegated; the toast is shown and nothing
                                // else happens.
                                if (type == 4) {
                                    ToastUtil.showLong("提醒不能委托他人！");
                                    break;
                                }
                                // The contact screen returns under request code 1 with result 5,
                                // handled in onActivityResult.
                                Intent intent = new Intent(CollectActivity.this, CollectActionEditContactActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("id", action.getContactId());
                                bundle.putString("name", action.getName());
                                bundle.putString("starttime", String.valueOf(starttime));
                                bundle.putString("duetime", String.valueOf(duetime));
                                bundle.putString("type", "action");
                                bundle.putString("actionid", String.valueOf(action.getId()));
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 1);
                                break;
                            case 1:
                                way = 4;
                                doaction();
                                break;
                            case 2:
                                way = 1;
                                doaction();
                                break;
                            case 3:
                                way = 5;
                                // The shared Config.doUser flag is raised before the action is
                                // filed as reference.
                                Config.doUser = true;
                                doaction();
                                break;
                        }
                        // The popup closes after every choice, the refused delegation included.
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                });
                break;
            case R.id.description:
                // Both editors return under request code 1, with results 3 and 4.
                Intent deintent = new Intent(this, AddDescriptionActivity.class);
                Bundle debundle = new Bundle();
                debundle.putString("desc", action.getDescription());
                deintent.putExtras(debundle);
                startActivityForResult(deintent, 1);
                break;
            case R.id.location:
                Intent locaintent = new Intent(this, SelectAddressActivity.class);
                Bundle locabundle = new Bundle();
                locabundle.putString("address", action.getLocationName());
                locabundle.putString("locationX", action.getLocationX());
                locabundle.putString("locationY", action.getLocationY());
                locaintent.putExtras(locabundle);
                startActivityForResult(locaintent, 1);
                break;
            // Files the shown action as a next action (way 2).
            case R.id.doaction:
                // A reminder loses context, description, location and perspective, and takes the
                // screen's type, start, due and reminder, before being filed as a next action.
                if (type == 4) {
                    action.setContextId("0");
                    action.setDescription("");
                    action.setLocationName("");
                    action.setLocationX("");
                    action.setLocationY("");
                    action.setPerspectiveId(0);
                    action.setType(type);
                    action.setStartTime(starttime);
                    action.setDueTime(duetime);
                    action.setRemindTime(remindTime);
                }
                way = 2;
                doaction();
                break;
            // Saves the current action with op "2", syncs it, then opens the full editor with the
            // working type, times and reminder, so changes made here on screen carry over.
            case R.id.edit:
                action.setOp("2");
                SQL.getInstance().updateAction(action);
                if (NetUtil.getNetWorkStart(this) == 1) {
                    SyncBean bean = new SyncBean();
                    action.setRoute("api/syncAction");
                    bean.setDataArr(action.toString());
                    bean.setUserId(UserSharedPreferences.getString("UserId"));
                    bean.setType(4);
                    SQL.getInstance().insertSyncBean(bean);
                } else {
                    BaseNetService.syncAction(action.toString(), new MyObserver<String>() {
                        @Override
                        public void onNext(ResultEntity<String> objectResultEntity) {
                            // Non-ok replies other than 404 show the server message; a failed
                            // request is ignored on this path.
                            if (!objectResultEntity.isOk()) {
                                if (objectResultEntity.getCode() != 404) {
                                    ToastUtil.showShort(objectResultEntity.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
                Intent actionseintent = new Intent(CollectActivity.this, ActionsxActivity.class);
                Bundle actionsbundle = new Bundle();
                actionsbundle.putString("actionid", String.valueOf(action.getId()));
                actionsbundle.putString("idlocal", String.valueOf(action.getId_Local()));
                actionsbundle.putString("starttime", String.valueOf(starttime));
                actionsbundle.putString("duetime", String.valueOf(duetime));
                actionsbundle.putString("type", String.valueOf(type));
                actionsbundle.putLong("remindTime", remindTime);
                actionsbundle.putString("repeatno", "0");
                actionsbundle.putString("from", "");
                actionseintent.putExtras(actionsbundle);
                startActivityForResult(actionseintent, 1);
                break;
            // Swaps the add button for the input row, focuses it and forces the soft keyboard
            // open.
            case R.id.addnextaction:
                addnextaction.setVisibility(View.GONE);
                nextaction.setVisibility(View.VISIBLE);
                nextactionname.setFocusable(true);
                nextactionname.setCursorVisible(true);
                nextactionname.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(nextactionname, InputMethodManager.SHOW_FORCED);
                }
                break;
            case R.id.voice:
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    mFlowerCollectorView.showVoice();
                } else {
                    EasyPermissions.requestPermissions(this, "需要获取您的录音权限", 1, permissions);
                }
                break;
            // Same handling as result code 4 from the entry screen: create the action, clear the
            // text and show the microphone again.
            case R.id.ok: //保存行动
                createAction();
                mCollectEdit.setText("");    //清空文本
                mVoiceIm.setVisibility(View.VISIBLE);    //恢复显示麦克风
                mSendIm.setVisibility(View.GONE);    //隐藏发送键
                break;
            // Turns the shown item into a reminder on screen only; nothing is stored until it is
            // filed with the do-action button.
            case R.id.setremind:
                if (actionSubBeanList.size() > 0) {
                    ToastUtil.showShort("此行动含有子行动，不能转为提醒！");
                    return;
                }
                type = 4;
                if (starttime == 0) {
                    // Without a start time, the next whole half hour in epoch seconds is used: at
                    // 3700 seconds, 3700 / 60 = 61, 61 / 30 = 2, plus 1 gives 3, times 1800 gives
                    // 5400.
                    starttime = (System.currentTimeMillis() / 1000 / 60 / 30 + 1) * 30 * 60;
                }
                duetime = 0;
                // A missing reminder defaults to 600 seconds, shown by setView as 10 minutes
                // ahead.
                if (remindTime == 0) {
                    remindTime = 10 * 60;
                }
                setView();
                break;
            // Undoes the reminder switch by reloading the working values from the stored action.
            case R.id.setaction:
                type = 0;
                starttime = action.getStartTime();
                duetime = action.getDueTime();
                remindTime = action.getRemindTime();
                setView();
                break;
        }
    }

    /**
     * Back acts like the back button, returning result 1 before the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the timed start and due rows; a value of 0 hides its row.
     */
    private void setTime() {
        if (starttime == 0) {
            stime.setVisibility(View.GONE);
        } else {
            stime.setVisibility(View.VISIBLE);
            timeimg1.setVisibility(View.VISIBLE);
            // Seconds become milliseconds for Date; the deprecated getters count years from 1900
            // and months from 0, hence the corrections.
            @SuppressWarnings("deprecation")
            Date date1 = new Date(starttime * 1000);
            String st = (date1.getYear() + 1900) + "-" + (date1.getMonth() + 1) + "-" + date1.getDate() + " " +
                    getCountName(date1.getHours()) + ":" + getCountName(date1.getMinutes());
            // Weekday label for the same instant, taken from the weeks array.
            stimel.setText(st + " " + weeks[DataUtil.getWeek(starttime * 1000)]);
        }
        if (duetime == 0) {
            dtime.setVisibility(View.GONE);
        } else {
            dtime.setVisibility(View.VISIBLE);
            // With both rows visible only the start row shows a clock icon; a lone due row shows
            // its own.
            if (stime.getVisibility() == View.VISIBLE) {
                timeimg2.setVisibility(View.GONE);
            } else {
                timeimg2.setVisibility(View.VISIBLE);
            }
            @SuppressWarnings("deprecation")
            Date date2 = new Date(duetime * 1000);
            String et = (date2.getYear() + 1900) + "-" + (date2.getMonth() + 1) + "-" + date2.getDate() + " " +
                    getCountName(date2.getHours()) + ":" + getCountName(date2.getMinutes());
            dtimel.setText(et + " " + weeks[DataUtil.getWeek(duetime * 1000)]);
        }
    }

    /**
     * Formats seconds as a date and time, solar as yyyy-MM-dd HH:mm or lunar as year, month and
     * day names. It is used by setView for dates and repeat end dates.
     */
    public String changeTime(long time, int lunarFlag) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time * 1000);
        // ChinaDate.calElement returns an array whose indexes 0, 1 and 2 are used as lunar year,
        // month and day, and index 6 as the leap-month flag.
        long[] time1 = ChinaDate.calElement(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE));
        int monthnlr = (int) time1[6];

        StringBuffer sb = new StringBuffer();
        String nian = "";
        String yue = "";
        String ri = "";
        if (lunarFlag == 1) {
            // A leap month gets the "闰" prefix before its name.
            if ((int) time1[6] == 1) {
                yue = "闰" + Util.getLunarNameOfMonth((int) time1[1]) + this.getResources().getString(R.string.mouth);
            } else {
                yue = Util.getLunarNameOfMonth((int) time1[1]) + this.getResources().getString(R.string.mouth);
            }
            nian = (int) time1[0] + this.getResources().getString(R.string.year);
            ri = Util.getLunarNameOfDay((int) time1[2]);
        } else {
            sb.append(String.format("%d-%02d-%02d", calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE)));
        }
        sb.append(" ");
        String shi;
        // Hours below 10 get a leading zero, both in the solar buffer and in the separate shi
        // string that the lunar form uses.
        if (calendar1.get(Calendar.HOUR_OF_DAY) < 10) {
            sb.append("0");
            sb.append(calendar1.get(Calendar.HOUR_OF_DAY));
            sb.append(":");
            shi = "0" + calendar1.get(Calendar.HOUR_OF_DAY) + ":";
        } else {
            sb.append(calendar1.get(Calendar.HOUR_OF_DAY));
            sb.append(":");
            shi = calendar1.get(Calendar.HOUR_OF_DAY) + ":";
        }
        int m;
        // Minutes round up to a multiple of five: 7 gives index 2, "10", while 15 gives index 3,
        // "15".
        if (calendar1.get(Calendar.MINUTE) % 5 == 0) {
            m = calendar1.get(Calendar.MINUTE) / 5;
        } else {
            m = calendar1.get(Calendar.MINUTE) / 5 + 1;
        }
        // Index 12 would be past the end of minuts, so it maps to 0.
        if (m == 12) {
            m = 0;
        }
        // The lunar form returns its own concatenation; the solar form finishes the buffer.
        if (lunarFlag == 1) {
            return nian + yue + ri + " " + shi + minuts[m];
        } else {
            sb.append(minuts[m]);
        }
        return sb.toString();
    }

    /**
     * Builds the repeat label from the cycle code ("d", "w", "m" or "y"), the interval zhouqi,
     * where 0 and 1 both mean every, and mo, the weekday list or month-end marker.
     */
    public String ChangeCycle(String cycle, int zhouqi, String mo) {
        if (cycle.equals("")) {
            cycle = getResources().getString(R.string.norepeat);
        } else if (cycle.equals("d")) {
            if (zhouqi == 0 || zhouqi == 1) {
                cycle = getResources().getString(R.string.everyday);
            } else {
                cycle = getResources().getString(R.string.every) + zhouqi + getResources().getString(R.string.day) + getResources().getString(R.string.repeat);
            }
        } else if (cycle.equals("w")) {
            if (zhouqi == 0 || zhouqi == 1) {
                // The weekday list is digits 0 to 6, each followed by "|": "1|3|" becomes "周一,周三,"
                // and the last comma is cut.
                if (!mo.equals("") && !mo.equals(null) && !mo.equals("-1")) {
                    // With interval 1 the digits are only mapped when a "|" appears after the
                    // first character; otherwise the list is dropped.
                    if (mo.indexOf("|") > 0) {
                        mo = mo.replaceAll("0", "周日");
                        mo = mo.replaceAll("1", "周一");
                        mo = mo.replaceAll("2", "周二");
                        mo = mo.replaceAll("3", "周三");
                        mo = mo.replaceAll("4", "周四");
                        mo = mo.replaceAll("5", "周五");
                        mo = mo.replaceAll("6", "周六");
                        mo = mo.replaceAll("\\|", ",");
                        mo = mo.substring(0, mo.length() - 1);
                    } else {
                        mo = "";
                    }
                }
                cycle = "每周重复     " + mo;
            } else {
                if (!mo.equals("") && !mo.equals(null) && !mo.equals("-1")) {
                    mo = mo.replaceAll("0", "周日");
                    mo = mo.replaceAll("1", "周一");
                    mo = mo.replaceAll("2", "周二");
                    mo = mo.replaceAll("3", "周三");
                    mo = mo.replaceAll("4", "周四");
                    mo = mo.replaceAll("5", "周五");
                    mo = mo.replaceAll("6", "周六");
                    mo = mo.replaceAll("\\|", ",");
                    mo = mo.substring(0, mo.length() - 1);
                }
                cycle = "每" + zhouqi + "周重复 " + mo;
            }
        } else if (cycle.equals("m")) {
            if (zhouqi == 0 || zhouqi == 1) {
                // Monthly and yearly labels read the sfnls field, so setView must have set it for
                // the current action first.
                if (sfnls == 1) {
                    cycle = "农历每月";
                } else if (mo.equals("-1")) {
                    cycle = "每月    月底重复";
                } else {
                    cycle = "每月";
                }
            } else {
                if (mo.equals("-1")) {
                    cycle = "每" + zhouqi + "月    月底重复";
                } else {
                    cycle = "每" + zhouqi + "月重复";
                }
            }
        } else if (cycle.equals("y")) {
            if (zhouqi == 0 || zhouqi == 1) {
                if (sfnls == 1) {
                    cycle = "农历每年";
                } else {
                    cycle = "每年";
                }
            } else {
                cycle = "每" + zhouqi + "年重复";
            }
        }
        return cycle;
    }

    /**
     * Enter saves a non-blank line as a sub-action and clears the field; returning true consumes
     * the key so no newline is inserted and focus stays for the next entry.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (!"".equals(nextactionname.getText().toString().trim())) {
                ActionSubBean subBean = new ActionSubBean();
                subBean.setName(nextactionname.getText().toString());
                insertAction(subBean);
            }
            nextactionname.setText("");
            return true;
        }
        return false;
    }

    /** Stores the sub-action, queues it as a type-6 sync entry and refreshes the list. */
    private void queueActionSub(ActionSubBean actionBean) {
        SQL.getInstance().insertActionSub(actionBean);
        SyncBean bean = new SyncBean();
        actionBean.setRoute("api/syncAction");
        bean.setDataArr(actionBean.toString());
        bean.setUserId(UserSharedPreferences.getString("UserId"));
        bean.setType(6);
        SQL.getInstance().insertSyncBean(bean);
        // Reloads by the shown action's id and re-sorts, which also posts the adapter refresh.
        actionSubBeanList = SQL.getInstance().getActionSubList(action.getId());
        sortActionSubBeanList();
        nextactionname.setText("");
    }

    /**
     * Fills in the fields a new sub-action needs and syncs it, stored at once or after the server
     * reply.
     */
    private void insertAction(final ActionSubBean actionBean) {
        // The local id is the current time in seconds.
        actionBean.setId_Local(System.currentTimeMillis() / 1000);
        // The parent id comes from the first collected action read again from the store, which is
        // the same item setView shows.
        actionBean.setActionId(String.valueOf(SQL.getInstance().getActionCollect().get(0).getId()));
        actionBean.setStartTime("0");
        actionBean.setDueTime("0");
        actionBean.setDurationTime("0");
        actionBean.setDescription("");
        // Op "22" marks a sub-action creation; times are strings here, unlike on ActionBean.
        actionBean.setOp("22");
        actionBean.setUserId(UserSharedPreferences.getString("UserId"));
        actionBean.setStatus(0);
        // Queued mode stores the sub-action locally right away as a type-6 sync entry and
        // refreshes the list. Direct mode waits for the server reply and applies it through DoSync
        // before reloading; a failed request stores and queues it as queued mode does.
        if (NetUtil.getNetWorkStart(this) == 1) {
            queueActionSub(actionBean);
        } else {
            BaseNetService.syncAction(actionBean.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> stringResultEntity) {
                    // The reply's data wraps a second JSON payload that DoSync.doSync applies to
                    // the store.
                    SyncDataBean dataBean = JSON.parseObject(stringResultEntity.getData(), SyncDataBean.class);
                    if (dataBean != null) {
                        DoSync.doSync(JSON.parseObject(dataBean.getData(), String.class));
                    }
                }

                @Override
                public void onCompleted() {
                    // After the reply is processed the list is reloaded and the input cleared, as
                    // queued mode does.
                    actionSubBeanList = SQL.getInstance().getActionSubList(action.getId());
                    sortActionSubBeanList();
                    nextactionname.setText("");
                }

                @Override
                public void onError(Throwable e) {
                    queueActionSub(actionBean);
                }
            });
        }
    }

    /**
     * On a tap outside the focused EditText, hides the keyboard, hides the cursor and clears
     * focus, which fires the focus listener that saves pending sub-action text; that tap is then
     * not passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only ACTION_DOWN is examined; later events in the gesture go to the window and then to
        // onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            View v = getCurrentFocus();
            //调用方法判断是否需要隐藏键盘
            if (isShouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    // The focused view is kept in the editText field; isShouldHideInput only
                    // returns true for an EditText.
                    editText = (EditText) v;
                    editText.setCursorVisible(false);
                    if (editText != null) {
                        editText.clearFocus();
                    }
                    return false;
                }
            }
            //必不可少，否则所有的组件都不会有TouchEvent了
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Last EditText examined by isShouldHideInput or cleared by dispatchTouchEvent.
     */
    EditText editText = null;

    /**
     * Returns true when the focused view is an EditText and the touch falls outside it; the test
     * checks x against the left edge and y between top and bottom.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            if (event.getX() > left && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Created during field initialisation on the UI thread, so notifyDataSetChanged for message 5
     * runs on that thread after the current work finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    nextActionAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Orders sub-actions by status ascending, then by id ascending: status 0 items come before
     * status 9 items, and equal statuses keep id order.
     */
    private void sortActionSubBeanList() {
        Collections.sort(actionSubBeanList, new Comparator<ActionSubBean>() {
            @Override
            public int compare(ActionSubBean o1, ActionSubBean o2) {
                if (o1.getStatus() > o2.getStatus())
                    return 1;
                else if (o1.getStatus() == o2.getStatus()) {
                    if (o1.getId() > o2.getId())
                        return 1;
                    else if (o1.getId() < o2.getId())
                        return -1;
                    else
                        return 0;
                } else
                    return -1;
            }
        });
        // The adapter gets the list first; the redraw follows through the handler message.
        nextActionAdapter.setActionSubBeanList(actionSubBeanList);

        Message message = new Message();
        message.what = 5;
        handler.sendMessage(message);
    }

    /**
     * Creates a new inbox action from the collect text; empty text sends nothing. Both modes
     * insert it locally first, then queue it or send it.
     */
    private void createAction() {
        String name = mCollectEdit.getText().toString();
        String id = UserSharedPreferences.getString("UserId");
        if (TextUtils.isEmpty(name)) { //输入框为空则不向后台发请求，点击无效
            return;
        }
        // UserId is stored as a string and parsed to a number for the bean.
        final ActionBean actionBean = getActionBean(Integer.valueOf(id), name);
        if (NetUtil.getNetWorkStart(CollectActivity.this) == 1) {
            //将行动保存到本地
            SQL.getInstance().insertAction(actionBean);
            SyncBean bean = new SyncBean();
            actionBean.setRoute("api/syncAction");
            bean.setDataArr(actionBean.toString());
            bean.setUserId(UserSharedPreferences.getString("UserId"));
            bean.setType(4);
            SQL.getInstance().insertSyncBean(bean);
            getView();
        } else {
            SQL.getInstance().insertAction(actionBean);
            BaseNetService.syncAction(actionBean.toString(), new MyObserver<String>() {
                @Override
                public void onNext(ResultEntity<String> stringResultEntity) {
                    // On success the server id and create time replace the local ones, matched by
                    // the local id saved in the field, and the stored row is reloaded before the
                    // screen refreshes.
                    if (stringResultEntity.isOk()) {
                        //将id和CreateTime更改为服务器返回的id和创建时间
                        SyncDataBean dataBean = JSON.parseObject(stringResultEntity.getData(), SyncDataBean.class);
                        ActionBean actionBean = JSON.parseObject(dataBean.getData(), ActionBean.class);
                        SQL.getInstance().updateAcrion(actionBean.getId(), actionBean.getCreateTime(), local);
                        action = SQL.getInstance().getAction(actionBean.getId());
                        getView();
                    } else if (stringResultEntity.getCode() != 404) {
                        ToastUtil.showShort(stringResultEntity.getMsg());
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request queues the new action as a type-4 SyncBean; it is already
                    // in the local store.
                    SyncBean bean = new SyncBean();
                    actionBean.setRoute("api/syncAction");
                    bean.setDataArr(actionBean.toString());
                    bean.setUserId(UserSharedPreferences.getString("UserId"));
                    bean.setType(4);
                    SQL.getInstance().insertSyncBean(bean);
                    getView();
                }
            });
        }
    }

    /**
     * A new inbox action has status 1 and op "1", no times, project, context, busy value, repeat
     * or reminder, and the solar calendar.
     */
    private ActionBean getActionBean(long id, String name) {
        ActionBean actionBean = new ActionBean();
        actionBean.setUserId(id); //赋值userId
        actionBean.setName(name);
        actionBean.setStartTime(0);
        actionBean.setDueTime(0);
        actionBean.setDurationTime(0);
        actionBean.setProjectId(0);
        // The local id is kept in the field as well, since createAction's reply handler needs it.
        local = System.currentTimeMillis() / 1000;
        actionBean.setId_Local(local);
        actionBean.setStatus(1);
        actionBean.setOp("1");  //新建行动 1
        actionBean.setBusy(0);
        actionBean.setPerspectiveId(0);
        actionBean.setContextId("0");
        actionBean.setCreateTimeLocal(System.currentTimeMillis() / 1000);
        actionBean.setUpdateTime(System.currentTimeMillis() / 1000);
        actionBean.setLunarFlag(0);
        actionBean.setRemind(0);
        actionBean.setRemindTime(0);
        actionBean.setCycle("");
        actionBean.setRepeat_every(0);
        actionBean.setRepeat_week("");
        actionBean.setRepeat_Duetime(0);
        actionBean.setRepeat_num(0);
        return actionBean;
    }

    /**
     * Recounts the collected actions and updates the remaining label without reloading the
     * details.
     */
    public void changeNum() {
        List<ActionBean> actionList = SQL.getInstance().getActionCollect();
        int size = actionList.size();
        num.setText("剩余" + size);
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    //成功打开权限
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only a toast is shown; the voice view is not opened automatically after permission is
        // granted.
        Toast.makeText(this, "相关权限获取成功", Toast.LENGTH_SHORT).show();
    }

    //用户未同意权限
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }
}
