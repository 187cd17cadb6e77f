/*
 * Shows one page of static text from a layout and closes itself when its back view is tapped.
 */
package com.example.wegoal.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.wegoal.R;

/**
 * User agreement (opened by NameActivity's user agreement link), one page of text.
 */
public class XYActivity extends AppCompatActivity {

    /**
     * Subclass instance initializers run before onCreate reads this field, so TKActivity's
     * assignment replaces the default page.
     */
    protected int layout = R.layout.xieyi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
