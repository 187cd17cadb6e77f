// Stand-in for the kankan wheel widget's listener (bundled in com.haibin.calendarview, which no
// registry serves): the members CenterDialogRemind2 calls.
package com.haibin.calendarview.kankan.wheel.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
