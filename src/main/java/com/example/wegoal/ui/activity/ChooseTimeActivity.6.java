package com.example.wegoal.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.LunarCalendar;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择开始-截止時間
 *
 */
public class ChooseTimeActivity extends AppCompatActivity {

    /**
     * The format is "yyyy-MM-dd HH:mm", set by changestarttime.
     */
    private String kaishih = "0"; // 阳历开始时间
    /**
     * The format is "yyyy-MM-dd 23:59:59", and "" means no deadline has been chosen yet.
     */
    private String jiezhih_repeat = ""; // 阳历截止時間
    private String jiezhinh_repeat = ""; // 阴历截止時間
    private String kaishinh = ""; // 阴历开始时间
    private TextView tv_kaishi, nong1, nong2, tv_cfjiezhi;
    private boolean run = false;
    /**
     * There are twelve 5-minute slots, so a valid index runs from 0 to 11.
     */
    private String[] minuts = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    private static long sjc_kaishi; // 开始时间的时间戳
    /**
     * This stays 0 until a deadline is confirmed in showRepeatFinish.
     */
    private long sjc_jiezhi_repeat = 0;  // 截止时间的时间戳
    private int sfnls = 0; // 是否农历模式0否1是

    /**
     * This must hold seven entries with Sunday first, because every index comes from DAY_OF_WEEK -
     * 1 or DataUtil.getWeek.
     */
    private static String[] dayNames; // 星期

    private String Repeat_num = "-1";
    /**
     * 改变选择过的开始时间
     */
    private void changestarttime() {
        Calendar c = Calendar.getInstance();
        // sjc_kaishi is in seconds, and Calendar expects milliseconds. For example, 1700000000
        // becomes 1700000000000.
        c.setTimeInMillis(sjc_kaishi * 1000);
        StringBuffer s = new StringBuffer();
        String s_year = "";
        String s_month = "";
        String s_day = "";
        if (sfnls == 1) {
            // Calendar months are 0-based, while calElement takes a 1-based month.
            long[] nl = ChinaDate.calElement(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
            // calElement returns the lunar year at [0], month at [1] and day at [2], and [6] is 1
            // for a leap month.
            if (nl[6] == 1) { // 闰月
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
        String changestarttimehh = "";// 待选时间的小时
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
        // which shows "10". Minute 15 gives exactly 3, which shows "15".
        if (c.get(Calendar.MINUTE) % 5 == 0) // 待选时间的分钟，向上取整到5分钟
            f = c.get(Calendar.MINUTE) / 5;
        else
            f = (c.get(Calendar.MINUTE) / 5 + 1);
        if (f == 12)
            f = 0;
        s.append(minuts[f]);
        changestarttimehh += minuts[f]; // 待选时间的小时分钟
        // This is used only for display in lunar mode. kaishih stays the solar value used
        // elsewhere.
        kaishinh = s_year + s_month + s_day + " " + changestarttimehh; // 待选时间的阴历時間 XXXX年XX月XX日
        kaishih = s.toString(); // 待选时间的阳历时间 XXXX-XX-XX XX:XX

        if (sfnls == 1) {
            tv_kaishi.setText(kaishinh + " " + dayNames[DataUtil.getWeek(sjc_kaishi * 1000)]); // 把待选时间的阴历時間赋值显示
        } else {
            tv_kaishi.setText(kaishih + " " + dayNames[DataUtil.getWeek(sjc_kaishi * 1000)]); // 把待选时间的阳历时间赋值显示
        }
    }

    /**
     * 选择截止時間
     */
    private void showRepeatFinish() {
        // This is set as soon as the dialog opens, so it stays "0" even if the user cancels.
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
        // With no deadline chosen yet, the picker starts at today's date.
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
            cal.setTime(date); // 得到一个Calendar的时间，对应现在的时间
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6 with Sunday as 0,
            // matching the order of dayNames.
            int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week_of_day < 0) {
                week_of_day = 0;
            }

            if (sfnls == 1) { // 农历日历
                // 打开农历模式
                changeSwitchOn(nl_switch);
                // calElement takes today's solar date, and its lunar result is loaded into the
                // picker.
                long[] nl = ChinaDate.calElement(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
                // In lunar mode the picker holds the lunar year, month (0-based) and day, not a
                // Gregorian date. Every read of dp must go through lunarToSolar while sfnls is 1.
                dp.init((int) nl[0], (int) nl[1] - 1, (int) nl[2], null);
                if (nl[6] == 1) { // 闰月
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + "闰"+Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                } else {
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                }
            } else {
                // 关闭农历模式
                HomeActivity.switchOff(nl_switch);
                dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), null);
                dptext.setText(c.get(Calendar.YEAR) + getResources().getString(R.string.year) + (c.get(Calendar.MONTH) + 1) + getResources().getString(R.string.mouth) + c.get(Calendar.DATE) + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
            }
        } else {
            // jiezhih_repeat has the form "yyyy-MM-dd 23:59:59", as built by the confirm button.
            // Token 0 is the date, and %02d pads the month and day for the parser.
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
            cal.setTime(date); // 得到已选截止日期的Calendar
            int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
            if (week_of_day < 0) {
                week_of_day = 0;
            }
            if (sfnls == 1) { // 农历模式
                // 打开农历模式
                changeSwitchOn(nl_switch);
                // The stored deadline is solar, so it is converted to lunar before being loaded
                // into the picker.
                long[] nl = ChinaDate.calElement(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                dp.init((int) nl[0], (int) nl[1] - 1, (int) nl[2], null);
                // jiezhinh_repeat was built alongside jiezhih_repeat, so its first token is the
                // lunar date text for the same day.
                String[] nltime = jiezhinh_repeat.split(" ");
                tv_cfjiezhi.setText(nltime[0]);
                if (nl[6] == 1) { // 闰月
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                } else {
                    dptext.setText(nl[0] + getResources().getString(R.string.year) + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay((int) nl[2]) + " " + dayNames[week_of_day]);
                }
            } else {
                // 关闭农历模式
                HomeActivity.switchOff(nl_switch);
                // The stored month is 1-based, and DatePicker expects a 0-based month.
                dp.init(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]), null);
                tv_cfjiezhi.setText(time[0]);
                dptext.setText(Integer.parseInt(ymd[0]) + getResources().getString(R.string.year) + Integer.parseInt(ymd[1]) + getResources().getString(R.string.mouth) + Integer.parseInt(ymd[2]) + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
            }
        }


        // The first init calls passed a null listener, so the picker is re-initialised here with
        // its current date just to attach the listener without moving the date.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String s = "";
                if (sfnls == 1) { // 农历模式
                    // The picker has no way to mark a leap month, so run carries that flag. It is
                    // set only when lunar mode is switched on, and scrolling to another month
                    // keeps the same value.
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
                cal.setTime(date); // 得到所选日期的Calendar
                int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (week_of_day < 0) {
                    week_of_day = 0;
                }
                if (sfnls == 1) { // 农历模式
                    // The leap flag for the label comes from converting the picked date back to
                    // solar and then to lunar again, not from run.
                    int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                    long[] time = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                    if (time[6] == 1) { // 闰月
                        dptext.setText(year + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                    } else {
                        dptext.setText(year + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(monthOfYear + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dayOfMonth) + " " + dayNames[week_of_day]);
                    }
                } else {
                    dptext.setText(year + getResources().getString(R.string.year) + (monthOfYear + 1) + getResources().getString(R.string.mouth) + dayOfMonth + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
                }
            }
        });
        nl_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "";
                // sfnls is a field, so the chosen mode carries over to later openings of this
                // dialog and to changestarttime.
                if (sfnls == 0) { // 转为农历
                    sfnls = 1;
                    nong1.setVisibility(View.VISIBLE);
                    nong2.setVisibility(View.VISIBLE);
                    changeSwitchOn(nl_switch);
                    // s is taken before the picker switches to lunar values, so the weekday is
                    // still computed from the solar date.
                    s = String.format("%d-%02d-%02d", dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
                    // 农历初始值
                    long[] nl = ChinaDate.calElement(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth());
                    // Record whether the converted month is a leap month before loading it into
                    // the picker, because the picker loses that information.
                    if (nl[6] == 0) { // 非闰月
                        run = false;
                    } else {
                        run = true;
                    }
                    // From this point dp holds lunar values. nl[1] is 1-based, hence the -1.
                    dp.init((int)nl[0],(int)nl[1]-1,(int)nl[2],null);
                } else {  // 转为阳历
                    sfnls = 0;
                    nong1.setVisibility(View.GONE);
                    nong2.setVisibility(View.GONE);
                    HomeActivity.switchOff(nl_switch);
                    // Convert back to solar before formatting s, so the weekday below is computed
                    // from the Gregorian date.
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
                cal.setTime(date); // 得到所选日期的Calendar
                int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                if (week_of_day < 0) {
                    week_of_day = 0;
                }
                if (sfnls == 1) { // 农历模式
                    // The label uses run here because the picker was just loaded from nl, and run
                    // already records nl[6].
                    if (run) { // 闰月
                        dptext.setText(dp.getYear() + getResources().getString(R.string.year) + "闰" + Util.getLunarNameOfMonth(dp.getMonth() + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dp.getDayOfMonth()) + " " + dayNames[week_of_day]);
                    } else {
                        dptext.setText(dp.getYear() + getResources().getString(R.string.year) + Util.getLunarNameOfMonth(dp.getMonth() + 1) + getResources().getString(R.string.mouth) + Util.getLunarNameOfDay(dp.getDayOfMonth()) + " " + dayNames[week_of_day]);
                    }
                } else {
                    dptext.setText(dp.getYear() + getResources().getString(R.string.year) + (dp.getMonth() + 1) + getResources().getString(R.string.mouth) + dp.getDayOfMonth() + getResources().getString(R.string.date) + "  " + dayNames[week_of_day]);
                }
                // Each dp.init(..., null) above drops the listener, so it must be attached again
                // after every mode switch or later scrolling stops updating dptext.
                dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String s = "";
                        if (sfnls == 1) { // 农历模式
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
                        cal.setTime(date); // 得到所选日期的Calendar
                        int week_of_day = cal.get(Calendar.DAY_OF_WEEK) - 1;
                        if (week_of_day < 0) {
                            week_of_day = 0;
                        }
                        if (sfnls == 1) { // 农历模式
                            int[] ny = LunarCalendar.lunarToSolar(year, monthOfYear + 1, dayOfMonth, run);
                            long[] time = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                            if (time[6] == 1) { // 闰月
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
                    // Convert the lunar picker values to solar first, so that jiezhih_repeat
                    // always stores a Gregorian date.
                    int[] ny = LunarCalendar.lunarToSolar(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth(), run);
                    long[] nl = ChinaDate.calElement(ny[0], ny[1], ny[2]);
                    if (nl[6] == 1) { // 闰月
                        s_month = "闰" + Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
                    } else {
                        s_month = Util.getLunarNameOfMonth((int) nl[1]) + getResources().getString(R.string.mouth);
                    }
                    s_year = nl[0] + getResources().getString(R.string.year);

                    s_day = Util.getLunarNameOfDay((int) nl[2]);
                    // The stored date is the solar one (ny), even though the lunar text is shown.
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
                // The deadline is always the last second of the chosen day, so a task stays due
                // for the whole of that date.
                s.append(" ").append(23).append(":").append(59).append(":").append(59);
                // In solar mode s_year, s_month and s_day stay empty, so this string starts with a
                // space and its first token is "".
                jiezhinh_repeat = s_year + s_month + s_day + " " + "23:59:59";
                jiezhih_repeat = s.toString();
                // Both strings have the form "<date> 23:59:59", so token 0 is the date text shown
                // in tv_cfjiezhi.
                String[] ymd = jiezhih_repeat.split(" ");
                String[] nongh = jiezhinh_repeat.split(" ");
                if (sfnls == 1) {
                    tv_cfjiezhi.setText(nongh[0]);
                } else {
                    tv_cfjiezhi.setText(ymd[0]);
                }
                // The timestamp is derived from the solar string, so it does not depend on the
                // display mode.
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

}
