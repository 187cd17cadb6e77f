/*
 * Opens the screen for a pushed action and closes itself without animation on every path. It reads
 * the "Id", "StartTime" and "DueTime" extras and loads the action from SQL. It then picks a
 * target: HomeActivity for an action with a non-empty cycle, ActionActivity for type 4, otherwise
 * Activity_remessage. It forwards ids, name, times and a repeat count as string extras, preferring
 * times from a matching ActionRepeatBean.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.wegoal.ui.home.activity.HomeActivity;
import com.cyrorel.sqllib.SQL;
import com.cyrorel.sqllib.bean.ActionBean;
import com.cyrorel.sqllib.bean.ActionRepeatBean;
import com.cyrorel.sqllib.bean.ScheduleItemBean;

import java.util.Set;

public class OPPOPushMessageActivity  extends AppCompatActivity {

    public String type = "",url = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().getExtras() != null){
            Bundle pushData = getIntent().getExtras();
            Set<String> ks = pushData.keySet();
            String id = "",startTime = "",dueTime = "";
            if(ks != null) {
                // Keys the loop does not match are ignored, and a missing key leaves its value as
                // the empty string; Bundle.getString returns null when the value is not a String,
                // which the id check below also catches.
                for (String key : ks) {
                    switch (key) {
                        case "Id":
                            id = pushData.getString(key);
                            break;
                        case "StartTime":
                            startTime = pushData.getString(key);
                            break;
                        case "DueTime":
                            dueTime = pushData.getString(key);
                            break;
                    }
                }
            }

            if(id == null || "".equals(id)){
                finish();
                overridePendingTransition(0,0);
                return;
            }

            // Long.parseLong throws NumberFormatException if the id is not numeric, and nothing
            // here catches it.
            ActionBean actionBean = SQL.getInstance().getAction(Long.parseLong(id));
            if(actionBean != null){
                Intent intent;
                if(!"".equals(actionBean.getCycle())){
                    intent = new Intent(OPPOPushMessageActivity.this, HomeActivity.class);
                }else if(actionBean.getType() == 4){
                    intent = new Intent(OPPOPushMessageActivity.this, ActionActivity.class);
                }else{
                    intent = new Intent(OPPOPushMessageActivity.this, Activity_remessage.class);
                }

                Bundle data = new Bundle();

                data.putString("actionid",String.valueOf(actionBean.getId()));
                data.putString("localid",String.valueOf(actionBean.getId_Local()));
                data.putString("content",actionBean.getName());

                // When a repeat record matches the pushed times, its stored start and due times
                // replace the pushed ones before they are forwarded.
                ActionRepeatBean actionRepeatBean = SQL.getInstance().getActionRepeatByActionId(actionBean.getId(),actionBean.getId_Local(),startTime,dueTime);
                if(actionRepeatBean != null){
                    startTime = actionRepeatBean.getStartTime();
                    dueTime = actionRepeatBean.getDueTime();
                }

                data.putString("starttime",startTime);
                data.putString("duetime",dueTime);
                data.putString("deleteno","1");

                if("".equals(actionBean.getCycle())) {
                    data.putString("repeatno","0");
                    data.putString("from", "home");
                }else{
                    // The count comes from the schedule item starting at the forwarded start time;
                    // if that lookup throws any exception, such as on a null item, the first
                    // schedule item's count is used instead.
                    ScheduleItemBean scheduleItemBean = SQL.getInstance().getScheduleItemByStartTime(actionBean.getId(),startTime);
                    try{
                        data.putString("repeatno",String.valueOf(scheduleItemBean.getCount()));
                    }catch (Exception e){
                        data.putString("repeatno",String.valueOf(SQL.getInstance().getFirstScheduleItem(actionBean.getId()).getCount()));
                    }

                    data.putString("from","home");
                }

                intent.putExtras(data);

                // The target is started as a new task, and this screen finishes right after.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                finish();
                overridePendingTransition(0,0);
            }else{
                finish();
                overridePendingTransition(0,0);
            }
        }else{
            finish();
            overridePendingTransition(0,0);
        }
    }
}
