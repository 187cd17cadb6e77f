/*
 * Passes orientation and reverseLayout straight to LinearLayoutManager and adds no behaviour of
 * its own.
 */
package com.example.wegoal.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager for lists.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
