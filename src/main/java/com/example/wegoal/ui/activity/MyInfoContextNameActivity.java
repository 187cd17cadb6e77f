/*
 * A one-field text editor opened by MyInfoContextActivity. It shows the "title" extra as the
 * heading and the "text" extra in the input box. The finish button returns the edited text as
 * extra "value" with result code 2 and closes the screen. Back closes it without setting a result.
 * onCreate calls initTheme after init, so the theme's status bar colours replace the white ones
 * init sets.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.ui.home.activity.HomeActivity;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.ReboundScrollView;
import com.example.wegoal.utils.StatusBarUtils;

public class MyInfoContextNameActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView finish,titlename;
    private RelativeLayout title;
    private EditText text;
    private ReboundScrollView scrll_View;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.myinfo_context_name);
        initView();
        init();
        addListener();
        initTheme();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    private void initView(){
        titlename=findViewById(R.id.titlename);
        finish=findViewById(R.id.finish);
        text=findViewById(R.id.text);
        title=findViewById(R.id.title);
        scrll_View=findViewById(R.id.scrll_View);
        back=findViewById(R.id.back);
    }
    private void init(){
        // Always sets a white status bar first; initTheme, which runs later, overrides it for the
        // dark theme.
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
        titlename.setText(getIntent().getStringExtra("title"));
        text.setText(getIntent().getStringExtra("text"));
    }
    private void initTheme(){
        // The theme value picks both look and accent. Below 100 it indexes Config.defaultcolor
        // directly: 3 gives defaultcolor[3]. At 100 and above the dark look uses index i-100: 103
        // also gives defaultcolor[3]. 111 skips the lookup and uses the fixed grey 0xffbdbdbd.
        int i=HomeActivity.getRealThemeColor();
        if (i<100) {
            HomeActivity.initWindows(this,R.color.white);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,true);
            title.setBackgroundColor(Color.WHITE);
            scrll_View.setBackgroundColor(Color.WHITE);
            back.setColorFilter(0xff212121);
            titlename.setTextColor(0xff212121);
            finish.setTextColor(Config.defaultcolor[i]);
            text.setTextColor(0xff212121);
        } else {
            HomeActivity.initWindows(this,R.color.black_bar);
            StatusBarUtils.setWindowStatusBarColor(this,R.color.black_bar);
            StatusBarUtils.setAndroidNativeLightStatusBar(this,false);
            title.setBackgroundColor(getColor(R.color.black_bar));
            scrll_View.setBackgroundColor(getColor(R.color.black_body));
            back.setColorFilter(getColor(R.color.black_img));
            titlename.setTextColor(getColor(R.color.black_text));
            text.setTextColor(getColor(R.color.black_text));
            if (i==111){
                finish.setTextColor(0xffbdbdbd);
            }
            else finish.setTextColor(Config.defaultcolor[i-100]);
        }
    }
    private void addListener(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.finish).setOnClickListener(this);
        // Same shadow rule as the profile screen: flat at the top, elevation 20 after scrolling.
        scrll_View.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                title.setElevation(0);
            }
            @Override
            public void onReboundBottomComplete() {
                title.setElevation(20);
            }
            @Override
            public void onMove() {
                title.setElevation(20);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.finish:
                Intent intent=new Intent();
                intent.putExtra("value",text.getText().toString());
                // The caller checks for result code 2, not RESULT_OK, before it applies "value".
                setResult(2,intent);
                //设置结果后继续执行finish()
            case R.id.back:finish();break;

        }
    }
}
