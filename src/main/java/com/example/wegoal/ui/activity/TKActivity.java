package com.example.wegoal.ui.activity;

import com.example.wegoal.R;

/**
 * 隐私条款（NameActivity 的“条款”链接打开），一页文字。
 */
public class TKActivity extends XYActivity {
    {
        layout = R.layout.tiaokuan;
    }
}
