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
 * 提醒消息：点开推送后显示这条行动和它的时间（extras content、starttime、duetime，秒）。
 */
public class Activity_remessage extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.remessage);
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.content)).setText(extras.getString("content"));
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

    // 0 或空表示没有这个时间
    private static String time(String seconds) {
        if (seconds == null || "".equals(seconds) || "0".equals(seconds)) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
}
