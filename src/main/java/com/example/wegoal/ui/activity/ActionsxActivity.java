/*
 * Edits one existing action on an Android screen. It loads the action from Config.actionBean, or
 * else from the local database by server id and then by local id, overlays any repeat record
 * stored for the occurrence number passed in, and fills the form. Time, reminder and repeat values
 * are edited on ChooseTimeActivity; onActivityResult copies them back and calls setTime to redraw
 * the summary rows. The finish handler validates the form, builds a copy of the action, writes it
 * locally and hands it to syncAction, which queues a sync record or posts it to the server, then
 * sets result 1 and closes. Voice input replaces the name with recognised text, and typing @ opens
 * a contact picker whose number and name are appended to the name.
 */
package com.example.wegoal.ui.activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.dialog.FileSelectDialogPerspective;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.ActionGroupBean;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.CenterDialogMultiSelect;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.JsonParser;
import com.example.wegoal.utils.NetUtil;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ContextBean;
import com.cyrorel.sqllib.bean.ProjectBean;
import com.cyrorel.sqllib.bean.SyncBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The edit state lives in fields. The time-related ones (sjc_kaishi, sjc_jiezhi, cxsj_zh, sfnls,
 * tixingh, chongfuh, repeat_every, repeat_week, sjc_jiezhi_repeat, Repeat_num) form the payload
 * sent to ChooseTimeActivity, the values read back from it, and the values copied into the saved
 * bean.
 */
public class ActionsxActivity extends AppCompatActivity {

    private RelativeLayout chooseproject,choosecontext,settime,stime,dtime,allday,rbusy,repeat,weituo,remind,rel_delete,rel_voice,finish,title;
    private TextView finishtext,choosepictext,chooseweituotext,description_text,chooseprojecttext,choosecontexttext,chooseaddtext,busy_value
            ,stimer,dtimer,stimel,dtimel,alldaytext,settimetext,remindtime,repeat_value,qttime;
    private EditText actionname;
    private ImageView chooseprojectimg,choosecontextimg,chooseaddimg,choosepicimg,descriptionimg,delete,busyimg,back,voice,
            chooseweituoimg,timeimg1,timeimg2,timeimg3,timeimg4,remindimg,repeatimg;
    private LinearLayout allcontent;
    private View projectline,contextline,addline,weituoline,picline,descriptionline,busyline;
    /**
     * actionid and idlocal arrive as strings and are parsed in initData. starttime and duetime are
     * the times in seconds that the screen was opened with; onCreate parses them into sjc_kaishi
     * and sjc_jiezhi, and the finish handler stores them unchanged as Former_StartTime and
     * Former_DueTime.
     */
    private String type,actionid="0",idlocal="0",projectid="0",desc="",starttime="",duetime="";
    /**
     * Repeat cycle code. Every repeat check in this class compares it with the empty string, which
     * means no repeat; ChangeCycle recognises "d", "w", "m" and "y". initData replaces this
     * default before any check runs.
     */
    private String chongfuh = "0";
    private String string_weituo;
    /**
     * Reminder offset as a string of seconds. "0" hides the reminder row, "1" means at the start
     * time, and a larger value is the number of seconds before the start, as setTime renders it.
     */
    private String tixingh = "0";
    private ActionBean action=null,actionBean = null;
    private ActionRepeatBean actionRepeatBean = null;
    public static String contextid;
    /**
     * cxsj_zh is the duration: a negative value marks the all-day variants -1 to -4 in setTime,
     * and a positive value is seconds (for example 900 from the duration preference).
     * sjc_jiezhi_repeat is the repeat end time in seconds, with 0 meaning no end time.
     */
    private long cxsj_zh,sjc_jiezhi_repeat;
    /**
     * These are public static. initData sets busy and position_update, and the busy and update
     * dialogs are built with them; their dismiss listeners read them back. Because they are
     * static, their values outlive a single instance of this screen.
     */
    public static int busy,position_update;
    /**
     * Taken from the "remindTime" extra; getView replaces 0 with the action's stored reminder.
     */
    private long remindTime;
    private int repeat2016_frequency;
    private String repeat_week;
    private String repeat_every = "0";
    /**
     * Default "-1" together with a zero repeat end time is shown as unlimited repeat; setTime
     * shows a positive count as a number of repeats, and an empty or non-positive count as the
     * repeat end date.
     */
    private String Repeat_num = "-1";
    private String[] updatestr,focuscontextstr,weeks,focuscontextidstr,focuscontextlocationstr,remindstr,busystr;
    private CenterDialogGeneral centerDialogBusy,centerDialogUpdate;
    private CenterDialogMultiSelect centerDialogFocusContext;
    /**
     * Empty array of click ids passed to both CenterDialogGeneral instances.
     */
    private int[] listens = new int[0];
    /**
     * Request code for the contact picker, distinct from 1 (new project) and 3 (time chooser) in
     * onActivityResult.
     */
    private static final int TXL = 16;
    /**
     * Static, so the dialog created by the latest getView call is the one shown and dismissed by
     * syncAction; onDestroy dismisses it and sets it to null.
     */
    private static ProgressDialog progressDialog;
    private String weekxs;
    //是否为重复修改
    private boolean isRepreatAction;
    /**
     * Occurrence number parsed from the "repeatno" extra. The finish handler sets it to 1 for type
     * 4 and for a repeating action where it is 0, and it is stored on the bean as RepeatNo.
     */
    private long repeatno;
    /**
     * Caller tag from the "from" extra; the finish handler chooses its save branch on "collect",
     * "future" and "other".
     */
    private String from;
    static {
        // These defaults are set only when the class loads; initData resets position_update and
        // getView resets contextid on every load of the form.
        contextid = "0";
        busy = 0;
        position_update = 2;
    }

    private CharSequence temp;
    /**
     * Toggles the trailing button of the name field: non-empty text shows the clear button, empty
     * text shows the voice button.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // temp is set by onTextChanged, which runs before afterTextChanged for the same edit,
            // so it holds the new text here.
            if(temp.length() > 0){
                rel_delete.setVisibility(View.VISIBLE);
                rel_voice.setVisibility(View.GONE);
            }else {
                rel_delete.setVisibility(View.GONE);
                rel_voice.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityManage here and removed in onDestroy.
        ActivityManage.addActivity(this);
        setContentView(R.layout.actionsx_edit);
        Bundle extras = getIntent().getExtras();
        actionid = extras.getString("actionid");
        idlocal = extras.getString("idlocal");
        starttime = extras.getString("starttime");
        duetime = extras.getString("duetime");
        try {
            // The catch leaves type empty; init then takes the type from the loaded action
            // whenever type is null or empty.
            type = extras.getString("type");
        } catch (Exception e) {
            type="";
        }
        try {
            remindTime = extras.getLong("remindTime",0);
        } catch (Exception e) {
            remindTime = 0;
        }
        from = extras.getString("from");
        // The extra is a string; a missing or non-numeric value makes Long.parseLong throw and the
        // screen fails to open.
        repeatno = Long.parseLong(extras.getString("repeatno"));
        // For example repeatno 3 marks a later occurrence of a repeating action, while 0 or 1 does
        // not.
        if(repeatno > 1){
            isRepreatAction = true;
        }else {
            isRepreatAction = false;
        }

        busystr = getResources().getStringArray(R.array.busy);
        updatestr = getResources().getStringArray(R.array.updatestr);
        weeks = getResources().getStringArray(R.array.weeksa);

        // The order matters: initView binds the views used later, initData loads action and builds
        // the dialogs, the start and due times come from the intent rather than the action, init
        // needs action for its type fallback and attaches listeners to the dialogs, and getView
        // fills the form and ends with setTime.
        initView();
        initData();
        sjc_jiezhi = Long.parseLong(duetime);
        sjc_kaishi = Long.parseLong(starttime);
        init();
        getView();
        // Keeps the keyboard closed on entry even though init requests focus for the name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away prevents a leaked dialog window; the static
        // reference is then cleared.
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog=null;
        // The recognizer created in init holds native resources, so it is cancelled and destroyed
        // here.
        if(mIat!=null){
            mIat.cancel();
            mIat.destroy();
        }
        ActivityManage.removeActivity(this);
    }

    /**
     * Binds every view field by id; it must run before initData, init and getView, which all use
     * these fields.
     */
    private void initView() {
        chooseproject = (RelativeLayout)findViewById(R.id.chooseproject);
        choosecontext = (RelativeLayout)findViewById(R.id.choosecontext);
        rel_voice=(RelativeLayout)findViewById(R.id.rel_voice);
        rel_delete=(RelativeLayout)findViewById(R.id.rel_delete);
        rbusy=(RelativeLayout)findViewById(R.id.busy);
        finish=(RelativeLayout)findViewById(R.id.finish);
        title=(RelativeLayout)findViewById(R.id.title);
        weituo=(RelativeLayout)findViewById(R.id.chooseweituo);

        allcontent=(LinearLayout)findViewById(R.id.allcontent);

        finishtext=(TextView)findViewById(R.id.finishtext);
        choosepictext=(TextView)findViewById(R.id.choosepictext);
        chooseweituotext=(TextView)findViewById(R.id.chooseweituotext);
        description_text=(TextView)findViewById(R.id.description_text);
        actionname=(EditText)findViewById(R.id.createaction_actionname);
        chooseprojecttext=(TextView)findViewById(R.id.chooseprojecttext);
        choosecontexttext=(TextView)findViewById(R.id.choosecontexttext);
        chooseaddtext=(TextView)findViewById(R.id.chooseaddtext);
        busy_value=(TextView)findViewById(R.id.busy_value);


        chooseprojectimg=(ImageView)findViewById(R.id.chooseprojectimg);
        choosecontextimg=(ImageView)findViewById(R.id.choosecontextimg);
        chooseaddimg=(ImageView)findViewById(R.id.chooseaddimg);
        choosepicimg=(ImageView)findViewById(R.id.choosepicimg);
        descriptionimg=(ImageView)findViewById(R.id.descriptionimg);
        delete=(ImageView)findViewById(R.id.delete);
        busyimg=(ImageView)findViewById(R.id.busyimg);
        back=(ImageView)findViewById(R.id.back);
        voice=(ImageView)findViewById(R.id.voice);
        chooseweituoimg=(ImageView)findViewById(R.id.chooseweituoimg);

        projectline=findViewById(R.id.projectline);
        contextline=findViewById(R.id.contextline);
        addline=findViewById(R.id.addline);
        weituoline=findViewById(R.id.weituoline);
        picline=findViewById(R.id.picline);
        descriptionline=findViewById(R.id.descriptionline);
        busyline=findViewById(R.id.busyline);

        settime = (RelativeLayout)findViewById(R.id.settime);
        stime = (RelativeLayout)findViewById(R.id.stime);
        dtime = (RelativeLayout)findViewById(R.id.dtime);
        allday = (RelativeLayout)findViewById(R.id.allday);
        remind = (RelativeLayout)findViewById(R.id.remind);
        repeat = (RelativeLayout)findViewById(R.id.repeat);


        stimer = (TextView)findViewById(R.id.stimer);
        dtimer = (TextView)findViewById(R.id.dtimer);
        stimel = (TextView)findViewById(R.id.stimel);
        dtimel = (TextView)findViewById(R.id.dtimel);
        alldaytext = (TextView)findViewById(R.id.alldaytext);
        settimetext = (TextView)findViewById(R.id.settimetext);
        remindtime = (TextView)findViewById(R.id.remindtime);
        repeat_value = (TextView)findViewById(R.id.repeat_value);
        qttime = (TextView)findViewById(R.id.qttime);

        timeimg1 = (ImageView)findViewById(R.id.timeimg1);
        timeimg2 = (ImageView)findViewById(R.id.timeimg2);
        timeimg3 = (ImageView)findViewById(R.id.timeimg3);
        timeimg4 = (ImageView)findViewById(R.id.timeimg4);
        remindimg = (ImageView)findViewById(R.id.remindimg);
        repeatimg = (ImageView)findViewById(R.id.repeatimg);


    }

    private void initData(){
        // Reset on each load so that the update dialog's dismiss listener does nothing (case 2)
        // unless the value changes while the dialog is shown.
        position_update = 2;
        //优先设置为后台返回的actionBean
        if(Config.actionBean!=null){
            // Config.actionBean is consumed once and cleared, so later loads read the database
            // unless a new bean has been put there; onActivityResult reloads the form only when it
            // is non-null.
            action = Config.actionBean;
            Config.actionBean =null;
        }else {
            try {
                // Looks up by server id first; when that returns null, or actionid is null or
                // non-numeric and parseLong throws, the local id is used instead.
                action= SQL.getInstance().getAction( Long.parseLong(actionid));
                if(action==null){
                    action= SQL.getInstance().getActionByIdlocal( Long.parseLong(idlocal));
                }
            } catch (Exception e) {
                action= SQL.getInstance().getActionByIdlocal( Long.parseLong(idlocal));
            }
        }


        // The repeat record for this exact occurrence wins; otherwise getActionRepeatMaxByCount is
        // tried, and only when both return null are the repeat fields read from the action itself.
        // The record stores numbers as strings, hence the parseLong calls.
        actionRepeatBean = SQL.getInstance().getActionRepeatByCount(action,repeatno);
        if(actionRepeatBean != null){
            cxsj_zh = Long.parseLong(actionRepeatBean.getDurationTime());
            chongfuh = actionRepeatBean.getCycle();
            repeat_every = actionRepeatBean.getRepeat_every();
            repeat_week = actionRepeatBean.getRepeat_week();
            Repeat_num = actionRepeatBean.getRepeat_num();
            sjc_jiezhi_repeat = Long.parseLong(actionRepeatBean.getRepeat_Duetime());
            desc = actionRepeatBean.getDescription();
        }else {
            actionRepeatBean = SQL.getInstance().getActionRepeatMaxByCount(action,repeatno);
            if(actionRepeatBean != null){
                cxsj_zh = Long.parseLong(actionRepeatBean.getDurationTime());
                chongfuh = actionRepeatBean.getCycle();
                repeat_every = actionRepeatBean.getRepeat_every();
                repeat_week = actionRepeatBean.getRepeat_week();
                Repeat_num = actionRepeatBean.getRepeat_num();
                sjc_jiezhi_repeat = Long.parseLong(actionRepeatBean.getRepeat_Duetime());
                desc = actionRepeatBean.getDescription();
            }else {
                cxsj_zh = action.getDurationTime();
                chongfuh = action.getCycle();
                // The action keeps these as numbers, so they are converted to the string form used
                // by the fields and by ChooseTimeActivity.
                repeat_every = String.valueOf(action.getRepeat_every());
                repeat_week = action.getRepeat_week();
                Repeat_num = String.valueOf(action.getRepeat_num());
                sjc_jiezhi_repeat = action.getRepeat_Duetime();
                desc = action.getDescription();
            }

        }
        // busy indexes busystr in getView and in the busy dialog's dismiss listener, so it must be
        // a valid index into R.array.busy.
        busy= action.getBusy();
        try {
            // Any exception while reading the lunar flag falls back to 0, the solar display.
            sfnls = action.getLunarFlag();
        } catch (Exception e) {
            sfnls = 0;
        }
        string_weituo = String.valueOf(action.getContactId());
        // Both dialogs are rebuilt on every initData call, so init must run afterwards to attach
        // their dismiss listeners again, as onActivityResult does.
        centerDialogBusy=new CenterDialogGeneral(this,R.layout.general_item, listens, String.valueOf(busy),busystr, 11);
        centerDialogUpdate =new CenterDialogGeneral(this,R.layout.general_item, listens, String.valueOf(position_update),updatestr, 18);
    }

    /**
     * Redraws the time, reminder and repeat summary rows from the fields; getView calls it and
     * onActivityResult calls it after each time-chooser result, so it must be called again
     * whenever those fields change.
     */
    private void setTime(){
        // Cast to int so the all-day variants can be matched by switch.
        int duration = (int) cxsj_zh;
        // Negative durations show only the date of the start and a label: -1 all day, -2 morning,
        // -3 afternoon, -4 evening; any other negative value leaves the label text as it was.
        // split(" ")[0] keeps the date part that changeTime puts before its space.
        if(cxsj_zh < 0){//全天
            allday.setVisibility(View.VISIBLE);
            stime.setVisibility(View.GONE);
            dtime.setVisibility(View.GONE);
            qttime.setText(changeTime(sjc_kaishi,sfnls).split(" ")[0]);
            switch (duration){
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
        }else {//不是全天
            allday.setVisibility(View.GONE);
            // Each of the start and due rows is visible only when its time is non-zero.
            stime.setVisibility(sjc_kaishi == 0 ? View.GONE :View.VISIBLE);
            if(sjc_kaishi!=0){
                timeimg1.setVisibility(View.VISIBLE);
                String stime = "";
                if(sfnls==0){
                    Date date = new Date(sjc_kaishi * 1000);
                    // Solar form is year-month-day without padding on month and day, then a
                    // two-digit hour and minute; for example hour 9 and minute 5 give 09:05.
                    stime = date.getYear()+1900+"-"+(date.getMonth()+1)+"-"+date.getDate()+" "+getCountName(date.getHours())+":"+getCountName(date.getMinutes());
                }else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(sjc_kaishi * 1000);
                    // ChinaDate.calElement returns the lunar year in [0], month in [1], day in [2]
                    // and the leap-month flag in [6]; a leap month gets the 闰 prefix.
                    long[] cl = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    stime = (int) cl[0] + getResources().getString(R.string.year);
                    if ((int) cl[6] == 1)
                        stime +="闰" + Util.getLunarNameOfMonth((int) cl[1])
                                + getResources().getString(R.string.mouth);
                    else
                        stime +=Util.getLunarNameOfMonth((int) cl[1])
                                + getResources().getString(R.string.mouth);
                    stime += Util.getLunarNameOfDay((int) cl[2]);
                }
                // The weekday name comes from R.array.weeksa indexed by DataUtil.getWeek of the
                // time in milliseconds.
                stime +=" "+weeks[DataUtil.getWeek(sjc_kaishi * 1000)];
                stimel.setText(stime);
            }
            dtime.setVisibility(sjc_jiezhi == 0 ? View.GONE :View.VISIBLE);
            if(sjc_jiezhi!=0){
                // stime here is the start row layout field, because the local string of the same
                // name belongs to the previous block; the due row shows its icon only when the
                // start row is hidden.
                if(stime.getVisibility()==View.VISIBLE){
                    timeimg2.setVisibility(View.GONE);
                }else {
                    timeimg2.setVisibility(View.VISIBLE);
                }

                String stime = "";
                if(sfnls==0){
                    Date date = new Date(sjc_jiezhi * 1000);
                    stime = date.getYear()+1900+"-"+(date.getMonth()+1)+"-"+date.getDate()+" "+getCountName(date.getHours())+":"+getCountName(date.getMinutes());
                }else {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(sjc_jiezhi * 1000);
                    long[] cl = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    stime = (int) cl[0] + getResources().getString(R.string.year);
                    if ((int) cl[6] == 1)
                        stime +="闰" + Util.getLunarNameOfMonth((int) cl[1])
                                + getResources().getString(R.string.mouth);
                    else
                        stime +=Util.getLunarNameOfMonth((int) cl[1])
                                + getResources().getString(R.string.mouth);
                    stime += Util.getLunarNameOfDay((int) cl[2]);
                }
                stime +=" "+weeks[DataUtil.getWeek(sjc_jiezhi * 1000)];
                dtimel.setText(stime);
            }
        }
        // The "set time" placeholder row appears only when both start and due times are zero.
        settime.setVisibility((sjc_kaishi != 0 || sjc_jiezhi != 0) ? View.GONE :View.VISIBLE);
        if("0".equals(tixingh)){
            remind.setVisibility(View.GONE);
        }else {
            remind.setVisibility(View.VISIBLE);

            // For all-day actions the reminder is shown as days or weeks before plus its clock
            // time. sk is the reminder instant ("1" means the start itself); the day count is the
            // difference of the DataUtil.timeToNowTime values divided down to days. Example: a
            // difference of 14 days gives 提前2周, 3 days gives 提前3天, and 0 gives 当天, each followed
            // by the hour and minute of sk in parentheses.
            if(cxsj_zh < 0){
                long sk = "1".equals(tixingh) ? sjc_kaishi: (sjc_kaishi - Long.parseLong(tixingh));
                long currentTime = DataUtil.timeToNowTime(sjc_kaishi * 1000);
                int qiantians = (int)((currentTime - DataUtil.timeToNowTime(sk * 1000)) / 1000 / 24 / 3600);
                String xs = "";
                if (qiantians == 0) {
                    xs += "当天";
                } else if (qiantians % 7 == 0) {
                    xs += "提前" + qiantians/7 + "周";
                } else {
                    xs += "提前" + qiantians + "天";
                }
                Date date = new Date(sk * 1000);
                xs += "(";
                if(date.getHours()<10){
                    xs += "0"+date.getHours();
                }else {
                    xs += date.getHours();
                }
                xs += ":";
                if(date.getMinutes()<10){
                    xs += "0"+date.getMinutes();
                }else {
                    xs += date.getMinutes();
                }
                xs += ")";
                remindtime.setText(xs);
            }else {
                // For timed actions tx is seconds before the start. Example: 900 gives 15 minutes;
                // 5400 gives 1 hour 30 minutes (5400/3600 = 1, remainder 1800/60 = 30); 90000
                // gives 1 day 1 hour (90000/86400 = 1, remainder 3600/3600 = 1). In the day branch
                // any remaining minutes are not shown.
                long tx = Long.parseLong(tixingh);
                if(tx == 1){
                    remindtime.setText(getResources().getString(R.string.remindstart)+getResources().getString(R.string.remind));
                }else {
                    if(tx/60 < 60){
                        remindtime.setText(getResources().getString(R.string.before)+(tx/60)+getResources().getString(R.string.minute)+getResources().getString(R.string.remind));
                    }else {
                        if(tx/3600 < 24){
                            if(tx%3600==0){
                                remindtime.setText(getResources().getString(R.string.before)+(tx/3600)+getResources().getString(R.string.hour)+getResources().getString(R.string.remind));
                            }else {
                                remindtime.setText(getResources().getString(R.string.before)+(tx/3600)+getResources().getString(R.string.hour)+(tx-(tx/3600)*3600)/60+getResources().getString(R.string.minute)+getResources().getString(R.string.remind));
                            }
                        }else {
                            if(tx%(3600*24)==0){
                                remindtime.setText(getResources().getString(R.string.before)+(tx/(3600*24))+getResources().getString(R.string.day)+getResources().getString(R.string.remind));
                            }else {
                                remindtime.setText(getResources().getString(R.string.before)+(tx/(3600*24))+getResources().getString(R.string.day)+(tx-((tx/(3600*24))*24*3600))/3600+getResources().getString(R.string.hour)+getResources().getString(R.string.remind));
                            }
                        }
                    }
                }
            }

        }

        // An empty cycle hides the repeat row; otherwise the row shows the cycle label from
        // ChangeCycle followed by how the repeat ends.
        if("".equals(chongfuh)){
            repeat.setVisibility(View.GONE);
        }else {
            repeat.setVisibility(View.VISIBLE);
            String stime = "无限重复";
            // Ending text: Repeat_num "-1" with no repeat end time is unlimited; an empty or
            // non-positive count shows the repeat end date followed by 截止, so "-1" with an end
            // time set lands here; a positive count n shows 重复n次.
            if("-1".equals(Repeat_num) && sjc_jiezhi_repeat == 0){
                stime ="无限重复";
            }else  if("".equals(Repeat_num) || Integer.parseInt(Repeat_num) <= 0){
                stime = changeTime(sjc_jiezhi_repeat,sfnls).split(" ")[0]+"截止";
            }else {
                stime = "重复"+ Repeat_num +"次";
            }
            // A non-numeric repeat_every makes parseInt throw, and the label is then built with
            // interval 0, which ChangeCycle treats like 1.
            try {
                repeat_value.setText(ChangeCycle(chongfuh, Integer.parseInt(repeat_every), repeat_week)+" "+stime);
            } catch (Exception e) {
                repeat_value.setText(ChangeCycle(chongfuh, 0, repeat_week)+" "+stime);
            }
        }
    }


    /**
     * Pads a value below 10 with a leading zero, for example 7 becomes "07" and 12 stays "12".
     */
    public String getCountName(int name) {
        String xs = "";
        if (name < 10) {
            xs += "0" + name;
        } else {
            xs += name;
        }
        return xs;

    }


    /**
     * Formats a time in seconds either as solar "yyyy-MM-dd HH:mm" or, when toLunar is 1, as lunar
     * year, month and day names followed by " HH:mm". The minute is rounded up to a multiple of
     * five.
     */
    public String changeTime(long date, int toLunar) {
        Calendar c = Calendar.getInstance();
        StringBuffer ret = new StringBuffer();
        c.setTimeInMillis(date * 1000);
        // 返回阳历对应的农历日期
        // long[0]:该日期的农历年
        // long[1]:该日期的农历月
        // long[2]:该日期的农历日
        long[] chineseDate = ChinaDate.calElement(c.get(Calendar.YEAR),
                (c.get(Calendar.MONTH) + 1), (c.get(Calendar.DAY_OF_MONTH)));
        int year = (int) chineseDate[0];
        int leap = (int) chineseDate[6];
        String timeret1="";
        String timeret2="";
        String timeret3="";
        // The lunar parts are built only for toLunar 1; the solar date goes into ret, which is
        // returned only in the other case.
        if(toLunar==1) {
            if (leap == 1) {
                timeret2 += "闰"
                        + Util.getLunarNameOfMonth((int) chineseDate[1])
                        + getResources().getString(R.string.mouth);
            } else {
                timeret2 += Util.getLunarNameOfMonth((int) chineseDate[1])
                        + getResources().getString(R.string.mouth);
            }
            timeret1 += year + getResources().getString(R.string.year);
            timeret3 += Util.getLunarNameOfDay((int) chineseDate[2]);
        }else {
            ret.append(String.format("%d-%02d-%02d", c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
        }
        ret.append(" ");
        timeret3+=" ";
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            ret.append("0");
            ret.append(c.get(Calendar.HOUR_OF_DAY));
            ret.append(":");
            timeret3+="0"+c.get(Calendar.HOUR_OF_DAY)+":";
        } else {
            ret.append(c.get(Calendar.HOUR_OF_DAY));
            ret.append(":");
            timeret3+=c.get(Calendar.HOUR_OF_DAY)+":";
        }
        int fz;

        // Minutes round up to the next multiple of five: 7 gives index 2, "10"; 15 gives index 3,
        // "15"; 57 gives 11 + 1 = 12, which wraps to index 0, "00", while the hour part has
        // already been appended.
        if (c.get(Calendar.MINUTE) % 5 == 0) {
            fz = c.get(Calendar.MINUTE) / 5;
        } else {
            fz = c.get(Calendar.MINUTE) / 5 + 1;
        }
        if (fz == 12) {
            fz = 0;
        }
        ret.append(minuts[fz]);
        if (toLunar == 1) {
            timeret3+=minuts[fz];
            return timeret1 + timeret2 + timeret3;
        } else {
            return ret.toString();
        }
    }

    /**
     * Sets the type fallback and attaches every click, touch, dismiss and voice listener.
     * onActivityResult may run it again after a reload; each run replaces the listeners and
     * creates a new recognizer and dialog.
     */
    private void init() {
        if(type==null || "".equals(type)){
            try{
                // Only reached when type is null or empty; a null action makes getType throw, and
                // type becomes "0".
                type = String.valueOf(action.getType());
            }catch (NullPointerException e){
                type="0";
            }
        }
        rbusy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                centerDialogBusy.show();
            }
        });

       chooseproject.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View arg0) {
               // The chooser lists the project tree built by testCreateActionGropBeanp with the
               // current projectid marked. A pick or create sets projectid and the label, clear
               // resets projectid to "0", and addGroup opens NewProjectActivity with request code
               // 1, whose result reopens this chooser.
               new FileSelectDialogPerspective(ActionsxActivity.this,testCreateActionGropBeanp()).setOnFilderClick(new FileSelectDialogPerspective.OnFilderClick() {
                   @Override
                   public void onActionItem(ActionGroupBean actionGroupBean) {
                       projectid=String.valueOf(actionGroupBean.getId());
                       chooseprojecttext.setText(actionGroupBean.getName());
                   }
                   @Override
                   public void addGroup() {
                       Intent intent=new Intent(ActionsxActivity.this,NewProjectActivity.class);
                       Bundle bundle=new Bundle();
                       bundle.putString("type","1");
                       bundle.putString("projectid","0");
                       bundle.putString("projectidlocal","0");
                       intent.putExtras(bundle);
                       startActivityForResult(intent,1);
                   }

                   @Override
                   public void clear() {
                       projectid="0";
                       chooseprojecttext.setText("");
                   }

                   @Override
                   public void create(int id, String text) {
                       projectid=String.valueOf(id);
                       chooseprojecttext.setText(text);
                   }
               }).show();
           }
       });

        choosecontext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取全部情景字符串，包括默认情景
                List<ContextBean> contextlist = SQL.getInstance().selectAllContexts();
                focuscontextstr = new String[contextlist.size()];
                focuscontextlocationstr = new String[contextlist.size()];
                focuscontextidstr = new String[contextlist.size()];
                for(int i = 0 ; i < contextlist.size() ;i++){
                    focuscontextstr[i] = contextlist.get(i).getContextName();
                    focuscontextidstr[i] = String.valueOf(contextlist.get(i).getId());
                    focuscontextlocationstr[i] = contextlist.get(i).getDescription();
                }
                // 选择情景
                centerDialogFocusContext = new CenterDialogMultiSelect(ActionsxActivity.this, R.layout.multiselect_item, new int[]{R.id.ok, R.id.cancel}, contextid,focuscontextidstr ,focuscontextstr,focuscontextlocationstr, 2);
                centerDialogFocusContext.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Example: contextid ",3,5" splits into "", "3" and "5". Empty parts are
                        // skipped, and a comma follows every part except the last. If context 5 no
                        // longer exists, getContextName throws on the null result and that part is
                        // skipped, giving "name of 3,".
                        String[] context = contextid.split(",");
                        String xs = "";
                        for(int i = 0;i < context.length;i++){
                            if(!"".equals(context[i])){
                                try {
                                    xs+=SQL.getInstance().getContext( Long.parseLong(context[i])).getContextName();
                                } catch (NullPointerException e) {
                                    continue;
                                }
                                try {
                                    if( i != context.length - 1){
                                        xs+=",";
                                    }
                                }catch (NullPointerException e){}



                            }
                        }
                        choosecontexttext.setText(xs);
                    }
                });
                centerDialogFocusContext.show();
            }
        });

        findViewById(R.id.choosetime).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActionsxActivity.this,ChooseTimeActivity.class);
                Bundle bundle = new Bundle();
                HomeActivity home = new HomeActivity();
                // Start and due go to ChooseTimeActivity in milliseconds, while all other values
                // go as stored. Its result comes back on request code 3: resultCode 1 carries new
                // values, and resultCode 2 clears the time.
                bundle.putString("starttime", sjc_kaishi * 1000 + "");
                bundle.putString("duetime", sjc_jiezhi *1000+ "");
                bundle.putString("durationtime", cxsj_zh + "");
                bundle.putString("sfnls", sfnls + "");
                bundle.putString("remindtime", tixingh);
                bundle.putString("cycle", chongfuh);
                bundle.putString("repeatevery", repeat_every);
                bundle.putString("repeatweek", repeat_week);
                bundle.putString("repeatduetime", sjc_jiezhi_repeat + "");
                bundle.putString("repeatnum",Repeat_num);
                bundle.putBoolean("isRemind",false);
                bundle.putBoolean("isReminds",false);

                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                overridePendingTransition(0, 0);
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Set before validation, so it stays true even when a check below stops the save.
                Config.isEdit = true;
                if("4".equals(type)){
                    // For type 4 the due time becomes start plus one second (start 1000 gives due
                    // 1001), so the due-after-start check below passes whenever a start is set.
                    sjc_jiezhi = sjc_kaishi+1;
                }
                // Only the first failing check shows its message and stops: empty name; a due time
                // set but not after the start; a repeat on an action whose stored contact id is
                // anything other than empty, ",,", ",", or "0"; a repeat without both start and
                // due times; a repeat end time set but not after the start.
                if(actionname.getText().toString().isEmpty()){
                    Toast.makeText(ActionsxActivity.this, getResources().getString(R.string.inputactionname), Toast.LENGTH_SHORT).show();
                }else if(sjc_jiezhi<=sjc_kaishi && sjc_jiezhi > 0){
                    Toast.makeText(ActionsxActivity.this, "截止时间必须大于开始时间，请重新设置！", Toast.LENGTH_SHORT).show();
                }else  if(!"".equals(chongfuh) && !"".equals(action.getContactId()) &&!"".equals(action.getContactId())
                        &&!",,".equals(action.getContactId())&&!",".equals(action.getContactId())&&!"0".equals(action.getContactId())){
                    Toast.makeText(ActionsxActivity.this, "委托行动不能重复，请重新设置！", Toast.LENGTH_SHORT).show();
                }else if(!"".equals(chongfuh) && (sjc_kaishi==0 || sjc_jiezhi==0)){
                    Toast.makeText(ActionsxActivity.this, "重复行动必须设置开始时间和截止时间，请重新设置！", Toast.LENGTH_SHORT).show();
                }else if(!"".equals(chongfuh) && sjc_jiezhi_repeat > 0 && sjc_jiezhi_repeat <= sjc_kaishi){
                    Toast.makeText(ActionsxActivity.this, "重复截止时间必须大于开始时间，请重新设置！", Toast.LENGTH_SHORT).show();
                }else {

                    // Type 4 also refuses a start time already past and a reminder offset of "0".
                    if("4".equals(type)){
                        if(sjc_kaishi < System.currentTimeMillis()/1000) {
                            ToastUtil.showLong("不能创建过期的提醒！");
                            return;
                        }else {
                            if(Integer.parseInt(tixingh)==0){
                                ToastUtil.showLong("不能创建没有提醒的提醒！");
                                return;
                            }
                        }
                    }

                    if(!"".equals(chongfuh)){
                        if(sjc_kaishi == 0){
                            if(Integer.parseInt(tixingh) > 0){
                                ToastUtil.showLong("设置的提醒时间已过！");
                            }
                        }else {
                            // A reminder that is already past only shows a warning and the save
                            // continues. Example: start is now + 600 s and tixingh is 900, so
                            // start − 900 ≤ now. An offset of "1" means at the start and is
                            // excluded by the > 1 test.
                            if (Integer.parseInt(tixingh) > 1 && (sjc_kaishi - Integer.parseInt(tixingh))
                                    <= (System.currentTimeMillis() / 1000)) {
                                ToastUtil.showLong("设置的提醒时间已过！");
                            }
                        }
                        // An action with sub-actions cannot become a repeating action; the save
                        // stops here.
                        if (SQL.getInstance().getActionSubList(action.getId()).size() > 0) {
                            Toast.makeText(ActionsxActivity.this, "此行动含有子行动，不能修改为重复行动！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Works on a copy; action stays as loaded so the old project, the old contact
                    // id and the result id can still be read from it.
                    actionBean = new ActionBean(action);
                    actionBean.setType(Integer.parseInt(type));
                    if(action.getProjectId() > 0){
                        // The old project's contact ids are stored with one leading and one
                        // trailing comma removed, for example ",12,34," becomes "12,34".
                        String projectContactId = SQL.getInstance().getProjectById((long) action.getProjectId()).getContactId();
                        if(projectContactId.length() > 0 && projectContactId.substring(0,1).equals(",")){
                            projectContactId = projectContactId.substring(1);
                        }
                        if(projectContactId.length() > 0 && projectContactId.substring(projectContactId.length()-1).equals(",")){
                            projectContactId = projectContactId.substring(0,projectContactId.length()-1);
                        }
                        actionBean.setProjectContactId_old(projectContactId);
                    }
                    actionBean.setProjectId(Integer.parseInt(projectid));
                    actionBean.setContextId(contextid);
                    actionBean.setDurationTime(cxsj_zh);
                    actionBean.setLunarFlag(sfnls);
                    actionBean.setBusy(busy);
                    actionBean.setRemindTime(Long.parseLong(tixingh));
                    // Former times keep the times the screen was opened with, while StartTime and
                    // DueTime take the edited values.
                    actionBean.setFormer_StartTime(Long.parseLong(starttime));
                    actionBean.setFormer_DueTime(Long.parseLong(duetime));
                    actionBean.setStartTime(sjc_kaishi);
                    actionBean.setDueTime(sjc_jiezhi);
                    actionBean.setPic_Flag(1);
                    actionBean.setName(String.valueOf(actionname.getText()));
                    // Cycle keeps the action's original cycle and Cycle_repeat takes the edited
                    // one. The branch choice below tests getCycle, the original value, and only
                    // some branches overwrite Cycle with chongfuh.
                    actionBean.setCycle(action.getCycle());
                    actionBean.setCycle_repeat(chongfuh);
                    actionBean.setRepeat_every(Integer.parseInt(repeat_every));
                    // A weekly repeat with no weekdays uses the weekday of the start, or of the
                    // due time when there is no start.
                    if("w".equals(chongfuh) && "".equals(repeat_week)){
                        if (sjc_kaishi == 0){
                            repeat_week = String.valueOf(DataUtil.getWeek(sjc_jiezhi * 1000));
                        }else {
                            repeat_week = String.valueOf(DataUtil.getWeek(sjc_kaishi * 1000));
                        }
                    }

                    // When the edited occurrence is the action's next one, the next start and due
                    // move to the edited times, and a next count of 0 becomes 1.
                    if(!"".equals(chongfuh) && repeatno == actionBean.getNextCount()){
                        actionBean.setNextStartTime(actionBean.getStartTime());
                        actionBean.setNextDueTime(actionBean.getDueTime());
                        if(actionBean.getNextCount() == 0){
                            actionBean.setNextCount(1);
                        }
                    }
                    actionBean.setRepeat_week(repeat_week);
                    actionBean.setRepeat_Duetime(sjc_jiezhi_repeat);
                    // An empty repeat count is stored as 0.
                    actionBean.setRepeat_num("".equals(Repeat_num) ? 0 : Integer.parseInt(Repeat_num));
                    actionBean.setOp("2");


                    // The new project's contact ids are trimmed the same way; with no project the
                    // field is empty.
                    if(actionBean.getProjectId() != 0 ){
                        String projectContactId = SQL.getInstance().getProjectById((long) actionBean.getProjectId()).getContactId();
                        if(projectContactId.length() > 0 && projectContactId.substring(0,1).equals(",")){
                            projectContactId = projectContactId.substring(1);
                        }
                        if(projectContactId.length() > 0 && projectContactId.substring(projectContactId.length()-1).equals(",")){
                            projectContactId = projectContactId.substring(0,projectContactId.length()-1);
                        }
                        actionBean.setProjectContactId(projectContactId);
                    }else {
                        actionBean.setProjectContactId("");
                    }

                    String contact = actionBean.getContactId();
                    // The action's own contact ids lose one leading and one trailing comma, for
                    // example ",7," becomes "7".
                    if(contact.length() > 0 && contact.substring(0,1).equals(",")){
                        contact = contact.substring(1);
                    }
                    if(contact.length() > 0 && contact.substring(contact.length()-1).equals(",")){
                        contact = contact.substring(0,contact.length()-1);
                    }
                    actionBean.setContactId(contact);


                    // Type 4 is always saved as occurrence 1, and so is a repeating action opened
                    // with occurrence 0.
                    if(actionBean.getType()==4){
                        repeatno = 1;
                    }
                    if(!"".equals(chongfuh) && repeatno == 0){
                        repeatno = 1;
                    }
                    actionBean.setRepeatNo(String.valueOf(repeatno));
                    actionBean.setActionId(String.valueOf(actionBean.getId()));
                    actionBean.setModifyAll("0");


                    //行动不属于当前用户时,记录原所属用户
                    if(actionBean.getUserId() != Integer.parseInt(UserSharedPreferences.getString("UserId"))){
                        actionBean.setUserId(Long.parseLong(UserSharedPreferences.getString("UserId")));
                        actionBean.setBelongUserId(action.getUserId());
                        actionBean.setOp("37");
                    }

                    //提醒修改不需要弹出提示框
                    if(actionBean.getType()==4){
                        actionBean.setCycle(chongfuh);
                        actionBean.setModifyAll("1");
                        SQL.getInstance().updateAction(actionBean);
                        syncAction();
                    }else if(!"".equals(actionBean.getCycle()) && !"".equals(from) && "collect".equals(from)){
                        actionBean.setCycle(chongfuh);
                        SQL.getInstance().updateAction(actionBean);
                        syncAction();
                    }else if("future".equals(from)){
                        actionBean.setCycle(chongfuh);
                        SQL.getInstance().updateAction(actionBean);
                        syncAction();
                    }else if(!"".equals(actionBean.getCycle()) && !"".equals(from)){
                        actionBean.setModifyAll("1");
                        if("other".equals(from)) {
                            if(repeatno == 1){
                                actionBean.setCycle(chongfuh);
                                SQL.getInstance().updateAction(actionBean);
                            }
                            syncAction();
                        }else {
                            ActionRepeatBean actionRepeatBean1 = SQL.getInstance().getActionRepeatByCount(actionBean,repeatno);
                            // && binds before ||, so this reads (record exists and its modifyAll
                            // is "1") or repeatno is 1.
                            if(actionRepeatBean1 != null && "1".equals(actionRepeatBean1.getModifyAll()) || repeatno == 1){
                                if(repeatno == 1){
                                    actionBean.setCycle(chongfuh);
                                    SQL.getInstance().updateAction(actionBean);
                                }
                                syncAction();
                            }else if(actionRepeatBean1 != null && "".equals(chongfuh)){
                                //已执行过的重复修改为非重复行动
                                actionBean.setModifyAll("0");
                                syncAction();
                            }else {
                                // The save is finished by the update dialog's dismiss listener
                                // according to position_update.
                                centerDialogUpdate.show();
                            }
                        }
                    }else {
                        // Non-repeating actions, and callers with an empty from, save and sync
                        // directly.
                        actionBean.setCycle(chongfuh);
                        SQL.getInstance().updateAction(actionBean);
                        syncAction();
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes without saving and without setting a result.
                finish();
            }
        });

        // The filter opens the contact picker when @ is typed; the watcher keeps the clear and
        // voice buttons in step with the text.
        actionname.setFilters(new InputFilter[]{new MyInputFilter()});
        actionname.addTextChangedListener(watcher);
        actionname.requestFocus();
        // The watcher only reacts to later edits, so the buttons are set once here for the current
        // text.
        if(actionname.getText().toString().equals("")||actionname.getText().toString().equals(null)){
            rel_delete.setVisibility(View.GONE);
            rel_voice.setVisibility(View.VISIBLE);
        }else {
            rel_delete.setVisibility(View.VISIBLE);
            rel_voice.setVisibility(View.GONE);
        }

        actionname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Restores focus and the cursor that dispatchTouchEvent hides when the user taps
                // outside the field; returning false lets the field handle the touch as usual.
                actionname.requestFocus();
                actionname.setFocusable(true);
                actionname.setCursorVisible(true);
                return false;
            }
        });
        //语音控制识别
        mIat = SpeechRecognizer.createRecognizer(ActionsxActivity.this, mInitListener);
        mIatDialog = new RecognizerDialog(ActionsxActivity.this, mInitListener);
        mToast = Toast.makeText(ActionsxActivity.this,"", Toast.LENGTH_SHORT);
        rel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                actionname.setText("");
            }
        });
        voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowerCollector.onEvent(ActionsxActivity.this, "iat_recognize");
                // Clears the name and earlier results so each session starts from an empty text
                // instead of appending to the previous one.
                actionname.setText("");// 清空显示内容
                mIatResults.clear();
                setParam();
                mIatDialog.setListener(mRecognizerDialogListener);
                mIatDialog.show();
                showTip(getResources().getString(R.string.please_speak));
            }
        });
        centerDialogBusy.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Shows the busy label for the value busy holds when the dialog closes.
                busy_value.setText(busystr[busy]);
            }
        });
        centerDialogUpdate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 0 saves with modifyAll "0", 1 saves with the modifyAll "1" set in the finish
                // handler, and 2 does nothing, leaving the screen open.
                switch (position_update){
                    case 0:
                        actionBean.setModifyAll("0");
                        syncAction();
                        break;
                    case 1:
                        syncAction();
                        break;
                    case 2:
                        break;
                }
            }
        });
    }

    /** Queues the edit as a type 4 sync record and refreshes home for an open or waiting action. */
    private void queueChange(JSONObject json) {
        SyncBean syncBean = new SyncBean();
        syncBean.setDataArr(json.toString());
        syncBean.setUserId(UserSharedPreferences.getString("UserId"));
        syncBean.setType(4);
        SQL.getInstance().insertSyncBean(syncBean);

        if(actionBean.getStatus()==0||actionBean.getStatus()==2){
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.syncChangeItem(actionBean.getId());
            homeFragment.listViewNotifyDataSetChanged();
        }
    }

    /**
     * Writes the occurrence record when needed, then queues or sends the action and closes with
     * result 1. Every save path of the finish handler and the update dialog ends here, after
     * actionBean has been filled.
     */
    private void syncAction() {
        // With modifyAll "1" the repeat records are deleted by count: count 0 for type 4, repeatno
        // otherwise.
        if("1".equals(actionBean.getModifyAll())){
            if(actionBean.getType() == 4){
                SQL.getInstance().deleteActionRepeatByCount(actionBean,0);
            }else {
                SQL.getInstance().deleteActionRepeatByCount(actionBean,repeatno);
            }
        }
        // Only an occurrence other than the first of a repeating, non-type-4 action gets its own
        // repeat record. An existing record for this count is reused; a new one takes its former
        // times from the intent strings. All values are stored as strings, with status "0".
        if(!"".equals(actionBean.getCycle()) && repeatno != 1 && actionBean.getType() != 4){
            ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByCount(action, repeatno);
            if(actionRepeatBean == null){
                actionRepeatBean = new ActionRepeatBean();
                actionRepeatBean.setFormer_StartTime(starttime);
                actionRepeatBean.setFormer_DueTime(duetime);
            }

            actionRepeatBean.setActionId(String.valueOf(actionBean.getId()));
            actionRepeatBean.setStartTime(sjc_kaishi + "");
            actionRepeatBean.setDueTime(sjc_jiezhi + "");
            actionRepeatBean.setDurationTime(cxsj_zh + "");
            actionRepeatBean.setCycle(chongfuh);
            actionRepeatBean.setCycle_repeat(chongfuh);
            actionRepeatBean.setRepeat_Duetime(sjc_jiezhi_repeat+"");
            actionRepeatBean.setRepeat_every(repeat_every + "");
            actionRepeatBean.setRepeat_num(Repeat_num + "");
            actionRepeatBean.setRepeat_week(repeat_week+"");
            actionRepeatBean.setRepeatNo((int) repeatno);
            actionRepeatBean.setModifyAll(actionBean.getModifyAll());
            actionRepeatBean.setUserId(UserSharedPreferences.getString("UserId"));
            actionRepeatBean.setDescription(desc);
            actionRepeatBean.setStatus("0");
            SQL.getInstance().insertOrReplaceActionRepeat(actionRepeatBean);
        }

        //如果该行动是重复行动,显示加载框
        if(!"".equals(chongfuh) && ("1".equals(actionBean.getModifyAll()) || repeatno == 1 || repeatno == 0)){
            try {
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                new Thread();
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        actionBean.setRoute("api/syncAction");
        // actionBean.toString() must yield JSON text because fastjson parses it here; Route is set
        // first so it is part of that text.
        JSONObject json = JSONObject.parseObject(actionBean.toString());
        json.put("UserName",UserSharedPreferences.getString("name"));

        // When getNetWorkStart returns 1 the change is only queued locally and no request is made;
        // the screen closes at once either way.
        if(NetUtil.getNetWorkStart(ActionsxActivity.this) == 1){
            queueChange(json);

            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            // The result carries the original action's id and the edited start and due times in
            // seconds, with result code 1.
            intent.putExtra("actionidnew",String.valueOf(action.getId()));
            intent.putExtra("starttime",sjc_kaishi+"");
            intent.putExtra("duetime",sjc_jiezhi+"");
            setResult(1, intent);
            finish();

        }else {
            // The screen finishes right after this call, so the bean is kept in
            // Config.doactionBean for onNext to read. The result is set without waiting for the
            // server. A failed request queues the change and refreshes home as above.
            Config.doactionBean = actionBean;
            BaseNetService.syncAction(json.toString(), new MyObserver<String>() {
                @Override
                public void onCompleted() {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    queueChange(json);
                }

                @Override
                public void onNext(ResultEntity<String> stringResultEntity) {
                    // Only result code 0 refreshes home; any other code is neither queued nor
                    // reported.
                    if(stringResultEntity.getCode()==0){
                        ActionBean mactionBean = Config.doactionBean;
                        if(mactionBean.getStatus()==0||mactionBean.getStatus()==2){
                            HomeFragment homeFragment = new HomeFragment();
                            homeFragment.syncChangeItem(mactionBean.getId());
                            homeFragment.listViewNotifyDataSetChanged();
                        }

                    }
                }
            });
            Intent intent = new Intent();
            intent.putExtra("actionidnew",String.valueOf(action.getId()));
            intent.putExtra("starttime",sjc_kaishi+"");
            intent.putExtra("duetime",sjc_jiezhi+"");
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Applies the theme colours, fills the form from action, hides the rows that do not apply,
     * then calls setTime and creates the progress dialog. It reads type and remindTime, so
     * initData and init must have run first.
     */
    private void getView() {

        // A theme value below 100 selects the light colours and status bar icons; anything else
        // selects the dark resource colours.
        if (HomeActivity.getRealThemeColor()<100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            allcontent.setBackgroundColor(-1);
            title.setBackgroundColor(-1);
            projectline.setBackgroundColor(getColor(R.color.black_split_line));
            contextline.setBackgroundColor(getColor(R.color.black_split_line));
            addline.setBackgroundColor(getColor(R.color.black_split_line));
            weituoline.setBackgroundColor(getColor(R.color.black_split_line));
            picline.setBackgroundColor(getColor(R.color.black_split_line));
            descriptionline.setBackgroundColor(getColor(R.color.black_split_line));
            busyline.setBackgroundColor(getColor(R.color.black_split_line));

            finishtext.setTextColor(-14606047);
            choosepictext.setTextColor(-14606047);
            chooseweituotext.setTextColor(-14606047);
            description_text.setTextColor(-14606047);
            actionname.setTextColor(-14606047);
            chooseprojecttext.setTextColor(-14606047);
            choosecontexttext.setTextColor(-14606047);
            chooseaddtext.setTextColor(-14606047);
            busy_value.setTextColor(-14606047);

            stimer.setTextColor(-14606047);
            dtimer.setTextColor(-14606047);
            stimel.setTextColor(-14606047);
            dtimel.setTextColor(-14606047);
            alldaytext.setTextColor(-14606047);
            settimetext.setTextColor(-14606047);
            remindtime.setTextColor(-14606047);
            repeat_value.setTextColor(-14606047);
            qttime.setTextColor(-14606047);

            delete.setColorFilter(-9079435);
            chooseprojectimg.setColorFilter(-9079435);
            choosecontextimg.setColorFilter(-9079435);
            chooseaddimg.setColorFilter(-9079435);
            choosepicimg.setColorFilter(-9079435);
            descriptionimg.setColorFilter(-9079435);
            busyimg.setColorFilter(-9079435);
            back.setColorFilter(-9079435);
            voice.setColorFilter(-9079435);
            chooseweituoimg.setColorFilter(-9079435);
            timeimg1.setColorFilter(-9079435);
            timeimg2.setColorFilter(-9079435);
            timeimg3.setColorFilter(-9079435);
            timeimg4.setColorFilter(-9079435);
            remindimg.setColorFilter(-9079435);
            repeatimg.setColorFilter(-9079435);

        }else{
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            allcontent.setBackgroundColor(getColor(R.color.black_body));
            projectline.setBackgroundColor(getColor(R.color.black_img));
            contextline.setBackgroundColor(getColor(R.color.black_img));
            addline.setBackgroundColor(getColor(R.color.black_img));
            weituoline.setBackgroundColor(getColor(R.color.black_img));
            picline.setBackgroundColor(getColor(R.color.black_img));
            descriptionline.setBackgroundColor(getColor(R.color.black_img));
            busyline.setBackgroundColor(getColor(R.color.black_img));

            finishtext.setTextColor(getColor(R.color.black_text));
            choosepictext.setTextColor(getColor(R.color.black_text));
            chooseweituotext.setTextColor(getColor(R.color.black_text));
            description_text.setTextColor(getColor(R.color.black_text));
            actionname.setTextColor(getColor(R.color.black_text));
            chooseprojecttext.setTextColor(getColor(R.color.black_text));
            choosecontexttext.setTextColor(getColor(R.color.black_text));
            chooseaddtext.setTextColor(getColor(R.color.black_text));
            busy_value.setTextColor(getColor(R.color.black_text));

            stimer.setTextColor(getColor(R.color.black_text));
            dtimer.setTextColor(getColor(R.color.black_text));
            stimel.setTextColor(getColor(R.color.black_text));
            dtimel.setTextColor(getColor(R.color.black_text));
            alldaytext.setTextColor(getColor(R.color.black_text));
            settimetext.setTextColor(getColor(R.color.black_text));
            remindtime.setTextColor(getColor(R.color.black_text));
            repeat_value.setTextColor(getColor(R.color.black_text));
            qttime.setTextColor(getColor(R.color.black_text));

            delete.setColorFilter(getColor(R.color.black_img));
            chooseprojectimg.setColorFilter(getColor(R.color.black_img));
            choosecontextimg.setColorFilter(getColor(R.color.black_img));
            chooseaddimg.setColorFilter(getColor(R.color.black_img));
            choosepicimg.setColorFilter(getColor(R.color.black_img));
            descriptionimg.setColorFilter(getColor(R.color.black_img));
            busyimg.setColorFilter(getColor(R.color.black_img));
            back.setColorFilter(getColor(R.color.black_img));
            voice.setColorFilter(getColor(R.color.black_img));
            chooseweituoimg.setColorFilter(getColor(R.color.black_img));
            timeimg1.setColorFilter(getColor(R.color.black_img));
            timeimg2.setColorFilter(getColor(R.color.black_img));
            timeimg3.setColorFilter(getColor(R.color.black_img));
            timeimg4.setColorFilter(getColor(R.color.black_img));
            remindimg.setColorFilter(getColor(R.color.black_img));
            repeatimg.setColorFilter(getColor(R.color.black_img));
        }
        actionname.setText(action.getName());
        projectid=String.valueOf(action.getProjectId());
        // Project and context are shown only for the current user's own actions. For another
        // user's action those rows are hidden and contextid keeps the action's own value.
        if(action.getUserId()==Integer.parseInt(UserSharedPreferences.getString("UserId"))){
            try {
                if(action.getProjectId()>0){
                    chooseprojecttext.setText(SQL.getInstance().getProjectById( Long.valueOf(action.getProjectId())).getName());
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            chooseaddtext.setText(action.getLocationName());
            // A context id of "" or "0" means none, and contextid is then cleared to "".
            if(!"".equals(action.getContextId()) && !"0".equals(action.getContextId())){
                choosecontexttext.setText(SQL.getInstance().getContextName(action.getContextId()));
                contextid = action.getContextId();
            }else {
                choosecontexttext.setText("");
                contextid = "";
            }
        }else {
            contextid = action.getContextId();
            chooseproject.setVisibility(View.GONE);
            choosecontext.setVisibility(View.GONE);
            projectline.setVisibility(View.GONE);
            contextline.setVisibility(View.GONE);
        }
        busy_value.setText(busystr[busy]);

        // The intent's reminder wins; 0 falls back to the action's stored reminder.
        if(remindTime == 0){
            remindTime = action.getRemindTime();
        }


        // The reminder is kept only when the stored action has a start time; otherwise "0" hides
        // the reminder row.
        if(action.getStartTime()!=0){
            tixingh = String.valueOf(remindTime);
        }else {
            tixingh = "0";
        }


        // The delegate, description, location and picture rows are always hidden on this screen.
        weituoline.setVisibility(View.GONE);
        descriptionline.setVisibility(View.GONE);
        findViewById(R.id.description).setVisibility(View.GONE);
        weituo.setVisibility(View.GONE);
        addline.setVisibility(View.GONE);
        findViewById(R.id.chooseadd).setVisibility(View.GONE);
        picline.setVisibility(View.GONE);
        findViewById(R.id.choosepic).setVisibility(View.GONE);

        // Type 4 hides the context and busy rows. A later occurrence of a repeat also locks the
        // name and hides the project row. Type 5 hides the project row and can combine with the
        // occurrence case.
        if("4".equals(type)){
            contextline.setVisibility(View.GONE);
            findViewById(R.id.choosecontext).setVisibility(View.GONE);

            busyline.setVisibility(View.GONE);
            findViewById(R.id.busy).setVisibility(View.GONE);

        }else if(isRepreatAction){

            actionname.setCursorVisible(false);
            actionname.setFocusable(false);
            actionname.setFocusableInTouchMode(false);
            rel_delete.setVisibility(View.GONE);
            rel_voice.setVisibility(View.GONE);
            projectline.setVisibility(View.GONE);
            findViewById(R.id.chooseproject).setVisibility(View.GONE);

            contextline.setVisibility(View.GONE);
            findViewById(R.id.choosecontext).setVisibility(View.GONE);
            busyline.setVisibility(View.GONE);
            findViewById(R.id.busy).setVisibility(View.GONE);
        }
        if("5".equals(type)){
            projectline.setVisibility(View.GONE);
            findViewById(R.id.chooseproject).setVisibility(View.GONE);
        }

        setTime();
        // Created after setTime on each getView call and kept in the static field; it cannot be
        // cancelled by the user, so only syncAction or onDestroy closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在修改，请稍后。。。");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    /**
     * Handles the contact picker (TXL), the time chooser (3) and, in the last branch, the
     * new-project screen (1). That branch also reloads the whole form whenever Config.actionBean
     * has been set meanwhile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==TXL){
            Uri contactData = null;
            // A cancelled picker returns no data, and nothing changes.
            if(data==null){
                return;
            }
            contactData = data.getData();
            String[]xs=getPhoneContacts(contactData);
            // Appends the picked number followed by the name in parentheses to the current name
            // text.
            actionname.setText(actionname.getText().toString()+xs[1]+" ("+xs[0]+")");
        }else if(requestCode == 3){
            if(resultCode == 1){
                // The times are read back with getLongExtra, so ChooseTimeActivity has to return
                // them as long extras; a string extra would give the default 0.
                sjc_kaishi =data.getLongExtra("starttime",0);
                sjc_jiezhi =data.getLongExtra("duetime",0);
                cxsj_zh =data.getLongExtra("durationtime",0);
                sfnls =data.getIntExtra("sfnls",0);
                tixingh =data.getStringExtra("remindtime");
                chongfuh =data.getStringExtra("cycle");
                repeat_every =data.getStringExtra("repeatevery");
                repeat_week =data.getStringExtra("repeatweek");
                sjc_jiezhi_repeat =data.getLongExtra("repeatduetime",0);
                Repeat_num =data.getStringExtra("repeatnum");
            }else if(resultCode == 2){
                sjc_kaishi = 0;
                sjc_jiezhi = 0;
                // Clearing the time resets the duration from the ACTIONDURATIONTIME preference:
                // "1" gives 900 s, "2" 1800, "3" 2700, "4" 3600, "5" 5400, "6" 7200, and any other
                // value 0. Reminder and repeat go back to their empty values.
                switch (UserSharedPreferences.getString("ACTIONDURATIONTIME")){
                    case "0":
                        this.cxsj_zh = 0;
                        break;
                    case "1":
                        this.cxsj_zh = 900;
                        break;
                    case "2":
                        this.cxsj_zh = 1800;
                        break;
                    case "3":
                        this.cxsj_zh = 2700;
                        break;
                    case "4":
                        this.cxsj_zh = 3600;
                        break;
                    case "5":
                        this.cxsj_zh = 5400;
                        break;
                    case "6":
                        this.cxsj_zh = 7200;
                        break;
                    default:
                        this.cxsj_zh = 0;
                        break;
                }
                sfnls = 0;
                tixingh = "0";
                chongfuh = "";
                repeat_every = "0";
                repeat_week = "";
                sjc_jiezhi_repeat = 0;
                Repeat_num = "-1";
            }
            // Runs for every result of request 3, so the rows are redrawn even when nothing
            // changed.
            setTime();
        }else {
            if (requestCode == 1) {
                //添加项目
                new FileSelectDialogPerspective(this, testCreateActionGropBeanp()).setOnFilderClick(new FileSelectDialogPerspective.OnFilderClick() {
                    @Override
                    public void onActionItem(ActionGroupBean actionGroupBean) {
                        projectid=String.valueOf(actionGroupBean.getId());
                        chooseprojecttext.setText(actionGroupBean.getName());
                    }

                    @Override
                    public void addGroup() {
                        Intent intent=new Intent(ActionsxActivity.this,NewProjectActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("type","1");
                        bundle.putString("projectid","0");
                        bundle.putString("projectidlocal","0");
                        intent.putExtras(bundle);
                        startActivityForResult(intent,1);
                    }

                    @Override
                    public void clear() {
                        projectid="0";
                        chooseprojecttext.setText("");
                    }

                    @Override
                    public void create(int id, String text) {
                        projectid=String.valueOf(id);
                        chooseprojecttext.setText(text);
                    }
                }).show();
            }
            //有新的行动数据时重新初始化界面
            if(Config.actionBean!=null){
                // Repeats the onCreate setup except the start and due parsing; init attaches new
                // listeners to the dialogs that initData has just rebuilt.
                initData();
                init();
                getView();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    /**
     * Passes every input through unchanged. When the inserted text is exactly "@" or the
     * full-width "＠" it also starts the contact picker; a pasted string that merely contains @
     * does not.
     */
    private class MyInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if(source.toString().equalsIgnoreCase("@") || source.toString().equalsIgnoreCase("＠")){
                //打开通讯录,选择联系人
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, TXL);
            }
            return source;
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" first and "yyyy-MM-dd HH:mm" second, returning seconds; 0 when
     * neither pattern matches.
     */
    public long changetime(String time) {
        Date d = null;
        long date = 0;
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            d = sdf3.parse(time);
            date = d.getTime() / 1000;
        } catch (Exception e) {
            try {
                d = sdf.parse(time);
                date = d.getTime() / 1000;
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
        return date;
    }

    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Rebuilds the whole text from every stored segment on each callback, drops its final
     * character when the text is longer than one (for example "abc." becomes "abc"), and moves the
     * cursor to the end.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        JSONObject jsonObject = JSONObject.parseObject(results.getResultString());
        sn = jsonObject.getString("sn");
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (resultBuffer.toString().length() > 1) {
            actionname.setText(resultBuffer.toString().substring(0,resultBuffer.toString().length()-1));
            actionname.setSelection(actionname.length());
        } else {
            actionname.setText(resultBuffer.toString());
            actionname.setSelection(actionname.length());
        }
    }


    private String mEngineType = "cloud";

    public void setParam() {
        // Passing null for PARAMS clears earlier settings before this session's values are set.
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置语言区域
        if ("zh_cn".equals("en_us")) {
            mIat.setParameter(SpeechConstant.LANGUAGE, "en_us");
        } else {
            mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
            mIat.setParameter(SpeechConstant.ACCENT, "zh_cn");
        }
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // The recognised audio is also written as iat.wav under the msc folder of external
        // storage.
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");

    }

    private RecognizerDialog mIatDialog;
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        // Called once per partial result; isLast is ignored because printResult rebuilds the full
        // text each time.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

    };

    private SpeechRecognizer mIat;
    private Toast mToast;

    /**
     * Reuses the single mToast, so a new tip replaces the text of the previous one.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {

                showTip(getResources().getString(R.string.speak_init_errer)+code);
            }
        }
    };

    /**
     * Takes seconds as a string and appends "000" to get milliseconds, so "60" becomes 60000.
     * null, empty, "null" and "0" give "", and an empty or null format falls back to "yyyy-MM-dd
     * HH:mm".
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null||seconds.isEmpty()||seconds.equals("null")||seconds.equals("0")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    /**
     * Builds the repeat label from cycle code a, interval b and weekday list d; b of 0 or 1 counts
     * as a single interval. An unknown code is returned as is.
     */
    public String ChangeCycle(String a, int b, String d) {
        String ret = a;
        if (a.equals("")) {
            ret = getResources().getString(R.string.norepeat);
        } else if (a.equals("d")) {
            if (b == 0 || b == 1) {
                ret =getResources().getString(R.string.everyday);
            } else {
                ret =getResources().getString(R.string.every)+ b +getResources().getString(R.string.day)+getResources().getString(R.string.repeat);
            }

        } else if (a.equals("w")) {
            if (b == 0 || b == 1) {

                if(d.equals("")||d.equals(null)||d.equals("-1")){

                }else {
                    // Weekdays are digits 0 to 6 joined by "|" with a trailing "|". Example:
                    // "1|3|" becomes "周一,周三," and the last comma is dropped, giving "周一,周三". For
                    // an interval of one, a list without "|" after its first character shows no
                    // weekdays.
                    if(d.indexOf("|")>0){
                        d=d.replaceAll("0","周日").replaceAll("1","周一").replaceAll("2","周二")
                                .replaceAll("3","周三").replaceAll("4","周四").replaceAll("5","周五")
                                .replaceAll("6","周六").replaceAll("\\|",",");
                        d=d.substring(0,d.length()-1);
                    }else {
                        d="";
                    }
                }
                ret= "每周重复     "+d;
            }else {
                if(d.equals("")||d.equals(null)||d.equals("-1")){

                }else {
                    d=d.replaceAll("0","周日").replaceAll("1","周一").replaceAll("2","周二")
                            .replaceAll("3","周三").replaceAll("4","周四").replaceAll("5","周五")
                            .replaceAll("6","周六").replaceAll("\\|",",");
                    d=d.substring(0,d.length()-1);
                }
                ret = "每"+ b + "周重复 "+d;

            }
        } else if (a.equals("m")) {
            if (b == 0 || b == 1) {
                // The lunar flag sfnls is read from the field, not from the arguments; d "-1"
                // marks a repeat at month end.
                if(sfnls==1){
                    ret = "农历每月";
                }else {
                        if(d.equals("-1")){
                            ret = "每月    月底重复";
                        }else {
                            ret = "每月";
                        }

                }
            } else {
                if(d.equals("-1")){
                    ret = "每" + b + "月    月底重复";
                }else {
                    ret = "每" + b + "月重复";
                }

            }
        } else if (a.equals("y")) {
            if (b == 0 || b == 1) {
                if(sfnls==1){
                    ret = "农历每年";
                }else {
                    ret = "每年";
                }
            } else {
                ret = "每" + b + "年重复";
            }
        }
        return ret;
    }

    /**
     * Maps a cycle code and interval to a single digit: "0" for no repeat, "1" to "4" for daily,
     * weekly, monthly and yearly with an interval of 0 or 1, and "5" for any larger interval;
     * unknown codes are returned unchanged.
     */
    public String getCycle(String a, int b, String d) {
        String ret = a;
        if (a.equals("")) {
            ret = "0";
        } else if (a.equals("d")) {
            if (b == 0 || b == 1) {
                ret = "1";
            } else {
                ret = "5";
            }

        } else if (a.equals("w")) {
            if (b == 0 || b == 1) {
                ret = "2";
            }else {
                ret = "5";
            }
        } else if (a.equals("m")) {
            if (b == 0 || b == 1) {
                ret = "3";
            } else {
                ret = "5";
            }
        } else if (a.equals("y")) {
            if (b == 0 || b == 1) {
                ret = "4";
            } else {
                ret = "5";
            }
        }
        return ret;
    }

    /**
     * Twelve five-minute labels indexed 0 to 11 by changeTime's rounding.
     */
    private String[] minuts = { "00", "05", "10", "15", "20", "25", "30", "35",
            "40", "45", "50", "55" };
    /**
     * Start and due times in seconds; 0 means unset and hides the matching row in setTime.
     */
    private long sjc_kaishi = 0, sjc_jiezhi = 0;
    /**
     * 1 shows dates in lunar form, 0 in solar form.
     */
    private int sfnls = 0;
    private boolean kgzt = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the keyboard is hidden, the cursor hidden and
        // focus cleared, and false is returned without calling super, so that press reaches no
        // view. Other events go to the window and then to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    editText = (EditText)v;
                    editText.setCursorVisible(false);
                    if (editText != null){
                        editText.clearFocus();
                    }
                    return false;
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    EditText editText = null;
    /**
     * Compares the touch with the EditText's position in the window. Only the left edge, top and
     * bottom are checked, so a touch to the right of the field within its height counts as inside.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            editText = (EditText)v;
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();

            if ((event.getX() > left) && (event.getY() > top) && (event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }else {
            return false;
        }
    }

    /**
     * Flattens the project tree depth-first: each root project with parent 0 is followed by all
     * its descendants. Projects with mid 999 are skipped, the current projectid is marked as
     * selected, and a project is marked as having children when its child query returns any rows.
     */
    private List<ActionGroupBean> testCreateActionGropBeanp() {

        List<ActionGroupBean> in=new ArrayList<>();
        for (ProjectBean actionGroupBean:SQL.getInstance().getShowProjectByFId(0)){
            if(actionGroupBean.getMid()==999){
                continue;
            }
            ActionGroupBean actionGroupBean1=new ActionGroupBean();
            actionGroupBean1.setColor(Config.color[actionGroupBean.getColor()]);
            actionGroupBean1.setName(actionGroupBean.getName());
            actionGroupBean1.setId(actionGroupBean.getId().intValue());
            actionGroupBean1.setFid(0);
            actionGroupBean1.setIsClass(2);
            actionGroupBean1.setLevel(0);
            actionGroupBean1.setOpenFolder(false);
            if (Integer.parseInt(projectid) == actionGroupBean.getId().intValue()){
                actionGroupBean1.setStatus(true);
            }
            in.add(actionGroupBean1);
            // The count includes skipped mid 999 children, so a project whose only child has mid
            // 999 is still marked as having children although none is listed.
            if(getProjectListBeans(actionGroupBean.getId(),0,in)>0){
                actionGroupBean1.setNext(true);
            }
        }


        return in;
    }

    /**
     * Appends every child of the given id, and recursively their children, at one level deeper
     * with fid set to the parent id; returns how many children the query found.
     */
    private int getProjectListBeans(long id, int level, List<ActionGroupBean> list){
        int level2=level+1;
        List<ProjectBean> listProjectBeans=SQL.getInstance().getShowProjectByFId((int) id );
        if(listProjectBeans.size()>0){
            for (ProjectBean actionGroupBean:listProjectBeans){
                if(actionGroupBean.getMid()==999){
                    continue;
                }
                ActionGroupBean actionGroupBean1=new ActionGroupBean();
                actionGroupBean1.setColor(Config.color[actionGroupBean.getColor()]);
                actionGroupBean1.setName(actionGroupBean.getName());
                actionGroupBean1.setId(actionGroupBean.getId().intValue());
                actionGroupBean1.setFid((int) id);
                actionGroupBean1.setIsClass(2);
                actionGroupBean1.setLevel(level2);
                actionGroupBean1.setOpenFolder(false);
                if (Integer.parseInt(projectid) == actionGroupBean.getId().intValue()){
                    actionGroupBean1.setStatus(true);
                }
                list.add(actionGroupBean1);
                if(getProjectListBeans(actionGroupBean.getId(),level2,list)>0){
                    actionGroupBean1.setNext(true);
                }
            }
        }

        return listProjectBeans.size();
    }


    /**
     * Returns {name, number} for the picked contact, using the first phone row when there are
     * several and an empty number when there is none. Returns null when the query gives no
     * cursor.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null && phone.moveToFirst()) {
                contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

            } else {
                contact[1] = "";
            }
            phone.close();
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

}
