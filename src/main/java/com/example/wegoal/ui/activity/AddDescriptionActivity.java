/*
 * Holds a single editable text field seeded from the caller's "desc" extra. Tapping finish returns
 * the text as the class comment describes. Tapping back finishes without setting a result, so the
 * caller receives RESULT_CANCELED and no text.
 */
package com.example.wegoal.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wegoal.R;
import com.example.wegoal.utils.ActivityManage;
import com.example.wegoal.utils.StatusBarUtils;

/**
 * Edits the text passed in the "desc" extra and returns the edited text under "desc" with result
 * code 3.
 */
public class AddDescriptionActivity extends AppCompatActivity {

    private ImageView back;
    private String desc;
    private EditText desctext;
    private TextView finish;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManage.addActivity(this);
        setContentView(R.layout.add_description);
        // getBundleData must run before getView, which copies desc into the field. A missing extra
        // leaves desc null, and the field shows empty.
        getBundleData();
        init();
        getView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManage.removeActivity(this);
    }

    private void getBundleData(){
        desc = getIntent().getStringExtra("desc");
    }

    private void init() {
        desctext = (EditText) findViewById(R.id.desctext);
        back = (ImageView) findViewById(R.id.back);
        finish = (TextView) findViewById(R.id.finish);
        setOnClickListener();
    }

    private void setOnClickListener() {
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inten = new Intent();
                // The text is read from the field at tap time, so an unchanged or cleared field is
                // returned as it is.
                inten.putExtra("desc",desctext.getText().toString());
                // The result code is 3, not RESULT_OK, so callers must check for 3.
                setResult(3, inten);
                finish();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getView(){
        desctext.setText(desc);

        // The status bar here is always white with dark icons, and no theme color is checked.
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
    }
}
