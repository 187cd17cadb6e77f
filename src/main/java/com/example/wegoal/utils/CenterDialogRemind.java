/*
 * Shows a centred list of reminder offsets and lets the user pick one. Each value in times becomes
 * a RemindBean whose label is built from its offset in seconds, and the entry equal to
 * chooseRemindTime is marked chosen; recently used entries from the SQL singleton follow under a
 * header row. A tap on a normal row or on the custom row hands a RemindBean to the registered
 * listener and closes the dialog, so setOnCenterItemClickListener must be called before the user
 * taps.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.wegoal.R;
import com.example.wegoal.ui.adapter.RemindAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.ui.home.util.DataUtil;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.RemindBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CenterDialogRemind extends Dialog implements View.OnClickListener {

    private ListView general_list;

    private RemindAdapter remindAdapter;
    private RelativeLayout custom;

    private Context context;
    private OnCenterItemClickListener listener;
    private int layoutResID;//布局id

    private List<RemindBean> remindBeans;
    /**
     * Reminder offsets in seconds; 0 is labelled as no reminder and negative values under a day as
     * same day.
     */
    private List<Long> times;

    /**
     * The offset whose row is marked chosen; it is also the argument of the recent-list query.
     */
    private long chooseRemindTime;

    /**
     * 自定义弹框(remind)
     */
    public CenterDialogRemind(Context context, int layoutResID, long chooseRemindTime, List<Long> times) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;

        this.chooseRemindTime = chooseRemindTime;
        this.times = times;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);//垂直居中
        //设置窗口显示的内容
        setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        this.getWindow().setAttributes(p);     //设置生效
        //设置窗口可取消
        this.setCanceledOnTouchOutside(true);

        LinearLayout general = (LinearLayout) findViewById(R.id.general);
        custom = (RelativeLayout) findViewById(R.id.custom);

        int color = HomeActivity.getRealThemeColor();
        if (color < 100) {
            general.setBackgroundResource(R.drawable.radius_white_8dp);
        } else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
        }
        custom.setOnClickListener(this);

        remindBeans = new ArrayList<>();

        // Base time in seconds from which each offset is subtracted to get the clock time shown in
        // brackets.
        long localtime = DataUtil.timeToNowTime(System.currentTimeMillis()) / 1000;

        Date date = new Date();
        for (long time : times) {
            StringBuilder sb = new StringBuilder();
            RemindBean remindBean = new RemindBean();
            if (time == chooseRemindTime) remindBean.setChoose(true);
            else remindBean.setChoose(false);
            remindBean.setTime(time);
            if (time == 0) remindBean.setName("不提醒");
            else {
                // Whole days in the offset, truncated: 100000 gives 1, which after the increment
                // is labelled two days ahead; 572400 gives 6, incremented to 7 and labelled one
                // week ahead.
                long day = (time / 24) / 3600;
                if (day == 0) {
                    // Under a full day of offset, a negative value is labelled same day and a
                    // positive one one day ahead, e.g. 3600 gives 提前1天.
                    if (time < 0) sb.append("当天(");
                    else sb.append("提前1天(");
                } else {
                    day++;
                    if (day % 7 == 0) {
                        sb.append("提前").append(day / 7).append("周(");
                    } else {
                        sb.append("提前").append(day).append("天(");
                    }
                }
                // Date's getHours and getMinutes read this instant in the default time zone, and
                // both parts are zero-padded to two digits.
                date.setTime((localtime - time) * 1000);
                int hour = date.getHours();
                if (hour < 10) sb.append("0").append(hour).append(":");
                else sb.append(hour).append(":");
                int minute = date.getMinutes();
                if (minute < 10) sb.append("0").append(minute).append(")");
                else sb.append(minute).append(")");
                remindBean.setName(sb.toString());
            }
            remindBeans.add(remindBean);
        }


        // The header row is added only when recent entries exist, so an empty result adds nothing.
        List<RemindBean> moreRemindBeans = SQL.getInstance().getRemindBeanList(chooseRemindTime);
        if (moreRemindBeans.size() > 0) {
            remindBeans.add(new RemindBean("最近使用", 0));
            remindBeans.addAll(moreRemindBeans);
        }
        remindAdapter = new RemindAdapter(context, remindBeans);
        general_list = (ListView) findViewById(R.id.general_list);
        general_list.setAdapter(remindAdapter);
        general_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String timestr = remindBeans.get(position).getName();
                // The header row is recognised by its name and ignored; any other row is passed on
                // whole, including its chosen flag.
                if (!"最近使用".equals(timestr)) {
                    listener.OnCenterItemClick(remindBeans.get(position));
                    dismiss();
                }
            }
        });
    }


    /**
     * 设置监听方法
     */
    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(RemindBean remindBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.custom:
                // The custom row sends a bean built with an empty name, which lets the listener
                // tell it apart from list rows.
                listener.OnCenterItemClick(new RemindBean("", 0));
                dismiss();
                break;
        }
    }

}
