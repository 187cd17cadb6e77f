/*
 * Bundles the objects for one schedule entry: a RelativeLayout, a DragScaleView, the
 * ScheduleItemBean it shows, a day-start timestamp and a scale value. It does no checking or
 * computing; the constructor stores each argument and every field is then read or replaced through
 * its own getter and setter.
 */
package com.example.wegoal.utils;

import android.widget.RelativeLayout;

import com.cyrorel.sqllib.bean.ScheduleItemBean;

public class RecordItem2 {
    private RelativeLayout linearLayout;
    private DragScaleView dragScaleView2;
    private ScheduleItemBean itemAction;
    private float screen;//记录刻度
    private long dayStartTime;//一天的开始0时的时间戳

    /**
     * The parameter order differs from the field order: dayStartTime comes before screen, so a
     * call that swaps a long and a float in these two slots would still compile through widening.
     */
    public RecordItem2(RelativeLayout linearLayout, DragScaleView dragScaleView2,ScheduleItemBean itemAction, long dayStartTime,float screen) {
        this.linearLayout = linearLayout;
        this.dragScaleView2 = dragScaleView2;
        this.itemAction = itemAction;
        this.dayStartTime = dayStartTime;
        this.screen = screen;
    }

    /**
     * Despite its name, this returns the RelativeLayout passed as the first constructor argument.
     */
    public RelativeLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(RelativeLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public DragScaleView getDragScaleView2() {
        return dragScaleView2;
    }

    public void setDragScaleView2(DragScaleView dragScaleView2) {
        this.dragScaleView2 = dragScaleView2;
    }

    public float getScreen() {
        return screen;
    }

    public void setScreen(float screen) {
        this.screen = screen;
    }

    public ScheduleItemBean getItemAction() {
        return itemAction;
    }

    public void setItemAction(ScheduleItemBean itemAction) {
        this.itemAction = itemAction;
    }

    public long getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }
}
