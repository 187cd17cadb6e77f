/*
 * Receives Huawei push callbacks. Only onToken does its own work: it keeps the new token in
 * Config.hwToken and sends it to the server through updateUserinfo. Every other override just
 * delegates to the PushReceiver base class.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.utils.Config;
import com.ht.baselib.share.UserSharedPreferences;
import com.huawei.hms.support.api.push.PushReceiver;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;

public class HuaWeiMessageReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Config.hwToken = token;
        JSONObject data = new JSONObject();
        // The payload sends the stored user id, Op 4 and the token. All three observer callbacks
        // are empty, so the server reply and any network error are ignored and nothing is retried.
        data.put("UserId", UserSharedPreferences.getString("UserId"));
        data.put("Op", 4);
        data.put("HWToken", token);

        BaseNetService.updateUserinfo(data.toString(), new MyObserver<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<String> mEntity) {

            }

        });
    }

    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        super.onToken(context, s, bundle);
    }


    @Override
    public void onPushState(Context context, boolean b) {
        super.onPushState(context, b);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] b, Bundle bundle) {
        return super.onPushMsg(context, b, bundle);

    }

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        super.onEvent(context, event, bundle);

    }

}
