package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.wegoal.utils.CenterDialogGeneral;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.CustomDialog;
import com.example.wegoal.utils.FreeTime;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// Lets the user pick start time, due time, duration, repeat rules and reminders for an item.
public class ChooseTimeActivity extends AppCompatActivity {
    /**
     * The four rel_delete rows are the clear icons for start, due time, duration and repeat end,
     * in that order.
     */
    private RelativeLayout allcontent,kaishi,jiezhi,main,quantian,jt,mt,zdy,cxsj1,chongfu,cfjiezhi,tixing,rel_delete1,rel_delete2,rel_delete3,rel_delete4;
    private TextView back,finish,cleartime,tv_kaishi,tv_jiezhi,tv_cxsj,tv_chongfu,tv_cfjiezhi,tv_tixing,tv_zdy,nong1,nong2;
    private ImageView im_jt1,im_mt1,collectbox_switch,im_jt2,im_mt2;
    private LinearLayout cfzj,createaction_qt,createaction_cf;
    private CenterDialogGeneral centerDialogRepeat,centerDialogRepeatDue;
    private Spinner num,num2;

    /**
     * Static. repeat is the chosen index in the repeat list and position_chongfufinish the chosen
     * index in the repeat-end list. The dismiss handlers below read both when their dialogs close.
     */
    public static int repeat,position_chongfufinish;

    /**
     * Every sjc_ value is in epoch seconds and is multiplied by 1000 wherever a millisecond API is
     * called. 0 means unset. These four are static, so every instance shares them and they keep
     * their values for as long as the process lives.
     */
    private static long sjc_kaishi,sjc_jiezhi,sjc_kaishiall,sjc_jiezhiall;
    /**
     * Duration in seconds, with 0 meaning none. An all-day save sends -1 here.
     */
    private long cxsj_zh=0;

    /**
     * kaishih and jiezhih hold "yyyy-MM-dd HH:mm", with "0" or "" meaning unset. chongfuh is the
     * repeat code: "" for none, or "d", "w", "m", "y". tixingh is the reminder in seconds before
     * the start: "0" means no reminder, "1" means at the start, and the default 600 is ten minutes
     * before.
     */
    private String kaishih="0",kaishiallh="0",chongfuh="",jiezhih="0",jiezhiallh="0",tixingh="600",
            repeat_week;

    /**
     * kgzt is the all-day switch. isChooseRemindTime becomes true once the reminder dialog is
     * confirmed with its done button.
     */
    private boolean kgzt=false,isChooseRemindTime;

    /**
     * Lunar label text of the chosen dates. It is only shown while sfnls is 1.
     */
    private String kaishinh="",jiezhinh="",kaishiallnh="",jiezhiallnh="";
    /**
     * Whether the lunar month on the wheel is a leap month. Every lunar-to-solar conversion below
     * passes it on.
     */
    private boolean run=false;
    /**
     * Labels of the twelve 5-minute slots. The minute wheel's value is used as an index into this
     * array.
     */
    private String minuts[]={"00","05","10","15","20","25","30","35","40","45","50","55"};
    private String repeat_every="0";

    private long position_chongfu=10000L;//动态获取的重复选项

    /**
     * All-day reminder state. The qttqxs fields hold the spinner labels and the qttq fields hold
     * the matching seconds.
     */
    private String qttqxs1="",qttqxs2="";
    private int qttq1=0,qttq2=0;
    /**
     * repeatdata is the solar repeat list and repeatdata2 the lunar one, both indexed by repeat.
     * repeatdatafinish is indexed by position_chongfufinish. dayNames is indexed 0..6 starting at
     * Sunday.
     */
    private static String repeatdata[],repeatdata2[];
    private static String repeatdatafinish[];
    private static String dayNames[];
    private long sjc_jiezhi_repeat=0;//重复结束时间的时间戳

    /**
     * "-1" when the never-ending option is picked, "0" after the clear icon is used.
     */
    private String Repeat_num="-1";//重复结束的次数
    /**
     * 1 for lunar, 0 for solar. The three pickers and the repeat list all read the same field, so
     * toggling it in one picker carries over to the others.
     */
    private int sfnls=0;

    /**
     * Working copy of the reminder while its dialog is open. It reaches tixingh only through the
     * done button.
     */
    private long remindtime;
    private int listens[]=new int[]{};
    private HomeActivity homeActivity=new HomeActivity();

    /**
     * Wires every listener of the screen. The views, centerDialogRepeatDue and the repeatdata,
     * repeatdata2, repeatdatafinish and dayNames arrays must already be assigned:
     * centerDialogRepeatDue is dereferenced at the end of this method, and the rest inside
     * handlers, without null checks.
     */
    private void init(){
        /*collectclear*/
        cleartime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //关闭activity
                setResult(2);
                Config.ischooseTime=true;
                finish();
                overridePendingTransition(0,0);
            }
        });

        /*collectfinish*/
        finish.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {


                //关闭activity
                Intent intent = new Intent();
                // All-day save. The bounds picked by today, tomorrow or a custom date replace
                // start and due. The duration is 86399 (one day minus a second, 00:00:00 to
                // 23:59:59) while the two label refreshes run. Afterwards it is set to -1, which
                // is what the intent carries for an all-day item.
                if(kgzt){
                    sjc_kaishi=sjc_kaishiall;
                    sjc_jiezhi=sjc_jiezhiall;
                    cxsj_zh=86399;
                    changestarttime();
                    changeduetime();
                    cxsj_zh=-1;
                }
                // && binds tighter than ||, so two cases are rejected: a repeat with neither start
                // nor due, and a due time earlier than the start. Start equal to due passes. A due
                // time of 0 skips the second test.
                if(!"".equals(chongfuh)&&sjc_kaishi==0&&sjc_jiezhi==0||sjc_jiezhi!=0&&sjc_kaishi>sjc_jiezhi){
                    Toast.makeText(ChooseTimeActivity.this,"截止时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                }else {
                    // The repeat end only counts when a repeat is set and an end date was chosen
                    // (a positive value). It is compared with the start, not the due time.
                    if(!"".equals(chongfuh)&&sjc_jiezhi_repeat>0&&sjc_jiezhi_repeat<sjc_kaishi){
                        Toast.makeText(ChooseTimeActivity.this,"重复截止时间必须大于开始时间",Toast.LENGTH_SHORT).show();
                    }else {

                        // A weekly repeat with no weekdays chosen falls back to the weekday of the
                        // start, or of the due time when there is no start. getWeek is given
                        // milliseconds, hence the *1000.
                        if("w".equals(chongfuh)&&"".equals(repeat_week)){
                            if(sjc_kaishi==0){
                                repeat_week= String.valueOf(DataUtil.getWeek(sjc_jiezhi*1000));
                            }else {
                                repeat_week= String.valueOf(DataUtil.getWeek(sjc_kaishi*1000));
                            }
                        }
                        // These checks only warn; the values are returned either way. Without a
                        // start, any positive reminder on a repeating item with a due time is
                        // reported as passed. With a start, the > 1 test leaves out "0" and "1"
                        // (none and at start). The reminder instant is start minus tixingh
                        // seconds, e.g. start 36000 with "600" gives 35400, which is compared with
                        // now in seconds.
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

                        // Times and duration are epoch seconds as longs and sfnls is an int.
                        // remindtime, cycle, repeatevery, repeatweek and repeatnum go out as
                        // strings.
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
                        setResult(1, intent);
                        // Set on the save and clear paths only. Back and a tap on the backdrop
                        // leave it untouched.
                        Config.ischooseTime=true;
                        finish();
                        overridePendingTransition(0,0);
                    }
                }
            }
        });

        /*back*/
        back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                //关闭activity
                setResult(3);
                finish();
                overridePendingTransition(0,0);
            }
        });

        // A tap on the backdrop behaves exactly like back.
        main.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                //关闭activity
                setResult(3);
                finish();
                overridePendingTransition(0,0);
            }
        });

        //全天按钮
        collectbox_switch.setOnClickListener(new View.OnClickListener(){
            //全天按钮
            @Override
            public void onClick(View view) {
                //全天按钮
                if(!kgzt){
                    // The switch swaps createaction_qt in and createaction_cf out, or the reverse.
                    // kgzt then decides at save time which pair of bounds is sent.
                    changeSwitchOn(collectbox_switch);
                    createaction_qt.setVisibility(View.VISIBLE);
                    createaction_cf.setVisibility(View.GONE);
                    kgzt=true;
                }else {
                    HomeActivity.switchOff(collectbox_switch);
                    createaction_qt.setVisibility(View.GONE);
                    createaction_cf.setVisibility(View.VISIBLE);
                    kgzt=false;

                }
            }
        });
        //设置开始时间小删除按钮

        tv_kaishi.addTextChangedListener(watcher1);
        // The watchers only react to later text changes. These checks set each clear icon once for
        // the text already present when init runs.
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


        // Clearing the start also clears the duration, because the due time is derived from start
        // plus duration. It hides the reminder row, which needs a start, and keeps the due time.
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
        /*设置结束时间小删除按钮*/
        rel_delete2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Clearing the due time drops the duration as well, so no stale
                // start-plus-duration pair remains. The start is kept.
                tv_jiezhi.setText("");
                sjc_jiezhi=0;
                jiezhih="";
                rel_delete2.setVisibility(View.GONE);
                tv_cxsj.setText("");
                cxsj_zh=0;
                rel_delete3.setVisibility(View.GONE);
            }

        });
        /*设置持续时间小删除按钮*/
        rel_delete3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Duration and due time are cleared together, so no due time is left that no
                // longer matches start plus duration.
                tv_cxsj.setText("");
                cxsj_zh=0;
                rel_delete3.setVisibility(View.GONE);
                tv_jiezhi.setText("");
                sjc_jiezhi=0;
                jiezhih="";
                rel_delete2.setVisibility(View.GONE);
            }

        });

        // Clearing the repeat end leaves no end date and a count of "0".
        rel_delete4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                tv_cfjiezhi.setText("");
                sjc_jiezhi_repeat=0;
                Repeat_num="0";
                rel_delete4.setVisibility(View.GONE);
            }

        });

        /*设置开始时间*/
        kaishi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // Start picker. It opens on the stored start, or on a suggested free slot when
                // there is none. Confirming rebuilds kaishih and sjc_kaishi and may derive the due
                // time and the reminder.
                final CustomDialog.Builder builder = new CustomDialog.Builder(ChooseTimeActivity.this);
                final View textEntryView = View.inflate(ChooseTimeActivity.this, R.layout.datetimepicker, null);

                final DatePicker datePicker=(DatePicker) textEntryView.findViewById(R.id.dpPicker);
                TimePicker timePicker=(TimePicker) textEntryView.findViewById(R.id.tpPicker);
                final TextView dptext=(TextView) textEntryView.findViewById(R.id.dptext);
                final TextView nl_switch_text=(TextView) textEntryView.findViewById(R.id.nlxztext);
                final ImageView nl_switch1=(ImageView) textEntryView.findViewById(R.id.nl_switch);

                // Theme values below 100 are light themes and get grey header text here. 100 and
                // above use the dark body colour.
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
                // No start yet. DAYSTARTTIME is matched against Config.default_starttimestr and
                // mapped to seconds through default_starttimeint; the last match wins. No match,
                // or a stored 0, gives 5*60*60 = 18000 seconds, which is added to Config.toptime
                // when the shown day is not today.
                if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){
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
                            // Config.toptime is in milliseconds. When it equals
                            // DataUtil.timeToNowTime of now, the search starts from now; otherwise
                            // it starts from that day plus the default start. x/5/60*5*60 floors
                            // seconds to a multiple of 300, e.g. 29250 becomes 29100.
                            if(Config.toptime==DataUtil.timeToNowTime(System.currentTimeMillis())){
                                ktsj=homeActivity.getFreeTime(System.currentTimeMillis()/1000/5/60*5*60);
                            }else {
                                ktsj=homeActivity.getFreeTime( ((Config.toptime/1000+defaultstarttimeint)/5/60*5*60));
                            }
                            // With no duration, the free slot supplies both the start and the
                            // duration, and the duration label follows.
                            rightNow.setTimeInMillis(ktsj.getStartTime()*1000);
                            cxsj_zh=ktsj.getDurationTime();
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else {
                            // With a duration already set, the slot is searched for that length
                            // and only its start is used.
                            FreeTime ktsj;
                            if(Config.toptime==DataUtil.timeToNowTime(System.currentTimeMillis())){
                                ktsj=homeActivity.getFreeTime(System.currentTimeMillis()/1000/5/60*5*60,cxsj_zh);
                            }else {
                                ktsj=homeActivity.getFreeTime( ((Config.toptime/1000+defaultstarttimeint)/5/60*5*60),cxsj_zh);
                            }
                            rightNow.setTimeInMillis(ktsj.getStartTime()*1000);
                        }
                    }else {

                        // A due time exists. With no duration, a free slot is suggested as above.
                        // With one, the start is placed that long before the due time.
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
                            // e.g. due 50400 with duration 3600 opens the picker at 46800.
                            rightNow.setTimeInMillis((sjc_jiezhi-cxsj_zh)*1000);
                        }
                    }
                    // The date is formatted and parsed back only to find the weekday for the
                    // header. If parsing fails, date_xq stays at the current time and today's
                    // weekday is shown.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
                    int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek1<0){
                        dayForWeek1=0;
                    }

                    // Lunar mode. The picker is loaded with the lunar form of the solar day.
                    // calElement's indexes 0..2 are lunar year, month and day, and index 6 is 1
                    // for a leap month, which gets the 闰 prefix. The month is decremented because
                    // DatePicker months start at 0.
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
                        // Solar mode. Calendar.MONTH is already 0-based, so it goes to the picker
                        // as is and gets +1 only for the label.
                        datePicker.init(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH), rightNow.get(Calendar.DATE), null);
                        dptext.setText(rightNow.get(Calendar.YEAR)+getResources().getString(R.string.year)+(rightNow.get(Calendar.MONTH)+1)
                                +getResources().getString(R.string.mouth)+rightNow.get(Calendar.DATE)+getResources().getString(R.string.date)+"  "+dayNames[dayForWeek1]);
                    }

                }else {
                    // A start exists. kaishih is "yyyy-MM-dd HH:mm", and its date part is split on
                    // "-" to reload the picker. The row label is refreshed from it at the same
                    // time.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
                    int dayForWeek1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek1<0){
                        dayForWeek1=0;
                    }
                    if(sfnls==1) {
                        changeSwitchOn(nl_switch1);
                        // In lunar mode the stored solar date is converted so the wheel shows
                        // lunar fields, and the row shows the lunar text kaishinh.
                        String[] dateItems = kaishih.split(" ")[0].split("-");
                        long[] lunarDate = ChinaDate.calElement(Integer.parseInt(dateItems[0]), Integer.parseInt(dateItems[1]),
                                Integer.parseInt(dateItems[2]));

                        datePicker.init((int) lunarDate[0], (int) lunarDate[1]-1, (int) lunarDate[2],null);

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

                // The earlier init calls pass a null listener, so this call is what attaches it.
                // From here on the header follows the wheel. In lunar mode the wheel values are
                // lunar and are turned back to solar with run to find the weekday.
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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

                // The switch converts the wheel in place. Going from solar to lunar records in run
                // whether the lunar month is a leap month; going back uses run for the conversion.
                // nong1 and nong2 are shown only in lunar mode. sfnls is a field, so the choice
                // carries over to the other pickers and to the repeat list.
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

                            // init with a null listener replaces the date-change listener while
                            // the wheel is moved. It is attached again at the end of this handler.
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                        // Reattached because the init calls above replaced the listener with null.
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
                                //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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

                // Minutes are snapped to the 5-minute slots through changeminute. Minutes 56 to 59
                // round up to the next hour at slot 0, e.g. 09:57 opens at 10:00.
                if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){
                    timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY));
                    if(rightNow.get(Calendar.MINUTE)>55&&rightNow.get(Calendar.MINUTE)<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(rightNow.get(Calendar.HOUR_OF_DAY)+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(rightNow.get(Calendar.MINUTE)));
                    }
                }else {
                    // times[0] is the hour and times[1] the minute of the stored "HH:mm".
                    String [] times=kaishih.split(" ")[1].split(":");

                    timePicker.setCurrentHour(Integer.parseInt(times[0]));
                    if(Integer.parseInt(times[1])>55&&Integer.parseInt(times[1])<=60){
                        timePicker.setCurrentMinute(0);
                        timePicker.setCurrentHour(Integer.parseInt(times[0])+1);
                    }else {
                        timePicker.setCurrentMinute(changeminute(Integer.parseInt(times[1])));
                    }
                }
                setNumberPickerTextSize(timePicker);
                builder.setTitle(getResources().getString(R.string.settingstarttime));
                builder.setPositiveButton(getResources().getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        // With no duration yet, the default comes from ACTIONDURATIONTIME: codes
                        // "0" to "6" mean 0, 15, 30, 45, 60, 90 and 120 minutes. Any other code
                        // leaves 0.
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

                        tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));

                        StringBuffer sb = new StringBuffer();

                        // In lunar mode the wheel values are converted back, so kaishih always
                        // holds a solar date.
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
                        // The hour is padded to two digits so kaishih keeps the fixed "yyyy-MM-dd
                        // HH:mm" layout that the split calls elsewhere rely on.
                        if(timePicker.getCurrentHour()<10){
                            sb.append("0");
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }else {
                            sb.append(timePicker.getCurrentHour()).append(":");
                        }

                        // getCurrentMinute is used as an index into minuts, so the wheel must
                        // yield 0..11. Index 6, for example, writes "30".
                        sb.append(minuts[timePicker.getCurrentMinute()]);

                        kaishih=sb.toString();

                        // Once a start exists, the reminder and repeat rows become available.
                        tixing.setVisibility(View.VISIBLE);
                        chongfu.setVisibility(View.VISIBLE);

                        // sjc_kaishi is kept in seconds, like every sjc_ field.
                        sjc_kaishi=changetime(kaishih);

                        changestarttime();

                        // The due time follows the start: start 36000 with duration 1800 gives a
                        // due time of 37800.
                        if(cxsj_zh!=0 && sjc_kaishi!=0){
                            sjc_jiezhi=sjc_kaishi+cxsj_zh;
                            changeduetime();
                        }
                        //设置开始时间没有手动选择提醒时间，默认自适应提醒
                        if(!isChooseRemindTime){
                            // With more than 600 seconds to go, the default is ten minutes before.
                            // Between 2 and 600 seconds it is "1", at the start. Otherwise it is
                            // "0", no reminder. Once the reminder dialog has been confirmed, this
                            // whole block is skipped.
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
        /*设置截止时间*/
        jiezhi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Due picker. It mirrors the start picker. Confirming sets jiezhih and sjc_jiezhi,
                // then either recomputes the duration or derives the start.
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

                // No due time yet. It is suggested from now, or from the start when there is one.
                if(jiezhih.equals("0")||jiezhih.equals("")||jiezhih.equals(null)){
                    String defaultstarttimestr= UserSharedPreferences.getString("DAYSTARTTIME");
                    long defaultstarttimeint=0;
                    for (int i=0;i<Config.default_starttimestr.length;i++) {
                        if (defaultstarttimestr.equals(Config.default_starttimestr[i])){
                            defaultstarttimeint = Config.default_starttimeint[i];
                        }
                    }
                    if(kaishih.equals("0")||kaishih.equals("")||kaishih.equals(null)){

                        // Without a start, the due time defaults to the next 5-minute boundary
                        // strictly after now. The +1 moves an exact boundary forward too, so 10:02
                        // gives 10:05 and 10:05:00 gives 10:10.
                        rightNow.setTimeInMillis((System.currentTimeMillis() / 1000 / 5 / 60 + 1) * 5 * 60 * 1000);

                    }else {
                        // With a start but no duration, the end of the free slot starting there is
                        // used, or the start itself when the slot has no due time. The slot's
                        // duration is taken over.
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
                            // With a duration, the due time opens at start plus duration.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
                    int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(dayForWeek<0){
                        dayForWeek=0;
                    }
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
                    // A due time exists. jiezhih is "yyyy-MM-dd HH:mm", and its date part reloads
                    // the wheel and the row label.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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

                // Attaches the date-change listener, as in the start picker. The earlier init
                // calls passed null.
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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

                // Same calendar switch as in the start picker. It updates run, nong1, nong2 and
                // the shared sfnls.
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                                //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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

                // Same 5-minute snapping as the start picker. Minutes 56 to 59 roll over to the
                // next hour.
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

                        // The due time is converted to seconds before the duration and start below
                        // are derived from it.
                        sjc_jiezhi=changetime(jiezhih);

                        changeduetime();
                        //有开始时间则重算持续时间，否则按持续时间反推开始时间
                        if(sjc_kaishi>0){
                            // The duration comes out negative when the due time is before the
                            // start. The save button rejects such a pair.
                            cxsj_zh=sjc_jiezhi-sjc_kaishi;
                            tv_cxsj.setText(cxsj_zh/60+getResources().getString(R.string.minute));
                        }else{
                            if (cxsj_zh>0){
                                // e.g. due 43200 with duration 3600 gives a start of 39600.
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
        // The today/tomorrow/custom row is always visible. Only its panel is switched by the
        // all-day toggle.
        quantian.setVisibility(View.VISIBLE);
        /*今天*/
        jt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Today spans local midnight to midnight plus 86399 seconds. The strings keep only
                // "HH:mm", so the end reads 23:59, and sjc_kaishiall and sjc_jiezhiall are parsed
                // back from those strings.
                im_jt1.setVisibility(View.GONE);
                im_jt2.setVisibility(View.VISIBLE);
                im_mt1.setVisibility(View.VISIBLE);
                im_mt2.setVisibility(View.GONE);
                tv_zdy.setText(getResources().getString(R.string.zdy));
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
        /*明天*/
        mt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                im_jt1.setVisibility(View.VISIBLE);
                im_jt2.setVisibility(View.GONE);
                im_mt1.setVisibility(View.GONE);
                im_mt2.setVisibility(View.VISIBLE);
                tv_zdy.setText(getResources().getString(R.string.zdy));
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY,0);
                calendar.set(Calendar.SECOND,0);
                calendar.set(Calendar.MINUTE,0);
                calendar.set(Calendar.MILLISECOND,0);
                // Tomorrow spans midnight plus 86400 to midnight plus 172799 seconds, i.e.
                // tomorrow 00:00 to 23:59 in the minute-only strings. The offsets are fixed
                // 24-hour steps.
                String sj1 = Long.toString(calendar.getTimeInMillis() / 1000+24*60*60);
                kaishiallh = timeStamp2Date(sj1, "yyyy-MM-dd HH:mm");
                String sj2 = Long.toString(calendar.getTimeInMillis() / 1000 + 48*60*60 - 1);
                jiezhiallh = timeStamp2Date(sj2, "yyyy-MM-dd HH:mm");
                sjc_kaishiall=changetime(kaishiallh);
                sjc_jiezhiall=changetime(jiezhiallh);
            }
        });
        /*自定义*/
        zdy.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Custom all-day date. Confirming spans the chosen day from 00:00:00 to 23:59:59
                // and shows the date in tv_zdy.
                im_jt1.setVisibility(View.VISIBLE);
                im_jt2.setVisibility(View.GONE);
                im_mt1.setVisibility(View.VISIBLE);
                im_mt2.setVisibility(View.GONE);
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
                // Only a date is picked here, so the time wheel is hidden.
                timePicker.setVisibility(View.GONE);

                builder.setContentView(textEntryView);
                timePicker.setIs24HourView(true);

                Calendar rightNow = Calendar.getInstance();
                rightNow.setTimeInMillis(System.currentTimeMillis());
                // With no custom date yet, the picker opens on today.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                    // Otherwise it opens on the stored end date. The label shows the lunar text in
                    // lunar mode and the solar date part otherwise.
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
                    //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                        //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                                //一周的第几天  有于星期天是一周中的第一天、所以在国内用的时候必须得把这里减一。也就是 0是星期天。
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
                // Both bounds are built from the same wheel date. The lunar parts are filled only
                // in lunar mode; otherwise they stay empty and jiezhiallnh is just " 23:59:59".
                builder.setPositiveButton(getResources().getString(R.string.sure), new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog,
                                        int which) {
                        StringBuffer sb = new StringBuffer();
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
                        // These strings carry seconds, unlike the "HH:mm" strings written by today
                        // and tomorrow.
                        sb.append(23).append(":");
                        sb.append(59).append(":");
                        sb.append(59);

                        jiezhiallnh=lunarYear+lunarMouth+lunarDay+" "+"23:59:59";
                        jiezhiallh=sb.toString();

                        String[] jzsj= jiezhiallh.split(" ");
                        String[] jzsjnl= jiezhiallnh.split(" ");
                        // The label is the text before the first space, i.e. the date without the
                        // time.
                        if(sfnls==1) {
                            tv_zdy.setText(jzsjnl[0]);
                        }else {
                            tv_zdy.setText(jzsj[0]);
                        }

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
                        // The start of the custom day is always 00:00:00 of the same date.
                        sb1.append("00".toString()).append(":");
                        sb1.append("00".toString()).append(":");
                        sb1.append("00".toString());

                        kaishiallnh=lunarYear+lunarMouth+lunarDay+" "+"00:00:00";

                        kaishiallh=sb1.toString();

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
        /*提醒*/
        tixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All-day reminder. The user picks a day offset and a clock time instead of
                // minutes before a start.
                if(kgzt){
                    Calendar rightNow=Calendar.getInstance();
                    rightNow.set(Calendar.HOUR_OF_DAY,0);
                    rightNow.set(Calendar.SECOND,0);
                    rightNow.set(Calendar.MINUTE,0);
                    rightNow.set(Calendar.MILLISECOND,0);

                    // Today's local midnight, in seconds.
                    final long nowdaytime=rightNow.getTimeInMillis() / 1000;

                    String msg_remind="";
                    // The offered days depend on zs, the whole days from today's midnight to the
                    // all-day start, capped at 7 days before. A start three days ahead gives zs 3
                    // and offers on the day, 1 day before and 2 days before. A start before today
                    // offers only on the day.
                    if(sjc_kaishiall>=nowdaytime){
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

                    // Splitting on "," keeps the surrounding spaces. num2's listener compares
                    // against strings built with the same spaces.
                    String [] num_data2 = msg_remind.split(",");

                    // The layout is set after show(), because AlertDialog installs its own content
                    // when first shown and would replace it.
                    AlertDialog allDayDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
                    allDayDialog.show();
                    Window window2 = allDayDialog.getWindow();
                    window2.setContentView(R.layout.remind_dialog2);
                    allDayDialog.show();
                    allDayDialog.getWindow().setContentView(R.layout.remind_dialog2);
                    Button wancheng2=(Button)window2.findViewById(R.id.wancheng);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets this dialog's window interact with the
                    // soft keyboard.
                    allDayDialog.getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

                    // Selections are reset on each opening. The spinners then report their first
                    // item, which refills these fields.
                    qttq1=0;
                    qttq2=0;
                    qttqxs1="";
                    qttqxs2="";
                    num = (Spinner)window2.findViewById (R.id.num);
                    num2= (Spinner)window2.findViewById (R.id.num2);
                    String [] num_data={" 6:00 "," 7:00 "," 8:00 "," 9:00 "};
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ChooseTimeActivity.this,R.layout.myspinner2,num_data);
                    num.setAdapter(adapter);
                    num.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
                            qttqxs1=num_data[position];
                            if(num_data[position].equals(" 6:00 ")){
                                // The clock time is stored as 24 hours minus that hour: 6:00 gives
                                // 64800 and 9:00 gives 54000.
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
                            qttqxs2=num_data2[position];
                            // Each option is matched by rebuilding its label from the resources,
                            // so the labels above and these checks must stay in the same format.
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
                            // The reminder is the sum of both spinners, e.g. 1 day before at 8:00
                            // gives 86400 + 57600 = 144000.
                            tixingh=String.valueOf(qttq1+qttq2);

                            tv_tixing.setText(qttqxs2+"  "+qttqxs1+getResources().getString(R.string.remind));

                            allDayDialog.dismiss();
                        }
                    });
                } else {
                    // A timed reminder needs a start. A one-off item whose start has passed cannot
                    // get one; a repeating item can.
                    if (sjc_kaishi>0){
                        if(sjc_kaishi-System.currentTimeMillis()/1000<=0&&"".equals(chongfuh)){
                            ToastUtil.showLong("开始时间已过期,无法设置提醒！");
                        }else {
                            AlertDialog remindDialog = new AlertDialog.Builder(ChooseTimeActivity.this).create();
                            remindDialog.show();
                            // The buttons below edit remindtime only. tixingh changes on done or
                            // on "at start".
                            remindtime=Long.parseLong(tixingh);
                            Window window = remindDialog.getWindow();
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.width = DataUtil.dpToPx(getResources(),360);
                            window.setAttributes(params);
                            window.setContentView(R.layout.reminddialog);
                            Button wancheng1=(Button)window.findViewById(R.id.wancheng);
                            Button remindstart=(Button)window.findViewById(R.id.remindstart);

                            // "At start" is offered only while the start is more than one second
                            // away.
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

                            // Light themes index Config.defaultcolor directly. Dark themes index
                            // it with the value minus 100, except 111, which uses the plain text
                            // colour.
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
                            // "0" means none and "1" means at the start. Any other value is
                            // seconds, split into days, hours and minutes, each shown only when
                            // nonzero: "5400" reads 提前1个小时30分钟提醒.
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
                                    // "1" stands for at the start, so it is reset to 0 first.
                                    // Otherwise adding five minutes would give 301 instead of 300.
                                    if(remindtime==1){
                                        remindtime=0;
                                    }
                                    remindtime+=300;
                                    // For a one-off item, a step that would put the reminder
                                    // before now is undone. Repeating items skip this check.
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

                                    // Decrements clamp at 0 instead of going negative; from "1"
                                    // this also gives 0.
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
                            remindstart.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    // Sets "1" directly and closes without using remindtime.
                                    tixingh="1";
                                    String remindstr=getResources().getString(R.string.remindstart);

                                    tv_tixing.setText(remindstr);
                                    remindDialog.dismiss();

                                }
                            });

                            wancheng1.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View clicked) {
                                    // Commits the working value. isChooseRemindTime stops the
                                    // start picker from replacing it with its adaptive default.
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

        /*重复*/
        chongfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lunar items get repeatdata2 (none, monthly, yearly). Solar items get repeatdata
                // (none, daily, weekly, monthly, yearly, custom). The chosen index comes back
                // through the static repeat.
                if(sfnls==1){
                    centerDialogRepeat=new CenterDialogGeneral(ChooseTimeActivity.this,R.layout.general_item,listens,String.valueOf(repeat),repeatdata2,30);
                }else {
                    centerDialogRepeat=new CenterDialogGeneral(ChooseTimeActivity.this,R.layout.general_item,listens,String.valueOf(repeat),repeatdata,30);
                }
                centerDialogRepeat.show();

                centerDialogRepeat.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

                        // The weekdays and interval are reset before the new choice is applied, so
                        // a weekly choice then asks for weekdays again through showRepeat. cfzj,
                        // the repeat-end row, is shown only for an active repeat. Case 5 leaves
                        // chongfuh for showRepeat2 to set.
                        repeat_week="";
                        repeat_every="0";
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
        /*重复结束时间*/
        cfjiezhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                centerDialogRepeatDue.show();
            }
        });

        /*持续时间*/
        cxsj1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // getCurrentFocus() is null when nothing has focus, and the catch swallows the
                    // resulting exception. Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                }catch (Exception e){

                }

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

                // The label shows hours, then the leftover minutes: 5400 reads 1小时 30分钟, 3600
                // reads 1小时 and 1800 reads 30分钟.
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


                addminute.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {
                        cxsj_zh+=300;
                        // The step is undone when start plus duration would reach
                        // DataUtil.timeToNowTime of the start plus 24 hours. Without a start, the
                        // duration must stay under 86400, so from 86100 another 300 is undone.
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

                        // Decrements clamp at 0.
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

                wancheng.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View clicked) {
                        // A zero duration leaves the row label empty.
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
                        // A start that is set drives the due time. Failing that, a due time drives
                        // the start. With neither, the start is created as well.
                        if(cxsj_zh!=0){
                            if(sjc_kaishi>0){
                                sjc_jiezhi = sjc_kaishi + cxsj_zh;
                            }else if(sjc_jiezhi>0){
                                sjc_kaishi = sjc_jiezhi - cxsj_zh;
                                changestarttime();
                            }else {
                                // The divisions amount to /7200, so the start becomes the next
                                // multiple of 7200 epoch seconds after now: 1000000 gives 1000800.
                                sjc_kaishi = (System.currentTimeMillis() / 1000 / 24 / 60 / 5 + 1) * 5 * 60 * 24;
                                sjc_jiezhi = sjc_kaishi + cxsj_zh;
                                tixing.setVisibility(View.VISIBLE);
                                chongfu.setVisibility(View.VISIBLE);
                            }

                        }else {
                            // A zero duration drops the due time when there is a start.
                            if(sjc_kaishi>0){
                                sjc_jiezhi = 0;
                            }
                        }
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

                // Option 0 never ends: count "-1" and no end date. Options 1 and 2 open follow-up
                // dialogs, and option 2 clears the end date first.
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
}
