package com.example.wegoal.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表的 LinearLayoutManager。
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
