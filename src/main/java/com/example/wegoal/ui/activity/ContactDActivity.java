/*
 * A contact hub screen that shows the signed-in account name and offers four actions: go back,
 * search contacts, show the user's own QR code, or scan someone else's code. onCreate must call
 * init before getView, because getView writes to the name2 field that init looks up. A scan result
 * comes back through onActivityResult, which reads a UserId from the scanned JSON and sends it to
 * BaseNetService.userinfo. A successful reply is stored in Config.reContactBean before
 * Activitylianxiren is opened. Any other returning result, such as one from the search screen,
 * refreshes the account label instead.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.wegoal.R;
import com.example.wegoal.net.BaseNetService;
import com.example.wegoal.net.response.ReContactBean;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.Config;
import com.example.wegoal.utils.JsonHelper;
import com.example.wegoal.utils.StatusBarUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;
import com.cyrorel.okhttplib.MyObserver;
import com.cyrorel.okhttplib.bean.ResultEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactDActivity extends AppCompatActivity implements View.OnClickListener {
    public static  String ids;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityManage holds the activity only
        // while it is alive.
        ActivityManage.addActivity(this);
        setContentView(R.layout.contactd);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        init();
        getView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }
    private TextView name2;
    private void init() {
        name2=findViewById(R.id.name2);
    }


    private void setOnClickListener(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.searchcontact).setOnClickListener(this);
        findViewById(R.id.erweima).setOnClickListener(this);
        findViewById(R.id.sao).setOnClickListener(this);
    }



    private void getView() {
        // The account name is read from preferences on every call, so calling getView again picks
        // up any change made on another screen.
        name2.setText("我的账号："+UserSharedPreferences.getString("UserCount"));
        setOnClickListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
                //搜索联系人
            case R.id.searchcontact:
                Intent intent=new Intent(ContactDActivity.this,ActivitySearchLxr.class);
                // Request code 0 lands in onActivityResult, where the zxing parser returns null
                // for codes it did not issue, so the else branch handles it.
                startActivityForResult(intent,0);
                break;
                //我的二维码
            case R.id.erweima:
                startActivity(new Intent(ContactDActivity.this, QRCodeActivity.class));
                break;
                //扫码
            case R.id.sao:
                // The scanner's result also comes back through onActivityResult, under the
                // integrator's own request code.
                new IntentIntegrator(this)
                        .setBeepEnabled(true)
                        .setCaptureActivity(ScanActivity.class) // 设置自定义的activity
                        .initiateScan(); // 初始化扫描
                break;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scan was cancelled, and nothing is done.
            if (result.getContents() == null) {
            } else {
                com.alibaba.fastjson.JSONObject jsonObject;
                // QR text that is not valid JSON either throws or yields null, and both cases end
                // the handler silently without any message.
                try {
                    jsonObject = JSON.parseObject(result.getContents());
                } catch (RuntimeException e) {
                    return;
                }
                if (jsonObject == null) {
                    return;
                }
                // If the code has no UserId key, this is null, and org.json's put then leaves
                // ContactUserId out of the request rather than sending null.
                String UserId= jsonObject.getString("UserId");
                JSONObject jsonObject2=new JSONObject();
                try {
                    jsonObject2.put("UserId", UserSharedPreferences.getString("UserId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject2.put("ContactUserId", UserId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    jsonObject2.put("Op","1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The request runs asynchronously, and only onError and onNext react to it.
                BaseNetService.userinfo(jsonObject2.toString(), new MyObserver<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parse failure reported to onError shows the same toast,
                        // with no retry.
                        ToastUtil.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(ResultEntity<String> result) {
                        // The parsed contact is put in the shared static field before the next
                        // activity is started, so it is already set when that screen opens.
                        Config.reContactBean = JSON.parseObject(
                                JsonHelper.getJsonStrFromNetData(result.getData()),
                                ReContactBean.class);
                        Intent intent=new Intent(ContactDActivity.this,Activitylianxiren.class);
                        startActivity(intent);
                    }
                });

            }
        } else {
            // After the superclass handles a result that did not come from the scanner, getView
            // refreshes the label and sets the four click listeners again.
            super.onActivityResult(requestCode, resultCode, data);
            getView();
        }
    }

}
