/*
 * Collects a nickname and saves it. The confirm button starts disabled, and a text watcher enables
 * it only while the trimmed input is non-empty. On click the input is checked again, stored in
 * UserSharedPreferences under "name", and passed to SettingActivity.changeUserInfo with code "2",
 * and then the screen closes. Two other links open XYActivity and TKActivity. Each instance
 * registers with ActivityManage in onCreate and unregisters in onDestroy.
 */
package com.example.wegoal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;
import com.ht.baselib.share.UserSharedPreferences;
import com.ht.baselib.utils.ToastUtil;

public class NameActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText name;

    private TextView btn_activity_login;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManage.addActivity(this);
        setContentView(R.layout.name);

        // initView must run first, because getView and addListener use the name and
        // btn_activity_login fields it assigns.
        initView();
        init();
        getView();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void initView() {
        name = (EditText) findViewById(R.id.name);
        btn_activity_login = (TextView) findViewById(R.id.btn_activity_login);
    }

    private void init() {
        StatusBarUtils.setWindowStatusBarColor(NameActivity.this,R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(NameActivity.this,true);
    }

    private void getView() {
        // The button stays disabled until the watcher sees text, so tapping straight away cannot
        // submit an empty nickname.
        btn_activity_login.setEnabled(false);
    }

    private void addListener() {
        findViewById(R.id.xieyi).setOnClickListener(this);
        findViewById(R.id.tiaokuan).setOnClickListener(this);
        btn_activity_login.setOnClickListener(this);

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input counts as empty: "  " trims to length 0 and keeps the
                // button disabled.
                if(name.getText().toString().trim().length() > 0) {
                    btn_activity_login.setEnabled(true);
                } else {
                    btn_activity_login.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activity_login:
                // The keyboard is hidden first, on every tap, whether or not the validation below
                // passes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
                if("".equals(name.getText().toString().trim())) {
                    ToastUtil.showLong("请输入昵称！");
                    return;
                } else if("user_".equals(name.getText().toString().trim())){
                    ToastUtil.showLong("非法昵称，请重新输入！");
                    return;
                } else {
                    // The preference is written before changeUserInfo is called, and the activity
                    // finishes right after that call returns.
                    UserSharedPreferences.saveString("name", name.getText().toString().trim());
                    SettingActivity setting = new SettingActivity();
                    setting.changeUserInfo("2", NameActivity.this);
                    NameActivity.this.finish();
                    break;
                }

            case R.id.xieyi:
                startActivity(new Intent(NameActivity.this, XYActivity.class));
                break;

            case R.id.tiaokuan:
                startActivity(new Intent(NameActivity.this, TKActivity.class));
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to the superclass; ActivityManage.finishAll is called instead.
        ActivityManage.finishAll();
    }
}
