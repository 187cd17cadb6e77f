/*
 * Shows the newest version's details by posting the current UserId to getUpdate_new and filling
 * the version and content views from the first entry of the returned update list.
 */
package com.example.wegoal.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.request.RqUpdate;
import com.example.wegoal.net.request.Update;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

/**
 * New version details: opened by VersionActivity when there is a new version; with no version number it asks the server for the version list and shows the newest, first entry
 */
public class ActivityUpdateInfo extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateinfo);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is sent on every creation, whatever started the activity, and its body holds
        // only UserId.
        JSONObject data = new JSONObject();
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        BaseNetService.getUpdate_new(data.toString(), new MyObserver<String>() {
            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // Views are filled only when code is 0 and the list is non-empty; any other reply
                // leaves the layout's text with no message. This runs on the main thread, because
                // BaseNetService delivers there.
                if (resultEntity.getCode() == 0 && !JSON.parseObject(resultEntity.getData(), RqUpdate.class).getUpdate().isEmpty()) {
                    Update update = JSON.parseObject(resultEntity.getData(), RqUpdate.class).getUpdate().get(0);
                    ((TextView) findViewById(R.id.version)).setText(update.getVersion() + "  " + update.getSummary());
                    ((TextView) findViewById(R.id.content)).setText(update.getContent());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only network, read or parse failures reach here; a reply with a non-zero code
                // goes to onNext instead.
                ToastUtil.showShort("数据获取失败");
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
