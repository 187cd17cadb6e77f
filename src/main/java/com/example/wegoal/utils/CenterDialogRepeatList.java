/*
 * Shows a centred dialog that lists every occurrence of one repeating action, built once in
 * onCreate from three database queries. Upcoming schedule items, done repeat records and pending
 * repeat records are each turned into a RepeatItem, sorted ascending by count, and handed to a
 * RepeatItemAdapter on the list view. The constructor only stores its arguments. onCreate casts
 * the context to Activity to size the window, so the dialog must be built with an Activity
 * context.
 */
package com.example.wegoal.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.adapter.DialogListAdapter;
import com.example.wegoal.ui.adapter.RepeatItemAdapter;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CenterDialogRepeatList extends Dialog {

    private Context context;
    private long actionid;
    private String namestr;
    private ListView listView;
    private DialogListAdapter listAdapter;
    private RelativeLayout general;
    private TextView name;
    /**
     * Rebuilt from scratch in onCreate and passed to the adapter.
     */
    private List <RepeatItem> repeatItems;
    private int layoutResID;

    public CenterDialogRepeatList(Context context, int layoutResID,long actionid,String namestr) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.layoutResID = layoutResID;
        this.actionid = actionid;
        this.namestr = namestr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer maths multiplies before dividing, so a 1920 by 1080 display gives a window 1152
        // high and 810 wide.
        p.height = d.getHeight() * 3 / 5;
        p.width = d.getWidth() * 3 / 4;
        getWindow().setAttributes(p);
        this.setCanceledOnTouchOutside(true);


        general = (RelativeLayout) findViewById(R.id.general);
        listView = findViewById(R.id.dialoglist);
        name = (TextView)findViewById(R.id.name);
        name.setText(namestr);
        // Theme values below 100 pick the white rounded background, and 100 or more pick the black
        // one.
        if (HomeActivity.getRealThemeColor()<100){
            general.setBackgroundResource(R.drawable.radius_white_8dp);
        }else {
            general.setBackgroundResource(R.drawable.radius_black_8dp);
        }

        //获取重复的
        List <ScheduleItemBean> scheduleItemBeans = SQL.getInstance().getScheduleListByActionIdAndTime(actionid, System.currentTimeMillis());
        // Done records come first and pending ones are appended, but the sort below decides the
        // final order.
        List <ActionRepeatBean> actionRepeatBeans = SQL.getInstance().getActionDoneRepeatListByActionId(actionid);
        actionRepeatBeans.addAll(SQL.getInstance().getActionRepeatListByActionId(actionid));
        repeatItems = new ArrayList <>();
        for (ScheduleItemBean scheduleItemBean: scheduleItemBeans){
            // Schedule items have no status or completion time, so both are passed as 0.
            repeatItems.add(new RepeatItem(scheduleItemBean.getStartTime(),scheduleItemBean.getEndTime(),scheduleItemBean.isDay(),0,0,scheduleItemBean.getCount()));
        }
        for (ActionRepeatBean actionRepeatBean : actionRepeatBeans){
            // The first attempt also parses the completion time. If any parse throws, the item is
            // rebuilt with completion time 0. The rebuild parses start, due, duration and status
            // again, so a bad value in one of those throws out of onCreate. The day flag is true
            // when the parsed duration is negative.
            try{
                repeatItems.add(new RepeatItem(Long.parseLong(actionRepeatBean.getStartTime()),Long.parseLong(actionRepeatBean.getDueTime()),Long.parseLong(actionRepeatBean.getDurationTime())<0,Integer.parseInt(actionRepeatBean.getStatus()),Long.parseLong(actionRepeatBean.getCompleteTime()),actionRepeatBean.getRepeatNo()));
            }catch (Exception e){
                repeatItems.add(new RepeatItem(Long.parseLong(actionRepeatBean.getStartTime()),Long.parseLong(actionRepeatBean.getDueTime()),Long.parseLong(actionRepeatBean.getDurationTime())<0,Integer.parseInt(actionRepeatBean.getStatus()),0,actionRepeatBean.getRepeatNo()));
            }
        }
        // Collections.sort is stable, so items with equal counts keep their insertion order, with
        // schedule items ahead of repeat records.
        Collections.sort(repeatItems, new Comparator <RepeatItem>() {
            @Override
            public int compare(RepeatItem o1, RepeatItem o2) {
                if (o1.getCount()>o2.getCount())return 1;
                if (o1.getCount()<o2.getCount())return -1;
                return 0;
            }
        });
        RepeatItemAdapter adapter = new RepeatItemAdapter(context,repeatItems);
        listView.setAdapter(adapter);
    }


}
