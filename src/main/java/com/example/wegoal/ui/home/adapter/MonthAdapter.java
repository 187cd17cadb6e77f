/*
 * Binds a fixed grid of 42 day cells, one per consecutive day counted from startTime, for a month
 * calendar. Each bind works out the cell's timestamp from its position and styles the day number
 * by the theme value from HomeActivity.getRealThemeColor. For days in monthDate's month it also
 * loads that day's schedule items from SQL into up to four text chips. A lunar label is added
 * unless the LUNARFLAG preference is "0", and taps on the day area and chips go to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.example.wegoal.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.calendar.utils.ChinaDate;
import com.example.wegoal.calendar.utils.Util;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ItemHolder> {

    /**
     * Captured from the first parent in onCreateViewHolder; onBindViewHolder relies on it for
     * color resources, which works because RecyclerView creates a holder before binding it.
     */
    private Context mContext;
    /**
     * Timestamp in milliseconds of the cell at position 0; every other cell is offset from it by
     * whole days.
     */
    private long startTime;
    /**
     * Only its month is read, to tell days of the shown month from leading and trailing days of
     * other months.
     */
    private Date monthDate;
    /**
     * Pixel height forced onto each cell's root layout on every bind.
     */
    private int height;

    public MonthAdapter(long startTime,Date monthDate, int height) {
        this.startTime = startTime;
        this.monthDate =monthDate;
        this.height = height;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.monthitem, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ViewGroup.LayoutParams params = holder.allcontent.getLayoutParams();
        params.height = height;
        holder.allcontent.setLayoutParams(params);
        // Position counts days from startTime, e.g. position 10 gives startTime + 864,000,000 ms;
        // casting position to long first keeps the product exact, since from position 25 up
        // (25*86,400,000 = 2,160,000,000) it would overflow int.
        long time = startTime+(long)position*24*3600*1000;
        // Theme value: below 100 it indexes Config.defaultcolor directly, 111 selects the black_*
        // resources, and any other value from 100 up indexes defaultcolor at j-100 (e.g. 105 uses
        // defaultcolor[5]); the same split repeats for the today marker and the chips.
        int j= HomeActivity.getRealThemeColor();
        Date date = new Date(time);
        holder.day.setText("" +date.getDate());
        // Hidden first so a recycled holder does not keep a today marker from an earlier bind.
        holder.dayimg.setVisibility(View.GONE);
        if(date.getMonth()==monthDate.getMonth()){
            // Today is the cell whose time equals DataUtil.timeToNowTime of the current time; it
            // gets the tinted marker behind its number.
            if(date.getTime()==DataUtil.timeToNowTime(System.currentTimeMillis())){
                if(j<100) {
                    holder.dayimg.setColorFilter(Config.defaultcolor[j]);
                    holder.day.setTextColor(Color.WHITE);
                }else{
                    if(j==111){
                        holder.dayimg.setColorFilter(mContext.getColor(R.color.black_img));
                        holder.day.setTextColor(mContext.getColor(R.color.black_text));
                    }else {
                        holder.dayimg.setColorFilter(Config.defaultcolor[j-100]);
                        holder.day.setTextColor(mContext.getColor(R.color.black_text));
                    }
                }
                holder.dayimg.setVisibility(View.VISIBLE);
            }
            else{
                if(j<100) {
                    holder.day.setTextColor(0xff212121);
                }else{
                    holder.day.setTextColor(mContext.getColor(R.color.black_text));
                }
            }
            // The four chip views are gathered into a list so they can be filled by index.
            List<ScheduleItemBean> scheduleItemBeanList = SQL.getInstance().getScheduleItemListByTimeStampMonth(time);
            List<TextView> textViewList = new ArrayList<>();
            textViewList.add(holder.text1);
            textViewList.add(holder.text2);
            textViewList.add(holder.text3);
            textViewList.add(holder.text4);

            // More than four items show the first three plus a non-clickable "..." in the fourth
            // chip, e.g. six items give three chips and "..."; four or fewer get one chip each and
            // unused chips are hidden, e.g. two items leave text3 and text4 GONE.
            if(scheduleItemBeanList.size()>4) {
                for (int i = 0; i < 3; i++) {
                    ScheduleItemBean scheduleItemBean = scheduleItemBeanList.get(i);
                    TextView view = textViewList.get(i);
                    view.setVisibility(View.VISIBLE);
                    int color;
                    // Items with project id 0 take the theme color; others take Config.color at
                    // the index SQL stores for their project, with white text.
                    if (scheduleItemBean.getProjectId() == 0) {
                        if(j<100){
                            color = Config.defaultcolor[j];
                            view.setTextColor(Color.WHITE);
                        } else {
                            if(j==111) {
                                color = mContext.getColor(R.color.black_day);
                                view.setTextColor(mContext.getColor(R.color.black_text));
                            }else {
                                color = Config.defaultcolor[j - 100];
                                view.setTextColor(mContext.getColor(R.color.black_text));
                            }
                        }
                    } else {
                        color = Config.color[SQL.getInstance().getProjectColor(scheduleItemBean.getProjectId())];
                        view.setTextColor(Color.WHITE);
                    }
                    view.setBackgroundColor(color);
                    view.setText(scheduleItemBean.getContent());
                    // The item id is kept as the tag for onAction; the cast to long in onClick
                    // needs the tag to hold a Long.
                    view.setTag(scheduleItemBean.getId());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnItemClickListener.onAction((long) v.getTag());
                        }
                    });
                }
                TextView view = textViewList.get(3);
                view.setVisibility(View.VISIBLE);
                if(j<100) {
                    view.setTextColor(0xff212121);
                }else{
                    view.setTextColor(mContext.getColor(R.color.black_text));;
                }
                view.setText("...");
                view.setBackgroundColor(Color.TRANSPARENT);
                // Drops any listener left from when this recycled view showed an item.
                view.setOnClickListener(null);
                view.setClickable(false);
            }else{
                for (int i = 0; i < 4; i++) {
                    TextView view = textViewList.get(i);
                    if(i<scheduleItemBeanList.size()) {
                        view.setVisibility(View.VISIBLE);
                        ScheduleItemBean scheduleItemBean = scheduleItemBeanList.get(i);
                        int color;
                        if (scheduleItemBean.getProjectId() == 0) {
                            if(j<100){
                                color = Config.defaultcolor[j];
                                view.setTextColor(Color.WHITE);
                            } else {
                                if(j==111) {
                                    color = mContext.getColor(R.color.black_day);
                                    view.setTextColor(mContext.getColor(R.color.black_text));
                                }else {
                                    color = Config.defaultcolor[j - 100];
                                    view.setTextColor(mContext.getColor(R.color.black_text));
                                }
                            }
                        } else {
                            color = Config.color[SQL.getInstance().getProjectColor(scheduleItemBean.getProjectId())];
                            view.setTextColor(Color.WHITE);
                        }
                        view.setBackgroundColor(color);
                        view.setText(scheduleItemBean.getContent());
                        view.setTag(scheduleItemBean.getId());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnItemClickListener.onAction((long) v.getTag());
                            }
                        });
                    }else{
                        view.setVisibility(View.GONE);
                    }
                }
            }

        }else{
            holder.day.setTextColor(mContext.getColor(R.color.black_img));
            holder.text1.setVisibility(View.GONE);
            holder.text2.setVisibility(View.GONE);
            holder.text3.setVisibility(View.GONE);
            holder.text4.setVisibility(View.GONE);
        }

        // Hidden only when LUNARFLAG is exactly "0"; any other stored value shows the label.
        if("0".equals(UserSharedPreferences.getString("LUNARFLAG"))){
            holder.lunar.setVisibility(View.GONE);
        }else {
            holder.lunar.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // calElement takes the Gregorian year, 1-based month and day; element 2 of the result
            // is named as the lunar day and element 1 as the lunar month.
            long[] t = ChinaDate.calElement(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            String day  = Util.getLunarNameOfDay((int) t[2]);
            // On the first day of a lunar month the month name is shown instead, prefixed with the
            // leap marker when element 6 is 1.
            if("初一".equals(day)){
                String month ;
                if((int)t[6]==1){
                    month = " 闰";
                }else{
                    month ="";
                }
                month = month + Util.getLunarNameOfMonth((int) t[1])+"月";
                holder.lunar.setText(month);
            }else {
                holder.lunar.setText(day);
            }
        }

        holder.days.setTag(time);
        holder.days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onDay((long) v.getTag());
            }
        });
    }


    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }
    /**
     * onDay receives a cell's start timestamp, onAction the id of a tapped schedule item.
     */
    public interface OnItemClickListener {
        /**
         * 点击
         */
        void onDay(long time);

        void onAction(long actionId);

    }

    @Override
    public int getItemCount() {
        // Always six rows of seven days, whatever the month's length.
        return 42;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private LinearLayout allcontent;
        private LinearLayout days;
        private ImageView dayimg;
        private TextView day;
        private TextView lunar;
        private TextView text1;
        private TextView text2;
        private TextView text3;
        private TextView text4;
        private View line;

        public ItemHolder(View view) {
            super(view);
            init(view);
        }

        private void init(View view) {
            allcontent = view.findViewById(R.id.allcontent);
            line = view.findViewById(R.id.line);
            days = view.findViewById(R.id.days);
            dayimg = view.findViewById(R.id.dayimg);
            day = view.findViewById(R.id.day);
            lunar = view.findViewById(R.id.lunar);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            text3 = view.findViewById(R.id.text3);
            text4 = view.findViewById(R.id.text4);
        }
    }



}
