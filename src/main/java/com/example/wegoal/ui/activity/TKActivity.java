package com.example.wegoal.ui.activity;

import com.example.wegoal.R;

/**
 * Privacy terms (opened by NameActivity's privacy terms link), one page of text.
 */
public class TKActivity extends XYActivity {
    {
        layout = R.layout.tiaokuan;
    }
}
