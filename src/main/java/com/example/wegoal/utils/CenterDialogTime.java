/*
 * Lets the user choose a start date (type 1) or a due date (type 2). Pressing ok or clear writes
 * the result into the static CenterDialogDay.startTime or dueTime. The long time field holds all
 * of the state: 0 means no time, 1 means a time is wanted but no date is picked yet, -1 means
 * cleared, and any other value is a date in seconds. Every click changes time and then calls
 * getView, which redraws the check marks and the date row from it. Tapping the date row opens a
 * nested date picker, whose confirm turns the date into seconds and redraws.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.ht.baselib.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CenterDialogTime extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout set;
    private RelativeLayout have, nohave, ok, cancel,clearR;
    private ImageView setimg, haveimg, nohaveimg;
    private TextView settext, havetext, nohavetext, sure,clear;
    /**
     * Seconds, not milliseconds. setTime and chooseTime multiply by 1000 before building a Date.
     */
    private long time;
    /**
     * 1 means start and 2 means due. Any other value keeps the layout's default labels, and ok
     * writes nothing.
     */
    private int type;

    public CenterDialogTime(Context context, long time, int type) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.time = time;
        this.type = type;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setContentView(R.layout.time_item);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);
        init();
        getView();
        setListener();
    }

    private void init() {
        set = (LinearLayout) findViewById(R.id.set);
        settext = (TextView) findViewById(R.id.settext);
        setimg = (ImageView) findViewById(R.id.setimg);

        have = (RelativeLayout) findViewById(R.id.have);
        havetext = (TextView) findViewById(R.id.havetext);
        haveimg = (ImageView) findViewById(R.id.haveimg);

        nohave = (RelativeLayout) findViewById(R.id.nohave);
        nohavetext = (TextView) findViewById(R.id.nohavetext);
        nohaveimg = (ImageView) findViewById(R.id.nohaveimg);

        ok = (RelativeLayout) findViewById(R.id.ok);
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        sure = (TextView) findViewById(R.id.sure);
        clearR = findViewById(R.id.clearR);
        clear = findViewById(R.id.clear);
    }

    private void getView() {

        // Every indicator is hidden first, so calling getView after each state change leaves no
        // stale check mark or row.
        haveimg.setVisibility(View.GONE);
        nohaveimg.setVisibility(View.GONE);
        set.setVisibility(View.GONE);
        setimg.setVisibility(View.GONE);

        switch (type){
            case 1:
                havetext.setText("有开始时间");
                nohavetext.setText("没有开始时间");
                settext.setText("开始于...");
                break;
            case 2:
                havetext.setText("有截至时间");
                nohavetext.setText("没有截至时间");
                settext.setText("截至于...");
                break;
        }

        // The check marks index defaultcolor with getThemeColor directly, unlike the buttons
        // below, which use the real theme value.
        int nowColor = HomeActivity.getThemeColor();
            // Casting to int keeps the low 32 bits. A timestamp in seconds that fits in an int
            // keeps its value and falls to default.
            switch ((int) time) {
                case 0:
                    nohaveimg.setVisibility(View.VISIBLE);
                    nohaveimg.setColorFilter(Config.defaultcolor[nowColor]);
                    break;
                case 1:
                    haveimg.setVisibility(View.VISIBLE);
                    haveimg.setColorFilter(Config.defaultcolor[nowColor]);
                    // Wanting a time without a date still shows the row, so the user can tap it to
                    // pick one.
                    set.setVisibility(View.VISIBLE);
                    break;
                // A cleared time shows no mark and no row.
                case -1:
                    break;
                default:
                    set.setVisibility(View.VISIBLE);
                    setimg.setVisibility(View.VISIBLE);
                    setTime();
                    break;
            }
        int nowThemeColor = HomeActivity.getRealThemeColor();
        // Same confirm-colour mapping as the other dialogs: below 100 index directly, 111 white,
        // otherwise subtract 100.
        if (nowThemeColor<100){
            sure.setTextColor(Config.defaultcolor[nowThemeColor]);
            clear.setTextColor(Config.defaultcolor[nowThemeColor]);
        }else if (nowThemeColor ==111){
            sure.setTextColor(0xFFFFFFFF);

            clear.setTextColor(0xFFFFFFFF);
        } else {
            sure.setTextColor(Config.defaultcolor[nowThemeColor-100]);
            clear.setTextColor(Config.defaultcolor[nowThemeColor-100]);
        }

    }

    private void setListener() {
        settext.setOnClickListener(this);
        setimg.setOnClickListener(this);
        have.setOnClickListener(this);
        nohave.setOnClickListener(this);
        clearR.setOnClickListener(this);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    /**
     * getYear counts from 1900 and getMonth from 0, so both are adjusted. Month and day are not
     * zero-padded, so single digits show as one character.
     */
    private void setTime() {
        Date d = new Date(time * 1000);
        String shi = (d.getYear() + 1900) + "-" + (d.getMonth() + 1) + "-" + (d.getDate());
        switch (type){
            case 1:
                settext.setText("开始于："+shi);
                break;
            case 2:
                settext.setText("截至于："+shi);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settext:
                chooseTime();
                break;
            case R.id.setimg:
                // Tapping the date icon drops the picked date but keeps the state at "has time".
                time = 1;
                break;
            case R.id.have:
                time = 1;
                break;
            case R.id.nohave:
                time = 0;
                break;
            case R.id.clearR:
                // Clear writes -1 to the CenterDialogDay field for this type and closes at once.
                time = -1;
                switch (type){
                    case 1:
                        CenterDialogDay.startTime = time;
                        break;
                    case 2:
                        CenterDialogDay.dueTime = time;
                        break;
                }
                dismiss();
                break;
            case R.id.cancel:
                // Cancel closes without writing, so CenterDialogDay keeps its earlier value.
                dismiss();
                break;
            case R.id.ok:
                // Ok writes whatever time holds, which can be 0, 1 or a real timestamp.
                switch (type){
                    case 1:
                        CenterDialogDay.startTime = time;
                        break;
                    case 2:
                        CenterDialogDay.dueTime = time;
                        break;
                }
                dismiss();
                break;
        }
        // Runs after every click, including the ones that dismissed, so the views always match
        // time.
        getView();
    }


    private void chooseTime() {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        View contentView = View.inflate(context, R.layout.datetimepicker, null);
        final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.dpPicker);
        final TimePicker timePicker = (TimePicker) contentView.findViewById(R.id.tpPicker);
        final TextView dptext = contentView.findViewById(R.id.dptext);
        final LinearLayout nlxz = contentView.findViewById(R.id.nlxz);
        // Only the date picker is left visible, because this dialog stores whole days.
        dptext.setVisibility(View.GONE);
        nlxz.setVisibility(View.GONE);
        timePicker.setVisibility(View.GONE);
        builder.setContentView(contentView);

        Calendar calendar = Calendar.getInstance();
        // Only a real timestamp seeds the picker. The states 0, 1 and -1 open the picker on today.
        if (time > 1) {
            Date d = new Date(time * 1000);
            datePicker.init(d.getYear() + 1900,
                    d.getMonth(),
                    d.getDate(), null);
        } else {
            datePicker.init(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH), null);
        }

        switch (type){
            case 1:
                builder.setTitle("设置开始时间");
                break;
            case 2:
                builder.setTitle("设置截至时间");
                break;
            default:
                builder.setTitle("设置时间");
                break;
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                StringBuffer sb = new StringBuffer();
                // The month is zero-padded and shifted back to 1 to 12, so the string matches the
                // yyyy-MM-dd pattern used by changetime.
                sb.append(String.format("%d-%02d-%02d",
                        datePicker.getYear(),
                        datePicker.getMonth() + 1,
                        datePicker.getDayOfMonth()
                        ));
                switch (type){
                    case 1:
                        // A start time is the value changetime returns for the chosen day.
                        time= changetime(sb.toString());break;
                    case 2:
                        // A due time adds 86399 seconds to that value. If parsing fails,
                        // changetime returns 0, which gives 0 (no time) for a start and 86399 for
                        // a due.
                        time= changetime(sb.toString())+86400-1;break;
                }
                // The outer dialog is redrawn before the picker closes, so the date row shows the
                // new value.
                getView();
                dialog.cancel();
            }
        });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create(1).show();
    }

    /**
     * Parses the day in the default time zone, passes the milliseconds through
     * DateUtils.timeToNowTime and divides by 1000 to get seconds. It returns 0 when parsing
     * throws.
     */
    public long changetime(String lasttime) {
        long canmy = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(lasttime);
            canmy = date.getTime();
        } catch (Exception e) {
            return 0;
        }

        return DateUtils.timeToNowTime(canmy)/1000;
    }

}
