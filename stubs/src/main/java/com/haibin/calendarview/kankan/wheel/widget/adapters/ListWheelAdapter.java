// Stand-in for the kankan wheel widget's list adapter (bundled in com.haibin.calendarview, which
// no registry serves): the rows of a WheelView, one a list item, shown by its toString().
package com.haibin.calendarview.kankan.wheel.widget.adapters;

import android.content.Context;

import java.util.List;

public class ListWheelAdapter<T> {
    private final List<T> items;

    public ListWheelAdapter(Context context, List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public CharSequence getItemText(int index) {
        return String.valueOf(items.get(index));
    }
}
