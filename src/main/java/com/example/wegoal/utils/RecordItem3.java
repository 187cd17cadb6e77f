/*
 * Keeps three ScrollView references together so that they can be passed around as one object. Each
 * one is fetched or replaced through its numbered getter and setter, and no field is checked for
 * null.
 */
package com.example.wegoal.utils;

import android.widget.ScrollView;

public class RecordItem3 {
    private ScrollView scrollView;
    private ScrollView scrollView2;
    private ScrollView scrollView3;

    public RecordItem3(ScrollView scrollView, ScrollView scrollView2, ScrollView scrollView3) {
        this.scrollView = scrollView;
        this.scrollView2 = scrollView2;
        this.scrollView3 = scrollView3;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public ScrollView getScrollView2() {
        return scrollView2;
    }

    public void setScrollView2(ScrollView scrollView2) {
        this.scrollView2 = scrollView2;
    }

    public ScrollView getScrollView3() {
        return scrollView3;
    }

    public void setScrollView3(ScrollView scrollView3) {
        this.scrollView3 = scrollView3;
    }
}
