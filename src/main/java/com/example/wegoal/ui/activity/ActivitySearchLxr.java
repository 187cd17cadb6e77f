/*
 * Looks up another user by the account typed into the box. A tap on search trims the text and
 * posts it with the signed-in UserId and Op "1" through BaseNetService.userinfo. A successful
 * reply is unwrapped with JsonHelper, parsed into a ReContactBean and stored in the static
 * Config.reContactBean before Activitylianxiren is started, so the result travels through that
 * shared field and not through intent extras. A failed reply shows the server's message and a
 * network error shows a fixed toast; either way the page stays open for another try.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.response.ReContactBean;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.JsonHelper;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * Contact search: finds a user by account and, when found, opens their card (Activitylianxiren)
 */
public class ActivitySearchLxr extends AppCompatActivity implements View.OnClickListener {

    private EditText edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the two calls must stay paired.
        ActivityManage.addActivity(this);
        setContentView(R.layout.searchlxr);
        edit = findViewById(R.id.edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                // Only surrounding spaces are removed; an empty box still sends a request with an
                // empty UserCount.
                search(edit.getText().toString().trim());
                break;
        }
    }

    private void search(String userCount) {
        JSONObject obj = new JSONObject();
        obj.put("UserId", UserSharedPreferences.getString("UserId"));
        obj.put("UserCount", userCount);
        obj.put("Op", "1");
        BaseNetService.userinfo(obj.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> entity) {
                if (entity.isOk()) {
                    // Set before startActivity so the field already holds this search's contact
                    // when the next screen is created.
                    Config.reContactBean = JSON.parseObject(JsonHelper.getJsonStrFromNetData(entity.getData()), ReContactBean.class);
                    startActivity(new Intent(ActivitySearchLxr.this, Activitylianxiren.class));
                } else {
                    // A refused lookup keeps this page open with the typed account still in the
                    // box.
                    ToastUtil.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
