package com.example.wegoal.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseTimeActivity extends AppCompatActivity {

    private LinearLayout createaction_cf,createaction_qt;

    private TextView back;
    private TextView cleartime;
    private TextView finish;

    private ImageView alldayimg;
    private TextView alldaytext;
    private RelativeLayout allcontent;

    private RelativeLayout cxsj1,jiezhi,quantian;
    private ImageView starttimeimg;
    private TextView tv_kaishi;
    private TextView tv_jiezhi;
    private ImageView im_jt1;
    private ImageView im_jt2;
    private ImageView im_mt1;
    private ImageView im_mt2;
    private ImageView deleteimg;
    private ImageView delete2;
    private ImageView deleteimg3;
    private ImageView deleteimg4;

    private TextView tv_cxsj;
    private RelativeLayout tixing;
    private TextView tv_tixing;
    private ImageView remindimg;

    private ImageView repeatimg;
    private TextView tv_chongfu;
    private TextView tv_cfjiezhi;

    private TextView todaytext,tomorrow,tv_zdy;

    private TextView nong1,nong2;

    private ImageView collectbox_switch;

    private String kaishih = "0";
    private String kaishiallh = "0";
    private String jiezhih = "0";
    private String jiezhiallh = "0";
    private String jiezhinh_repeat = "";

    private boolean kgzt = false;
    private String kaishinh = "";
    private String jiezhinh = "";
    private String kaishiallnh = "";
    private String jiezhiallnh = "";
    /**
     * Static, so these values are shared by every instance of this activity and outlive it. They
     * hold epoch seconds, not milliseconds.
     */
    private static long sjc_kaishi,sjc_kaishiall;//开始时间
    private static long sjc_jiezhi,sjc_jiezhiall;//结束时间
    private long sjc_jiezhi_repeat = 0;//重复结束时间
    private String xs_chongfu;
    private String Repeat_num = "-1";//重复次数
    /**
     * Public static, so other classes can read the last repeat-end type chosen here.
     */
    public static int position_chongfufinish;//重复结束类型
    private long cxsj_zh = 0;//重复周期类型
    private boolean isRemind = false;
    private boolean isReminds = false;
    private String tixingh = "600";//提前提醒的秒数
    private String[] minuts = {"00","05","10","15","20","25","30","35","40","45","50","55"};

    private int sfnls = 0;
    private static String[] dayNames;

    /**
     * timeLength is in seconds, and leftover seconds below a minute are not shown. For example
     * 90061 gives "提前1天1个小时1分钟提醒". Only 0 gives "不提醒".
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result code 3 is set before finishing so the caller can tell a back press from a
            // normal finish.
            this.setResult(3);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void changeduetime(){
        //结束时间
        if(ChooseTimeActivity.sjc_jiezhi==0){
            jiezhinh = "";
            jiezhih = "";
            tv_jiezhi.setText("");
        }
        else{
            java.util.Calendar cal = java.util.Calendar.getInstance();
            // Stored seconds are multiplied by 1000 because Calendar takes milliseconds.
            cal.setTimeInMillis(ChooseTimeActivity.sjc_jiezhi*1000);
            StringBuffer buffer = new StringBuffer();
            String nongli_year = "";
            String nongli_month = "";
            String nongli_day = "";
            if(sfnls ==1){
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
            // Minutes are rounded up to the next 5-minute step so they match the minute picker: 7
            // gives pm = 2 ("10"), and 15 stays at pm = 3 ("15").
            int mum = cal.get(java.util.Calendar.MINUTE);
            int pm = 0;;
            if(mum%5 == 0){
                pm = mum/5;
            }
            else{
                pm = mum/5 + 1;
            }
            // Rounding up can reach index 12 (for example minute 58 gives 58/5+1 = 12), which is
            // past the end of minuts, so it is reset to "00".
            if(pm == 12){
                pm = 0;
            }
            buffer.append(minuts[pm]);
            // jiezhinh is the lunar form and jiezhih the Gregorian "yyyy-MM-dd HH:mm" form. Which
            // one is shown depends on sfnls.
            jiezhinh = nongli_year + nongli_month + nongli_day + " " + kje + minuts[pm];
            jiezhih = buffer.toString();
            if(sfnls == 1){
                tv_jiezhi.setText(jiezhinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            else{
                tv_jiezhi.setText(jiezhih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
        }
    }

    private void getView(){
        int homecolor = HomeActivity.getRealThemeColor();
        // homecolor below 100 is a light theme and indexes Config.defaultcolor directly. From 100
        // up, 100 is subtracted first, and 111 uses the dark image color instead of a palette
        // entry.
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
        // cxsj_zh == -1 is the all-day mode. The current start and end values are copied into the
        // *all fields so the all-day view has its own set.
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
            // Arrow icons depend on the start time relative to now. A start within the past 24
            // hours shows jt2 and mt1. A start within the next 24 hours shows jt1 and mt2. Any
            // other start shows jt1 and mt1 plus the custom end date.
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
                    // Expects jiezhiallh in the "yyyy-MM-dd HH:mm" form that changeduetime builds.
                    // Only the date part before the space is shown. If parsing fails, date keeps
                    // the current time.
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
        tv_chongfu.setText(xs_chongfu);
        position_chongfufinish = 1;
        if(sfnls == 1){
            tv_cfjiezhi.setText(jiezhinh_repeat);
            // "0" is the initial value of these strings, so the label is only overwritten once a
            // real start or end has been formatted.
            if(!"0".equals(jiezhinh)){
                tv_jiezhi.setText(jiezhinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            if(!"0".equals(kaishinh)){
                tv_kaishi.setText(kaishinh + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_kaishi*1000)]);
            }
            nong1.setVisibility(View.VISIBLE);
            nong2.setVisibility(View.VISIBLE);
        }
        else{
            tv_cfjiezhi.setText(timeStamp2Date(sjc_jiezhi_repeat+"","yyyy-MM-dd"));
            if(!"0".equals(jiezhih)){
                tv_jiezhi.setText(jiezhih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_jiezhi*1000)]);
            }
            if(!"0".equals(kaishih)){
                tv_kaishi.setText(kaishih + " " + dayNames[DataUtil.getWeek(ChooseTimeActivity.sjc_kaishi*1000)]);
            }

            nong1.setVisibility(View.GONE);
            nong2.setVisibility(View.GONE);
        }

        // position_chongfufinish is 2 when the repeat ends after a count, 0 when Repeat_num is
        // "-1", and 1 (ending on a date) in every other case, including "0".
        if(!Repeat_num.equals("0") && !Repeat_num.equals("-1")){
            tv_cfjiezhi.setText(getResources().getString(R.string.rulecount) + ":" + Repeat_num + getResources().getString(R.string.count));
            position_chongfufinish = 2;
        }
        if(Repeat_num.equals("-1")){
            position_chongfufinish = 0;
        }
        // tixingh is a lead time in seconds. "1" is the special value for "remind at start".
        // Unlisted values are shown in whole days, so 259200 shows 3 days and any remainder is
        // dropped. A non-numeric value throws NumberFormatException here.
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
        else{
            tv_tixing.setText(getResources().getString(R.string.before)+ Integer.parseInt(tixingh)/(24*60*60) + getResources().getString(R.string.day));
        }

        // In remind mode the all-day, end-time, repeat and time-type rows are hidden, leaving only
        // the start time.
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
        // Without a start time the remind row is hidden, since a lead time needs a start to count
        // back from.
        if(sjc_kaishi==0){
            tixing.setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this only reconfigures the minute picker to show the 12 entries of minuts.
     * The picker's value is therefore an index from 0 to 11, not a minute, and 3 means 15 minutes.
     */
    private void setNumberPickerTextSize(ViewGroup numberPicker) {
        List<NumberPicker> allNumberPicker = findNumberPicker(numberPicker);
        if (null != allNumberPicker) {
            for (NumberPicker np : allNumberPicker) {
                // The minute picker is found by its resource id name as it appears in
                // View.toString(), not by reference.
                if(np.toString().contains("id/minute")){
                    np.setMinValue(0);//设置最小值
                    np.setMaxValue(minuts.length-1);//设置最大值
                    np.setDisplayedValues(minuts);
                }
            }
        }
    }

    /**
     * Recurses only into LinearLayout children. The first nested layout that yields any picker is
     * returned at once, and pickers already collected at the current level are dropped.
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
     * Parses a "yyyy-MM-dd HH:mm:ss" string first and falls back to "yyyy-MM-dd HH:mm", returning
     * epoch seconds. If neither pattern matches, the exception is printed and 0 is returned, so 0
     * also means "could not parse".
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
            //时间转换为秒级时间戳
            long startstap = dat.getTime()/1000;
            timeStamp = startstap;
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * seconds is a decimal string. Appending "000" turns it into milliseconds without a numeric
     * multiply. null, empty, "null" and "0" all give an empty string.
     */
    public static String timeStamp2Date(String seconds,String format) {
        if(seconds == null || seconds.isEmpty()||seconds.equals("null")|| seconds.equals("0")){
            return "";
        }
        if(format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(Long.valueOf(seconds+"000")));
    }

    /**
     * A cycleNumber of 0 or 1 both mean "every single period". Any cycle code not handled below is
     * returned unchanged as the display text.
     */
    public String ChangeCycle(String cycle,int cycleNumber,String repeatDays_week){
        //cycle是重复周期，d:天，w:周 m:月 y:年,repeatDays_week是每周重复周期，如果是周，具体重复哪天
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
                    // Digits are replaced before the pipes. None of the Chinese day names contain
                    // a digit, so later replaceAll calls cannot rewrite earlier results.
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
                // Empty or "-1" day lists are appended as they are, without conversion.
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
            if(cycleNumber==0 || cycleNumber==1){
                if(sfnls == 1){
                    cycleText = "农历每月";
                }
                else{
                    // "-1" in repeatDays_week means repeat at the end of the month.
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
}
