/*
 * Binds one occurrence of a repeating item. The status picks an icon. The start time is rendered
 * either as a date plus a period label or as a time range, and the completion time is shown when
 * positive. Date fields come from java.util.Date and follow the default time zone. Icon tint and
 * text colors follow HomeActivity.getRealThemeColor() with the same below-100, 111 and minus-100
 * rules as the other holders.
 */
package com.example.wegoal.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.RepeatItem;
import com.ht.uilib.base.BaseViewHolder;

import java.util.Date;

public class RepeatItemHolder extends BaseViewHolder<RepeatItem> {
    private TextView sdtime,dotime;
    private ImageView img;
    private Context context;
    public RepeatItemHolder(Context context) {
        super(R.layout.repeatitemlist_item);
        this.context = context;
    }
    @Override
    protected void initView() {
        sdtime = findViewById(R.id.sdtime);
        dotime = findViewById(R.id.dotime);
        img = findViewById(R.id.img);
    }

    @Override
    protected void refreshView(RepeatItem repeatItem) {
        // Made visible first so that only the default case has to hide it; statuses 4 and 9 each
        // set their own icon.
        img.setVisibility(View.VISIBLE);
        switch (repeatItem.getStatus()) {
            case 4: {
                img.setImageResource(R.mipmap.baseline_clear_white_18);
                break;
            }
            case 9: {
                img.setImageResource(R.mipmap.greentick);
                break;
            }
            default: {
                img.setVisibility(View.GONE);
                break;
            }
        }
        // Start and due times are seconds, so they are multiplied by 1000 before building a Date.
        Date date=new Date(repeatItem.getStartTime()*1000);
        // The date prefix is unpadded year-month-day followed by a space, which every branch below
        // appends to.
        String startTime=date.getYear()+1900+"-"+(date.getMonth()+1)+"-"+date.getDate()+" ";
        // Day items get a label from the start hour: 18 gives "晚间", 12 "下午", 6 "上午" and 0 "全天".
        // Any other hour appends nothing, leaving just the date and its trailing space.
        if (repeatItem.isDay()){
            switch (date.getHours()){
                case 18:{
                    startTime+="晚间";
                    break;
                }
                case 12:{
                    startTime+="下午";
                    break;
                }
                case 6:{
                    startTime+="上午";
                    break;
                }
                case 0:{
                    startTime+="全天";
                    break;
                }
            }
        }else {
            // Hours and minutes are zero-padded to two digits, so 9:05 becomes "09:05".
            String hourstr,minutestr;
            if (date.getHours()<10){
                hourstr="0"+date.getHours();
            }else {
                hourstr=""+date.getHours();
            }
            if (date.getMinutes()<10){
                minutestr="0"+date.getMinutes();
            }else {
                minutestr=""+date.getMinutes();
            }
            Date date1=new Date(repeatItem.getDueTime()*1000);
            String hourstr1,minutestr1;
            if (date1.getHours()<10){
                hourstr1="0"+date1.getHours();
            }else {
                hourstr1=""+date1.getHours();
            }
            if (date1.getMinutes()<10){
                minutestr1="0"+date1.getMinutes();
            }else {
                minutestr1=""+date1.getMinutes();
            }
            // When DataUtil.timeToNowTime gives the same value for start and due, only
            // "HH:mm~HH:mm" is appended; otherwise the due part also carries its own unpadded
            // date.
            if (DataUtil.timeToNowTime(repeatItem.getStartTime()*1000)==DataUtil.timeToNowTime(repeatItem.getDueTime()*1000)){
                startTime+=hourstr+":"+minutestr+"~"+hourstr1+":"+minutestr1;
            }else {
                startTime+=hourstr+":"+minutestr+"~"+(date1.getYear()+1900)+"-"+(date1.getMonth()+1)+"-"+date1.getDate()+" "+hourstr1+":"+minutestr1;
            }
        }
        sdtime.setText(startTime);
        // A completion time of 0 or less hides dotime; otherwise it shows the unpadded date with a
        // padded hour and minute.
        if (repeatItem.getCompleteTime()>0) {
            dotime.setVisibility(View.VISIBLE);
            Date date1=new Date(repeatItem.getCompleteTime()*1000);
            String hourstr,minutestr;
            if (date1.getHours()<10){
                hourstr="0"+date1.getHours();
            }else {
                hourstr=""+date1.getHours();
            }
            if (date1.getMinutes()<10){
                minutestr="0"+date1.getMinutes();
            }else {
                minutestr=""+date1.getMinutes();
            }
            dotime.setText((date1.getYear()+1900)+"-"+(date1.getMonth()+1)+"-"+date1.getDate()+" "+hourstr+":"+minutestr);
        } else {
            dotime.setVisibility(View.GONE);
        }
        // Only the icon tint depends on the exact theme value; both text colors depend only on
        // whether it is below 100.
        int thememode = HomeActivity.getRealThemeColor();
        if (thememode < 100) {
            img.setColorFilter(Config.defaultcolor[thememode]);
            sdtime.setTextColor(0xFF212121);
            dotime.setTextColor(0xFF212121);
        } else {
            if (thememode == 111) {
                img.setColorFilter(0xFFBDBDBD);
            } else {
                img.setColorFilter(Config.defaultcolor[thememode-100]);
            }
            sdtime.setTextColor(context.getColor(R.color.black_text));
            dotime.setTextColor(context.getColor(R.color.black_text));
        }
    }
}
