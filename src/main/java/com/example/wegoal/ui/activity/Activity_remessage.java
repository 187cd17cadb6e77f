/*
 * Shows one reminder from push extras: the content as given, and a time line built from starttime
 * and duetime. Each time is a count of Unix seconds held in a string and is formatted in the
 * device's time zone. The OK button only closes the page.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.utils.ActivityManage;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reminder message: opened from a push, shows the action and its times (extras content, starttime, duetime, seconds).
 */
public class Activity_remessage extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.remessage);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.content)).setText(extras.getString("content"));
        // Both strings are worked out first so the join below can tell which is missing: two times
        // are joined by " - ", one alone shows by itself, and with neither the line is blank.
        String start = time(extras.getString("starttime"));
        String due = time(extras.getString("duetime"));
        ((TextView) findViewById(R.id.time)).setText(
                "".equals(start) || "".equals(due) ? start + due : start + " - " + due);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 0 or empty means there is no such time
    private static String time(String seconds) {
        // A missing extra (null) is handled the same way.
        if (seconds == null || "".equals(seconds) || "0".equals(seconds)) {
            return "";
        }
        // Seconds are multiplied by 1000 for Date; a value that is not a whole number makes
        // parseLong throw.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
}
