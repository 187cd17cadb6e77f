/*
 * Holds one LinearLayout, one DragScaleView2 and a float scale value together, so that a caller
 * can keep them as a single unit and read or replace each one through a matching getter and
 * setter.
 */
package com.example.wegoal.utils;

import android.widget.LinearLayout;

public class RecordItem {
    private LinearLayout linearLayout;
    private DragScaleView2 dragScaleView2;
    /**
     * The scale value ("记录刻度") is stored as given and never checked or changed here, so its range
     * and units are whatever the caller uses.
     */
    private float screen;//记录刻度

    public RecordItem(LinearLayout linearLayout, DragScaleView2 dragScaleView2, float screen) {
        this.linearLayout = linearLayout;
        this.dragScaleView2 = dragScaleView2;
        this.screen = screen;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public DragScaleView2 getDragScaleView2() {
        return dragScaleView2;
    }

    public void setDragScaleView2(DragScaleView2 dragScaleView2) {
        this.dragScaleView2 = dragScaleView2;
    }

    public float getScreen() {
        return screen;
    }

    public void setScreen(float screen) {
        this.screen = screen;
    }
}
