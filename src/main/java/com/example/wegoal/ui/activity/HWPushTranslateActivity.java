/*
 * Turns a tapped push notification into the screen for the action it names, then closes itself.
 * onCreate reads the "Id", "StartTime" and "DueTime" extras through extraString and loads the
 * action from the local SQL store. It picks the target screen from the action's cycle and type,
 * and fills a bundle with ids, name, times and a repeat count. Every branch that completes calls
 * finish() and overridePendingTransition(0,0), so the router never shows on screen.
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

/**
 * 华为推送转发路由
 */

public class HWPushTranslateActivity extends AppCompatActivity {

    /**
     * Uses toString() so that an extra of any type becomes a string; a Long 42 becomes "42".
     * Returns null when there are no extras or the key is absent.
     */
    private static String extraString(Bundle extras, String key) {
        if (extras == null) return null;
        Object value = extras.get(key);
        return value != null ? value.toString() : null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            String idstr = extraString(extras, "Id");
            String start = extraString(extras, "StartTime");
            String due = extraString(extras, "DueTime");
            // An empty or missing id ends the router without starting anything.
            if (idstr != null && !"".equals(idstr)) {
                ActionBean ab = SQL.getInstance().getAction(Long.parseLong(idstr));
                if (ab != null)
                {
                    Intent actionIntent = null;
                    // Only an empty cycle string counts as non-repeating. Any other value,
                    // including null, takes the repeating branch to HomeActivity.
                    if("".equals(ab.getCycle())){
                        //非周期类行动
                        if (ab.getType() == 4)
                            actionIntent = new Intent(HWPushTranslateActivity.this,ActionActivity.class);
                        else
                            actionIntent = new Intent(HWPushTranslateActivity.this,Activity_remessage.class);
                    }
                    else{
                        //周期类行动
                        actionIntent = new Intent(HWPushTranslateActivity.this,HomeActivity.class);
                    }
                    Bundle mbundle = new Bundle();
                    mbundle.putString("actionid", String.valueOf(ab.getId()));
                    mbundle.putString("localid", String.valueOf(ab.getId_Local()));
                    mbundle.putString("content", ab.getName());
                    // Looks up the repeat instance that matches the pushed times. When one is
                    // found, its start and due replace the pushed values; otherwise the pushed
                    // values, which may be null, are passed on unchanged.
                    ActionRepeatBean arb = SQL.getInstance().getActionRepeatByActionId(ab.getId(),ab.getId_Local(),start,due);
                    if(arb != null){
                        start = arb.getStartTime();
                        due = arb.getDueTime();
                    }
                    mbundle.putString("starttime",start);
                    mbundle.putString("duetime",due);
                    mbundle.putString("deleteno", "1");
                    if("".equals(ab.getCycle())){
                        mbundle.putString("repeatno", "0");
                        mbundle.putString("from","home");
                    }else {
                        // Uses the start time after any replacement above. If this lookup returns
                        // null or getCount fails, the catch falls back to the count of the
                        // action's first schedule item.
                        ScheduleItemBean sib = SQL.getInstance().getScheduleItemByStartTime(ab.getId(), start);
                        try {
                            mbundle.putString("repeatno", String.valueOf(sib.getCount()));
                        } catch (Exception ee) {
                            mbundle.putString("repeatno", String.valueOf(SQL.getInstance().getFirstScheduleItem(ab.getId()).getCount()));
                        }
                        mbundle.putString("from", "home");
                    }
                    actionIntent.putExtras(mbundle);
                    // NEW_TASK lets the target start as its own task, apart from this router.
                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(actionIntent);
                    finish();
                    overridePendingTransition(0,0);
                } else {
                    finish();
                    overridePendingTransition(0,0);
                }
            } else {
                finish();
                overridePendingTransition(0,0);
            }
        }else{
            finish();
            overridePendingTransition(0,0);
        }

    }

}
