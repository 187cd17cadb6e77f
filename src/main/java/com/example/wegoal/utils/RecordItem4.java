/*
 * Groups seven ScrollView references into one object so that a caller can pass the whole set at
 * once. The constructor takes them in order, and the position in the argument list matches the
 * numbered accessor: the first argument is read with getScrollView, the second with
 * getScrollView2, and so on up to getScrollView7.
 */
package com.example.wegoal.utils;

import android.widget.ScrollView;

public class RecordItem4 {
    private ScrollView scrollView;
    private ScrollView scrollView2;
    private ScrollView scrollView3;
    private ScrollView scrollView4;
    private ScrollView scrollView5;
    private ScrollView scrollView6;
    private ScrollView scrollView7;

    /**
     * Every argument is stored as given, with no null checks. Callers that build this object must
     * keep the same order when they read the views back, because nothing here tells one ScrollView
     * from another. Each setter replaces only its own reference and leaves the other six
     * unchanged.
     */
    public RecordItem4(ScrollView scrollView, ScrollView scrollView2, ScrollView scrollView3, ScrollView scrollView4, ScrollView scrollView5, ScrollView scrollView6, ScrollView scrollView7) {
        this.scrollView = scrollView;
        this.scrollView2 = scrollView2;
        this.scrollView3 = scrollView3;
        this.scrollView4 = scrollView4;
        this.scrollView5 = scrollView5;
        this.scrollView6 = scrollView6;
        this.scrollView7 = scrollView7;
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

    public ScrollView getScrollView4() {
        return scrollView4;
    }

    public void setScrollView4(ScrollView scrollView4) {
        this.scrollView4 = scrollView4;
    }

    public ScrollView getScrollView5() {
        return scrollView5;
    }

    public void setScrollView5(ScrollView scrollView5) {
        this.scrollView5 = scrollView5;
    }

    public ScrollView getScrollView6() {
        return scrollView6;
    }

    public void setScrollView6(ScrollView scrollView6) {
        this.scrollView6 = scrollView6;
    }

    public ScrollView getScrollView7() {
        return scrollView7;
    }

    public void setScrollView7(ScrollView scrollView7) {
        this.scrollView7 = scrollView7;
    }
}
