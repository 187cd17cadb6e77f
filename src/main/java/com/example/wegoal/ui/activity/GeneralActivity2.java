/*
 * Shows and edits the app's general settings: home view, time precision, week start day, default
 * duration, day start time, quick-collect target, and three on/off switches. onCreate binds the
 * views, then init applies the light or dark palette, loads each setting from
 * UserSharedPreferences into the public static fields, builds the option labels and one
 * CenterDialogGeneral per choice setting, and then addListener wires clicks, switches and dialog
 * dismissals. Each choice is committed in its dialog's dismiss listener, which compares the static
 * field with the stored preference and, only on a difference, saves it and calls
 * SettingActivity.changeSetting with a per-setting code. The three switches save at once on each
 * tap.
 */
package com.example.wegoal.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.fragment.HomeFragment;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ProjectBean;

import java.util.List;

/**
 * The item callback below has an empty body, so any reaction to a dialog choice happens in the
 * dismiss listeners registered in addListener.
 */
public class GeneralActivity2 extends AppCompatActivity implements View.OnClickListener, CenterDialogGeneral.OnCenterItemClickListener {
    private RelativeLayout title;
    private ImageView back,cycledisplayimg,lunarflagimg,showdoneimg;
    private TextView titlename,indexflagtext,timeifblurtext,weekstarttext,
            default_durationtext,default_starttimetext,quickcollecttext,cycledisplaytext,showdonetext,lunarflagtext,
            indexflag_value,timeifblur_value,weekstart_value,default_duration_value,default_starttime_value,quickcollect_value;
    private ReboundScrollView scrll_View;
    private String theme;
    private View line1,line2,line3;
    private String[] indexflagstr,timeifblurstr,weekstartstr,default_durationstr,quickcollectstr;

    private CenterDialogGeneral centerDialogIndexflag,centerDialogTimeifblur,centerDialogWeekstart,centerDialogDefault_duration,
            centerDialogDefault_starttime,centerDialogQuickcollect;
    /**
     * These six int arrays are empty and are passed as they are to the dialog constructors in
     * init; nothing in this class fills them.
     */
    private int[] weekstarts = new int[]{};
    private int[] default_durations = new int[]{};
    private int[] default_starttimes = new int[]{};
    private int[] quickcollects = new int[]{};
    private int[] indexflags = new int[]{};
    private int[] timeifblurs = new int[]{};
    private List<ProjectBean> projectBeans;
    /**
     * Working copies of each setting. init fills them from preferences, the switch handlers
     * overwrite them, and the dismiss listeners compare them with the stored preference to decide
     * whether to save. Because they are static, they are shared across instances and visible to
     * other classes.
     */
    public static String weekstart,default_duration,default_starttime,quickcollect,lunarflag,cycledisplay,indexflag,timeifblur,
            showdone;
    /**
     * The selectable day start times. The stored DAYSTARTTIME string is matched against these
     * entries by exact string equality to find the dialog's starting index.
     */
    private String[] default_starttimestr = Config.default_starttimestr;
    /**
     * Holds the stored QUICKCOLLECT value, which is "", "0", "1" or a project id, while the field
     * quickcollect holds the matching position in quickcollectstr. It is read when the activity
     * object is constructed, before onCreate runs.
     */
    private String quickcollectTrue = UserSharedPreferences.getString("QUICKCOLLECT");

    //全局Handler
    private Handler mHandler = new Handler() {
        // A what of 1, posted by the cycle-display and lunar switches, builds a fresh HomeFragment
        // and calls listViewNotifyDataSetChanged3 on it. Any other what is ignored.
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                HomeFragment dialog_day_plan = new HomeFragment();
                dialog_day_plan.listViewNotifyDataSetChanged3();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initView must follow setContentView, init colours those views and
        // creates the dialogs, and addListener then registers on those dialogs, so it would fail
        // with null dialogs if it ran first.
        super.onCreate(savedInstanceState);
        // Registration here is paired with the removal in onDestroy.
        ActivityManage.addActivity(this);
        setContentView(R.layout.general2);
        initView();
        init();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    /**
     * Only looks views up; it needs the general2 layout to be set first, or every lookup returns
     * null.
     */
    private void initView() {
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        titlename = findViewById(R.id.titlename);
        scrll_View = findViewById(R.id.scrll_View);
        indexflagtext = findViewById(R.id.indexflagtext);
        timeifblurtext = findViewById(R.id.timeifblurtext);
        weekstarttext = findViewById(R.id.weekstarttext);
        default_durationtext = findViewById(R.id.default_durationtext);
        quickcollecttext = findViewById(R.id.quickcollecttext);
        lunarflagtext = findViewById(R.id.lunarflagtext);
        default_starttimetext = findViewById(R.id.default_starttimetext);
        cycledisplaytext = findViewById(R.id.cycledisplaytext);
        showdonetext = findViewById(R.id.showdonetext);
        indexflag_value = findViewById(R.id.indexflag_value);
        timeifblur_value = findViewById(R.id.timeifblur_value);
        weekstart_value = findViewById(R.id.weekstart_value);
        default_duration_value = findViewById(R.id.default_duration_value);
        default_starttime_value = findViewById(R.id.default_starttime_value);
        quickcollect_value = findViewById(R.id.quickcollect_value);
        cycledisplayimg = findViewById(R.id.cycledisplayimg);
        lunarflagimg = findViewById(R.id.lunarflagimg);
        showdoneimg = findViewById(R.id.showdoneimg);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
    }

    /**
     * Loads all settings and builds the dialogs and labels; it assumes the views from initView are
     * already bound.
     */
    private void init() {
        theme = UserSharedPreferences.getString("THEME");
        // THEME must be numeric, or parseInt throws. Values below 100 get the light palette with
        // dark status bar icons, and anything else gets the dark colour resources with light
        // icons.
        if (Integer.parseInt(theme)<100) {
            HomeActivity.initWindows(this, R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
            title.setBackgroundColor(0xFFFFFFFF);
            back.setColorFilter(0xFF212121);
            titlename.setTextColor(0xFF212121);
            scrll_View.setBackgroundColor(0xFFFFFFFF);
            indexflagtext.setTextColor(0xFF212121);
            timeifblurtext.setTextColor(0xFF212121);
            weekstarttext.setTextColor(0xFF212121);
            default_durationtext.setTextColor(0xFF212121);
            quickcollecttext.setTextColor(0xFF212121);
            default_starttimetext.setTextColor(0xFF212121);
            cycledisplaytext.setTextColor(0xFF212121);
            showdonetext.setTextColor(0xFF212121);
            lunarflagtext.setTextColor(0xFF212121);

            line1.setBackgroundColor(getColor(R.color.black_split_line));
            line2.setBackgroundColor(getColor(R.color.black_split_line));
            line3.setBackgroundColor(getColor(R.color.black_split_line));
        } else {
            HomeActivity.initWindows(this, R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this, R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            scrll_View.setBackgroundColor(getColor(R.color.black_body));
            indexflagtext.setTextColor(getColor(R.color.black_text));
            timeifblurtext.setTextColor(getColor(R.color.black_text));
            weekstarttext.setTextColor(getColor(R.color.black_text));
            default_durationtext.setTextColor(getColor(R.color.black_text));
            quickcollecttext.setTextColor(getColor(R.color.black_text));
            default_starttimetext.setTextColor(getColor(R.color.black_text));
            cycledisplaytext.setTextColor(getColor(R.color.black_text));
            showdonetext.setTextColor(getColor(R.color.black_text));
            lunarflagtext.setTextColor(getColor(R.color.black_text));;

            line1.setBackgroundColor(getColor(R.color.black_img));
            line2.setBackgroundColor(getColor(R.color.black_img));
            line3.setBackgroundColor(getColor(R.color.black_img));
        }

        // Raw preference strings. An empty value is treated as index 0 wherever the code below
        // parses it.
        weekstart = UserSharedPreferences.getString("WEEKSTART");
        default_duration = UserSharedPreferences.getString("ACTIONDURATIONTIME");
        default_starttime = UserSharedPreferences.getString("DAYSTARTTIME");
        quickcollect = quickcollectTrue;
        lunarflag = UserSharedPreferences.getString("LUNARFLAG");
        cycledisplay = UserSharedPreferences.getString("CYCLEDISPLAY");
        showdone = UserSharedPreferences.getString("SHOWDONE");

        indexflag = UserSharedPreferences.getString("INDEXFLAG");//首页
        timeifblur = UserSharedPreferences.getString("TIMEIFBLUR");

        // Home view labels. The first two are the names of the perspectives looked up by mid "7"
        // and "9", and the other four are fixed view names. INDEXFLAG is an index into this array.
        indexflagstr = new String[]{SQL.getInstance().getPerspectiveByMid("7").getName(), SQL.getInstance().getPerspectiveByMid("9").getName(),"日视图","三日视图","周视图","月视图"};

        timeifblurstr = new String[]{"模糊(全天、半天)","精确(时、分)"};
        weekstartstr = new String[]{getString(R.string.sund),getString(R.string.mond)};
        // ACTIONDURATIONTIME is used as an index here, not as minutes. For example, a stored "2"
        // shows the "30" minute label.
        default_durationstr = new String[]{"0"+getString(R.string.minute),"15"+getString(R.string.minute),"30"+getString(R.string.minute),"45"+getString(R.string.minute),"60"+getString(R.string.minute),"90"+getString(R.string.minute),"120"+getString(R.string.minute)};
        // Projects with FId 0. The filtered list below also maps dialog positions back to project
        // ids on dismiss, so its order must not change after this point.
        projectBeans = SQL.getInstance().getShowProjectByFId(0);
        // The list is walked by index from the end so that removing entries does not disturb the
        // positions still to be checked. Every matching project is dropped.
        for (int i = projectBeans.size()-1;i>=0;i--){
            ProjectBean projectBean = projectBeans.get(i);
            if (projectBean.getMid()==999||projectBean.getStatus()==9) {//如果是固定任务清单或被删除的
                projectBeans.remove(i);
            }
        }

        // Two fixed entries come first, followed by one entry per remaining project. With three
        // projects the array has length 5, and the project at list index 1 takes slot 3.
        quickcollectstr = new String[projectBeans.size()+2];
        quickcollectstr[0] = getString(R.string.the_schedule_of);
        quickcollectstr[1] = getString(R.string.inbox);
        // "", "0" and "1" are kept as positions of the fixed entries. Any other value is taken as
        // a project id and reset to position 0 before the id lookup below.
        if (!"".equals(quickcollect)&&!"0".equals(quickcollect)&&!"1".equals(quickcollect))
            quickcollect = "0";
        for (int i = 0;i<projectBeans.size();i++){
            quickcollectstr[i+2] = projectBeans.get(i).getName();
            // When no project id matches, a stored project id falls back to the first entry, so
            // quickcollect is always a valid index below.
            if (quickcollectTrue.equals(String.valueOf(projectBeans.get(i).getId())))
                quickcollect = String.valueOf(i+2);
        }

        // Each dialog gets the item layout, an empty int array, the current value, its labels and
        // a number that differs per dialog. The start-time dialog is the only one given a computed
        // index rather than the stored string.
        centerDialogIndexflag = new CenterDialogGeneral(this, R.layout.general_item,indexflags,indexflag,indexflagstr,41);
        centerDialogTimeifblur = new CenterDialogGeneral(this, R.layout.general_item,timeifblurs,timeifblur,timeifblurstr,81);
        centerDialogWeekstart = new CenterDialogGeneral(this, R.layout.general_item,weekstarts,weekstart,weekstartstr,3);//周起始日
        centerDialogDefault_duration = new CenterDialogGeneral(this, R.layout.general_item,default_durations,default_duration,default_durationstr,4);//默认时长
        // The index of the stored time in default_starttimestr. With no match, for example for an
        // empty value, it stays "0". The loop does not stop at a match, so the last matching entry
        // wins.
        String startIndex = "0";
        for (int i=0;i<default_starttimestr.length;i++)
            if (default_starttime.equals(default_starttimestr[i]))
                startIndex = String.valueOf(i);
        centerDialogDefault_starttime = new CenterDialogGeneral(this, R.layout.general_item,default_starttimes,startIndex,default_starttimestr,5);//一日起始时间
        centerDialogQuickcollect = new CenterDialogGeneral(this, R.layout.general_item,quickcollects,quickcollect,quickcollectstr,32);

        // Each stored value indexes its label array through parseInt. A value outside the array's
        // range throws ArrayIndexOutOfBoundsException.
        indexflag_value.setText(indexflagstr[parseInt(indexflag)]);
        timeifblur_value.setText(timeifblurstr[parseInt(timeifblur)]);
        weekstart_value.setText(weekstartstr[parseInt(weekstart)]);
        default_duration_value.setText(default_durationstr[parseInt(default_duration)]);//默认时长
        // "0", "" and "00:00:00" all show the first listed start time; any other value is shown as
        // it is stored.
        if ("0".equals(default_starttime)||"".equals(default_starttime)||"00:00:00".equals(default_starttime))
            default_starttime_value.setText(default_starttimestr[0]);
        else
            default_starttime_value.setText(default_starttime);
        quickcollect_value.setText(quickcollectstr[parseInt(quickcollect)]);

        // Cycle display defaults to on: "" or "0" shows the switch on, and any other value shows
        // it off.
        if ("".equals(cycledisplay)||"0".equals(cycledisplay))
            ChooseTimeActivity.changeSwitchOn(cycledisplayimg);
        else
            HomeActivity.switchOff(cycledisplayimg);
        // As the calendars read it, only "0" turns lunar display off; an empty value shows it on.
        if ("0".equals(lunarflag))
            HomeActivity.switchOff(lunarflagimg);
        else
            ChooseTimeActivity.changeSwitchOn(lunarflagimg);
        // Show-done has the opposite default to cycle display: "" or "0" shows the switch off.
        if ("".equals(showdone)||"0".equals(showdone))
            HomeActivity.switchOff(showdoneimg);
        else
            ChooseTimeActivity.changeSwitchOn(showdoneimg);
    }
    /**
     * Returns 0 for an empty string. Any other non-numeric input, including null, makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int parseInt(String i){
        if ("".equals(i))
            return 0;
        else
            return Integer.parseInt(i);
    }

    /**
     * Must run after init, because it registers on the dialog objects created there.
     */
    private void addListener() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.indexflag).setOnClickListener(this);
        findViewById(R.id.timeifblur).setOnClickListener(this);
        findViewById(R.id.weekstart).setOnClickListener(this);
        findViewById(R.id.default_duration).setOnClickListener(this);
        findViewById(R.id.default_starttime).setOnClickListener(this);
        findViewById(R.id.quickcollect).setOnClickListener(this);

        cycledisplayimg.setOnClickListener(this);
        showdoneimg.setOnClickListener(this);
        lunarflagimg.setOnClickListener(this);
        centerDialogIndexflag.setOnCenterItemClickListener(this);
        centerDialogTimeifblur.setOnCenterItemClickListener(this);
        centerDialogWeekstart.setOnCenterItemClickListener(this);
        centerDialogDefault_duration.setOnCenterItemClickListener(this);
        centerDialogDefault_starttime.setOnCenterItemClickListener(this);
        centerDialogQuickcollect.setOnCenterItemClickListener(this);

        // Refreshes the label from indexflag as it stands when the dialog closes. On a change it
        // saves the value, reports code "4" and restarts from Welcome with the task cleared, so
        // every screen is rebuilt for the new home view. Config.isFirst is set to false before the
        // restart.
        centerDialogIndexflag.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                indexflag_value.setText(indexflagstr[parseInt(indexflag)]);
                if (!indexflag.equals(UserSharedPreferences.getString("INDEXFLAG"))){
                    UserSharedPreferences.saveString("INDEXFLAG",indexflag);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"4");

                    Intent intent = new Intent(GeneralActivity2.this, Welcome.class);
                    Config.isFirst = false;
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
        // Saves a changed time precision and reports code "21". Unlike the home view, no restart
        // follows.
        centerDialogTimeifblur.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timeifblur_value.setText(timeifblurstr[parseInt(timeifblur)]);
                if (!timeifblur.equals(UserSharedPreferences.getString("TIMEIFBLUR"))){
                    UserSharedPreferences.saveString("TIMEIFBLUR",timeifblur);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"21");
                }

            }
        });
        // On a change of week start day it saves and reports code "5", rebuilds the week data via
        // DataUtil.createInitialWeekData(4000, ...), and refreshes a new HomeFragment's list.
        centerDialogWeekstart.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                weekstart_value.setText(weekstartstr[parseInt(weekstart)]);
                if (!weekstart.equals(UserSharedPreferences.getString("WEEKSTART"))){
                    UserSharedPreferences.saveString("WEEKSTART",weekstart);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"5");
                    DataUtil.createInitialWeekData(4000, GeneralActivity2.this);
                    HomeFragment homeFragment = new HomeFragment();
                    homeFragment.listViewNotifyDataSetChanged3();
                }
            }
        });
        centerDialogDefault_duration.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                default_duration_value.setText(default_durationstr[parseInt(default_duration)]);
                if (!default_duration.equals(UserSharedPreferences.getString("ACTIONDURATIONTIME"))){
                    UserSharedPreferences.saveString("ACTIONDURATIONTIME",default_duration);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"6");
                }
            }
        });
        // An empty, "0" or "00:00:00" value is replaced with "05:00" before the comparison. So if
        // the stored value is empty, even closing the dialog without a choice writes "05:00" and
        // reports code "8".
        centerDialogDefault_starttime.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ("0".equals(default_starttime)||"".equals(default_starttime)||"00:00:00".equals(default_starttime)) {
                    default_starttime_value.setText(default_starttimestr[0]);
                    default_starttime = "05:00";
                } else {
                    default_starttime_value.setText(default_starttime);
                }
                if (!default_starttime.equals(UserSharedPreferences.getString("DAYSTARTTIME"))){
                    UserSharedPreferences.saveString("DAYSTARTTIME",default_starttime);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"8");
                }
            }
        });
        // Positions above 1 map back to project ids through projectBeans. For example, position
        // "3" saves projectBeans.get(1).getId(). Positions 0 and 1, or an empty value, are saved
        // as they are. A save and code "7" follow only if the result differs from the stored
        // QUICKCOLLECT.
        centerDialogQuickcollect.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                quickcollect_value.setText(quickcollectstr[parseInt(quickcollect)]);
                if (parseInt(quickcollect)>1)
                    quickcollectTrue = String.valueOf(projectBeans.get(parseInt(quickcollect)-2).getId());
                else
                    quickcollectTrue = quickcollect;

                if (!quickcollectTrue.equals(UserSharedPreferences.getString("QUICKCOLLECT"))){
                    UserSharedPreferences.saveString("QUICKCOLLECT",quickcollectTrue);
                    SettingActivity settingActivity = new SettingActivity();
                    settingActivity.changeSetting(GeneralActivity2.this,"7");
                }

            }
        });

        // The title bar is flat only after a rebound at the top, and is raised to elevation 20
        // while moving or after reaching the bottom.
        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                title.setElevation(0);
            }

            @Override
            public void onReboundBottomComplete() {
                title.setElevation(20);
            }

            @Override
            public void onMove() {
                title.setElevation(20);
            }
        });
    }

    /**
     * Rows open their dialogs and leave saving to the dismiss listeners. The three switch images
     * toggle and save immediately.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.indexflag:
                centerDialogIndexflag.show();
                break;
            case R.id.timeifblur:
                centerDialogTimeifblur.show();
                break;
            case R.id.weekstart:
                centerDialogWeekstart.show();
                break;
            case R.id.default_duration:
                centerDialogDefault_duration.show();
                break;
            case R.id.default_starttime:
                centerDialogDefault_starttime.show();
                break;
            case R.id.quickcollect:
                centerDialogQuickcollect.show();
                break;
            case R.id.cycledisplayimg:
                // The new state is derived from the stored preference, not from the field. A
                // stored "0" or empty value becomes "1" and anything else becomes "0", and "1"
                // here means the switch is off.
                if ("".equals(UserSharedPreferences.getString("CYCLEDISPLAY"))||"0".equals(UserSharedPreferences.getString("CYCLEDISPLAY"))){
                    HomeActivity.switchOff(cycledisplayimg);
                    cycledisplay = "1";
                }
                else {
                    ChooseTimeActivity.changeSwitchOn(cycledisplayimg);
                    cycledisplay = "0";
                }
                UserSharedPreferences.saveString("CYCLEDISPLAY",cycledisplay);
                SettingActivity settingActivity = new SettingActivity();
                settingActivity.changeSetting(this,"9");
                // The refresh is posted to mHandler rather than called directly, so it runs after
                // onClick returns, on the thread whose Looper the handler was built on.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
                break;
            case R.id.lunarflagimg:
                // Only a stored "0" turns lunar display on and saves "1". Any other stored value,
                // including an empty one, turns it off and saves "0", then reports code "11" and
                // posts the same refresh as cycle display.
                if ("0".equals(UserSharedPreferences.getString("LUNARFLAG"))){
                    ChooseTimeActivity.changeSwitchOn(lunarflagimg);
                    lunarflag = "1";
                }
                else {
                    HomeActivity.switchOff(lunarflagimg);
                    lunarflag = "0";
                }
                UserSharedPreferences.saveString("LUNARFLAG",lunarflag);
                SettingActivity settingActivity2 = new SettingActivity();
                settingActivity2.changeSetting(this,"11");
                Message message2 = new Message();
                message2.what = 1;
                mHandler.sendMessage(message2);
                break;
            case R.id.showdoneimg:
                // A stored "0" or empty value turns showing done items on and saves "1"; any
                // other stored value saves "0".
                if ("".equals(UserSharedPreferences.getString("SHOWDONE"))||"0".equals(UserSharedPreferences.getString("SHOWDONE"))){
                    ChooseTimeActivity.changeSwitchOn(showdoneimg);
                    showdone = "1";
                }
                else {
                    HomeActivity.switchOff(showdoneimg);
                    showdone = "0";
                }
                UserSharedPreferences.saveString("SHOWDONE",showdone);
                SettingActivity settingActivity3 = new SettingActivity();
                settingActivity3.changeSetting(this,"22");

                // Changing show-done restarts the app from Welcome with the task cleared, setting
                // both Config.isFirst = false and Config.isReset = true first. This differs from
                // the other two switches, which only post a list refresh.
                Intent intent = new Intent(this, Welcome.class);
                Config.isFirst = false;
                Config.isReset = true;
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
    /**
     * Left empty; choices made in any dialog are picked up when that dialog is dismissed.
     */
    @Override
    public void OnCenterItemClick(CenterDialogGeneral dialog, View view) {
    }
}
